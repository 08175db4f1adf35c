// Stand-in for the platform SDK's score submission response: best score per leaderboard submitted to.
package com.taptap.sdk.leaderboard.data.response;

import java.util.Map;

public class SubmitScoresResponse {
    public final Map<String, Integer> best;

    public SubmitScoresResponse(Map<String, Integer> best) {
        this.best = best;
    }

    @Override
    public String toString() {
        return "best " + best;
    }
}
