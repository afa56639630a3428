// Stand-in for the Play Games client library (a sign-in service, not rebuilt here): the type of
// the client that a call runs against.
package com.google.android.gms.common.api;

public interface Api$zzb {
}
