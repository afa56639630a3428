// Stand-in for the Play Games client library (a sign-in service, not rebuilt here): the games
// client of a connection. It keeps in memory what the game submits and unlocks, and its intents
// carry that back.
package com.google.android.gms.games.internal;

import android.content.Intent;

import com.google.android.gms.common.api.Api$zzb;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class b_2 implements Api$zzb, l {
    private final Map<String, Long> bestScores = new LinkedHashMap<String, Long>();
    private final Map<String, Integer> steps = new LinkedHashMap<String, Integer>();
    private final Set<String> unlocked = new LinkedHashSet<String>();

    /** Unlocks an achievement. */
    public void a(Object callback, String id) {
        unlocked.add(id);
    }

    /** Adds steps to an incremental achievement. */
    public void a(Object callback, String id, int count) {
        steps.merge(id, count, Integer::sum);
    }

    /** The achievements intent: every achievement reached, unlocked or with its steps. */
    public Intent a() {
        Intent intent = new Intent("achievements");
        for (String id : unlocked) {
            intent.putExtra(id, "unlocked");
        }
        for (Map.Entry<String, Integer> step : steps.entrySet()) {
            intent.putExtra(step.getKey(), step.getValue() + " steps");
        }
        return intent;
    }

    /** The intent of one leaderboard: its best score, if any was submitted. */
    public Intent a(String leaderboardId, int timeSpan) {
        Long best = bestScores.get(leaderboardId);
        return new Intent("leaderboard").putExtra(leaderboardId, best == null ? "no score" : best.toString());
    }

    public l zzoA() {
        return this;
    }

    @Override
    public void a(Object callback, String leaderboardId, long score, String scoreTag) {
        bestScores.merge(leaderboardId, score, Math::max);
    }
}
