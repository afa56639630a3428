// Stand-in for the Play Games client library (a sign-in service, not rebuilt here): the result
// of an achievement call.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.Result;

public interface c extends Result {
}
