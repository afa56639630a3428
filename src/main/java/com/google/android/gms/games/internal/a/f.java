/*
 * Intent requests go through c_2.a(client), passing the id and -1. Value submissions call the l
 * interface obtained from zzoA, with null as the first and last arguments.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.c_2;
import com.google.android.gms.games.internal.b_2;
import com.google.android.gms.games.internal.l;

public final class f implements com.google.android.gms.games.c.a {
    @Override
    public final Intent a(GoogleApiClient client, String id) {
        return c_2.a(client).a(id, -1);
    }

    @Override
    public final void a(GoogleApiClient client, String id, long value) {
        b_2 clientImpl = c_2.a(client, false);
        // A null result drops the value without an exception. A RemoteException is logged under
        // the LeaderboardsImpl tag and swallowed, so the caller never sees the failure.
        if (clientImpl != null) {
            try {
                ((l) clientImpl.zzoA()).a(null, id, value, null);
            } catch (RemoteException ex) {
                com.google.android.gms.games.internal.e.a("LeaderboardsImpl", "service died");
            }
        }
    }
}
