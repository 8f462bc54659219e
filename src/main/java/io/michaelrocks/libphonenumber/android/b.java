/*
 * Holds one a, supplied to the constructor and never reassigned.
 */
package io.michaelrocks.libphonenumber.android;

public final class b {
    public final a a;

    public b(a source) {
        this.a = source;
    }
}
