/*
 * Declares an empty public class with no fields or methods.
 */
package io.michaelrocks.libphonenumber.android;

public class g {
}
