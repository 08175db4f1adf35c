// Stand-in for the platform SDK's score submission request.
package com.taptap.sdk.leaderboard.data.request;

public class SubmitScoresRequest {
    public static class ScoreItem {
        public final String leaderboardId;
        public final int score;

        public ScoreItem(String leaderboardId, int score) {
            this.leaderboardId = leaderboardId;
            this.score = score;
        }
    }
}
