// Stand-in for the Play Games library's tag-manager predicate names, which no game code reaches:
// the two that d/x and d/y use, so that they compile.
package com.google.android.gms.c;

public enum d {
    ENDS_WITH,
    EQUALS
}
