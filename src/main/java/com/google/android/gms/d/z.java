/*
 * Factory that returns a new instance of each of two types on every call.
 */
package com.google.android.gms.d;

class z {
    public bd a() {
        return new bd();
    }

    public em b() {
        return new em();
    }
}
