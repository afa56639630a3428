// Stand-in for a Play Games library type that the factory d/z builds; no game code reaches it.
package com.google.android.gms.d;

class bd {
}
