// Stand-in for the Play Games library's tag-manager predicate base, which no game code reaches:
// what d/x and d/y extend, so that they compile.
package com.google.android.gms.d;

import java.util.Map;

abstract class db {
    db(String name) {
    }

    protected abstract boolean a(String value, String operand, Map<String, com.google.android.gms.c.o> map);
}
