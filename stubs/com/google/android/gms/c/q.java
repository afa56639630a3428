// Stand-in for the Play Games library's round type, which no game code reaches: what c/w, c/x
// and c/ab implement, so that they compile.
package com.google.android.gms.c;

interface q {
    void a(byte[] first, byte[] second);
}
