// Stand-in for the ad SDK's configuration.
package com.tapsdk.tapad;

public class TapAdConfig {
    public long mediaId;
    public String mediaName;
    public String mediaKey;
    public String tapClientId;
    public boolean debug;
    public boolean shake;
    public TapAdCustomController controller;

    public static class Builder {
        private final TapAdConfig config = new TapAdConfig();

        public Builder withMediaId(long id) {
            config.mediaId = id;
            return this;
        }

        public Builder withMediaName(String name) {
            config.mediaName = name;
            return this;
        }

        public Builder withMediaKey(String key) {
            config.mediaKey = key;
            return this;
        }

        public Builder withTapClientId(String clientId) {
            config.tapClientId = clientId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder shakeEnabled(boolean shake) {
            config.shake = shake;
            return this;
        }

        public Builder withCustomController(TapAdCustomController controller) {
            config.controller = controller;
            return this;
        }

        public TapAdConfig build() {
            return config;
        }
    }
}
