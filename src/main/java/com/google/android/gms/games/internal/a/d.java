/*
 * Shared base for b and c. It passes only the client to its superclass, and zzb wraps any given
 * Status in a new e.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

abstract class d extends com.google.android.gms.games.f {
    public d(String name, GoogleApiClient client) {
        super(client);
    }

    @Override
    public Result zzb(Status status) {
        // The name argument is never stored.
        return new e(this, status);
    }
}
