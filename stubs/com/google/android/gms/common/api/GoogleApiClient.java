// Stand-in for the Play Games client library (a sign-in service, not rebuilt here): the game's
// connection. Connecting gives it an in-memory games client that the calls run against.
package com.google.android.gms.common.api;

import com.google.android.gms.games.f;
import com.google.android.gms.games.internal.b_2;

public class GoogleApiClient {
    private b_2 games;

    public void connect() {
        if (games == null) {
            games = new b_2();
        }
    }

    public boolean isConnected() {
        return games != null;
    }

    public b_2 getGamesClient() {
        return games;
    }

    /** Runs the call against the connected games client and returns it. */
    public <T extends f> T zzb(T call) {
        if (games == null) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        call.zza(games);
        return call;
    }
}
