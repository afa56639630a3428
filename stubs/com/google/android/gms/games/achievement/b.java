// Stand-in for the Play Games client library (a sign-in service, not rebuilt here): the
// Achievements interface.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface b {
    Intent a(GoogleApiClient client);

    void a(GoogleApiClient client, String id);

    void a(GoogleApiClient client, String id, int count);
}
