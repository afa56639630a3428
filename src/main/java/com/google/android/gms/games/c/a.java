/*
 * Contract that takes a client and a string id: one method returns an Intent, the other also
 * passes a long.
 */
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface a {
    Intent a(GoogleApiClient client, String id);

    void a(GoogleApiClient client, String id, long value);
}
