// Stand-in for the Play Games client library (a sign-in service, not rebuilt here).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
