/*
 * Call object that stores one id. When zza receives the API client, it casts it to b_2 and calls
 * its a method with null and the id.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.b_2;

final class b extends d {
    private String a;

    b(a owner, String name, GoogleApiClient client, String id) {
        // The owner argument is not kept, and the name goes to d, which ignores it.
        super(name, client);
        this.a = id;
    }

    @Override
    public final void zza(Api$zzb apiClient) {
        ((b_2) apiClient).a(null, this.a);
    }
}
