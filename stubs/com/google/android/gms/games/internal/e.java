// Stand-in for the Play Games client library (a sign-in service, not rebuilt here): its logger.
package com.google.android.gms.games.internal;

public final class e {
    public static void a(String tag, String message) {
        System.err.println(tag + ": " + message);
    }
}
