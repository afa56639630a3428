// Stand-in for the Play Games client library (a sign-in service, not rebuilt here): looks up the
// games client of a connection.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.b_2;

public final class c_2 {
    public static b_2 a(GoogleApiClient client) {
        return a(client, true);
    }

    /** The games client, or null while not connected unless it is required. */
    public static b_2 a(GoogleApiClient client, boolean required) {
        if (!client.isConnected() && required) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
        return client.getGamesClient();
    }
}
