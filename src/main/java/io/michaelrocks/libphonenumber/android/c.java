/*
 * Stores a fixed path string, a b built from the given source, and two empty concurrent maps of g
 * values, one keyed by String and one by Integer.
 */
package io.michaelrocks.libphonenumber.android;

import java.util.concurrent.ConcurrentHashMap;

public final class c {
    public final b b;
    public final ConcurrentHashMap<String, g> c = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, g> d = new ConcurrentHashMap<>();
    public final String a;

    public c(a source) {
        a = "/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto";
        b = new b(source);

    }
}
