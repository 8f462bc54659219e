/*
 * Exception pairing a category from its nested enum a with a message. Inside this class, a means
 * that enum, not the package class a. toString renders text such as Error type: TOO_LONG. followed
 * by the message.
 */
package io.michaelrocks.libphonenumber.android;

public class d extends Exception {
    public String k;
    public a j;


    public d(a type, String message) {
        super(message);
        this.k = message;
        this.j = type;
    }

    @Override

    public String toString() {
        return "Error type: " + j + ". " + k;
    }


    public enum a {
        INVALID_COUNTRY_CODE,
        NOT_A_NUMBER,
        TOO_SHORT_AFTER_IDD,
        TOO_SHORT_NSN,
        TOO_LONG
    }
}
