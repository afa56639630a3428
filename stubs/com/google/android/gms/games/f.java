// Stand-in for the Play Games client library (a sign-in service, not rebuilt here): the base of
// the calls a connection runs.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class f {
    protected f(GoogleApiClient client) {
    }

    public abstract void zza(Api$zzb client);

    public abstract Result zzb(Status status);
}
