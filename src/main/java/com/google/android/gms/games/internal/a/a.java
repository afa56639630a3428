/*
 * Implements the achievement interface. The Intent comes from c_2.a(client); the other two calls
 * wrap the id, and the count where given, in a new b or c object passed to client.zzb.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.c_2;

public final class a implements com.google.android.gms.games.achievement.b {
    @Override
    public final Intent a(GoogleApiClient client) {
        return c_2.a(client).a();
    }

    @Override
    public final void a(GoogleApiClient client, String id) {
        // The id is passed twice: once as the name, which d drops, and once as the stored id.
        client.zzb(new b(this, id, client, id));
    }

    @Override
    public final void a(GoogleApiClient client, String id, int count) {
        client.zzb(new c(this, id, client, id, count));
    }
}
