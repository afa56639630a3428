/*
 * Call object that stores an id and a count. When zza receives the API client, it casts it to b_2
 * and calls a with null, the id and the count.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.b_2;

final class c extends d {
    private String a;
    private int b;

    c(a owner, String name, GoogleApiClient client, String id, int count) {
        // The owner argument is not kept, and the name goes to d, which ignores it.
        super(name, client);
        this.a = id;
        this.b = count;
    }

    @Override
    public final void zza(Api$zzb apiClient) {
        ((b_2) apiClient).a(null, this.a, this.b);
    }
}
