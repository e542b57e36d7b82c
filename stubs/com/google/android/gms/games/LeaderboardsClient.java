// Stand-in for Play Games leaderboards (see README): keeps each player's best score per
// leaderboard in memory, and the leaderboard screen's Intent carries the leaderboard id
// ("leaderboardId") and that best score ("bestScore").
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    /**
     * The scores are static and never cleared, so they carry over between tests.
     */
    private static final Map<String, Long> bestScores = new HashMap<>();
    private final String playerId;

    LeaderboardsClient(String playerId) {
        this.playerId = playerId;
    }

    public void submitScore(String leaderboardId, long score) {
        bestScores.merge(playerId + "/" + leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId);
        Long best = bestScores.get(playerId + "/" + leaderboardId);
        if (best != null) {
            intent.putExtra("bestScore", best.longValue());
        }
        return new Task<>(intent, null);
    }
}
