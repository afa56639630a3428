/*
 * Matches when the value string ends with the operand, and gives the ENDS_WITH constant's string
 * to the parent constructor.
 */
package com.google.android.gms.d;

import java.util.Map;

final class x extends db {
    private static final String a = com.google.android.gms.c.d.ENDS_WITH.toString();

    public x() {
        super(a);
    }

    @Override
    protected final boolean a(String value, String operand, Map<String, com.google.android.gms.c.o> map) {
        // The match is case-sensitive, and the map argument is not read.
        return value.endsWith(operand);
    }
}
