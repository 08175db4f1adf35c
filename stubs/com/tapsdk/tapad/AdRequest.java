// Stand-in for the ad SDK's ad request.
package com.tapsdk.tapad;

public class AdRequest {
    public long spaceId;
    public String rewardName;
    public int rewardAmount;
    public String extra1;
    public String userId;

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder withSpaceId(long id) {
            request.spaceId = id;
            return this;
        }

        public Builder withRewardName(String name) {
            request.rewardName = name;
            return this;
        }

        public Builder withRewardAmount(int amount) {
            request.rewardAmount = amount;
            return this;
        }

        public Builder withExtra1(String extra) {
            request.extra1 = extra;
            return this;
        }

        public Builder withUserId(String id) {
            request.userId = id;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
