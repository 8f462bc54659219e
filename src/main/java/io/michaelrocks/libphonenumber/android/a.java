/*
 * Holds the AssetManager passed in at construction, in field a.
 */
package io.michaelrocks.libphonenumber.android;

import android.content.res.AssetManager;

public class a {
    public final AssetManager a;

    public a(AssetManager assetManager) {
        this.a = assetManager;
    }
}
