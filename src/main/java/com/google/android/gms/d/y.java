/*
 * Matches when the value string equals the operand exactly, and gives the EQUALS constant's string
 * to the parent constructor.
 */
package com.google.android.gms.d;

import java.util.Map;

public final class y extends db {
    private static final String a = com.google.android.gms.c.d.EQUALS.toString();

    public y() {
        super(a);
    }

    @Override
    protected final boolean a(String value, String operand, Map<String, com.google.android.gms.c.o> map) {
        // The comparison is case-sensitive, so "Abc" and "abc" do not match.
        return value.equals(operand);
    }
}
