/*
 * Result that carries only the Status it was built with. getStatus returns that Status unchanged,
 * even when it is null.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class e implements com.google.android.gms.games.achievement.c {
    private Status a;

    e(d owner, Status status) {
        this.a = status;
    }

    @Override
    public final Status getStatus() {
        return this.a;
    }
}
