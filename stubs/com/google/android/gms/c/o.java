// Stand-in for the Play Games library's tag-manager value type, which no game code reaches; the
// predicates d/x and d/y name it in their signatures.
package com.google.android.gms.c;

public class o {
}
