// Stand-in for the Play Games client library (a sign-in service, not rebuilt here): the games
// service that takes submitted scores.
package com.google.android.gms.games.internal;

import android.os.RemoteException;

public interface l {
    void a(Object callback, String leaderboardId, long score, String scoreTag) throws RemoteException;
}
