/*
 * Expects x's a to match a suffix only with the same letter case and to reject a suffix longer
 * than the value, and expects y's a to match only identical strings, case included; every call
 * gets an empty map as its third argument.
 */
package com.google.android.gms.d;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class PredicatesTest {

    @Test
    void endsWithAndEqualsAreCaseSensitive() {
        x endsWith = new x();
        assertTrue(endsWith.a("moopatrol.mod", ".mod", Collections.emptyMap()));
        assertFalse(endsWith.a("moopatrol.mod", ".MOD", Collections.emptyMap()));
        assertFalse(endsWith.a("mod", "patrol.mod", Collections.emptyMap()));
        y equals = new y();
        assertTrue(equals.a("stone", "stone", Collections.emptyMap()));
        assertFalse(equals.a("stone", "Stone", Collections.emptyMap()));
    }
}
