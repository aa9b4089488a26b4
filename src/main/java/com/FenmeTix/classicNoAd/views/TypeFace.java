package com.FenmeTix.classicNoAd.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from the assets, each loaded once and then shared, so that every view using a font does not
 * hold its own copy.
 */
public class TypeFace {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /**
     * @param path asset path of the font, e.g. "fonts/DimboRegular.ttf"
     */
    public static synchronized Typeface get(Context ctx, String path) {
        Typeface tf = CACHE.get(path);
        if (tf == null) {
            tf = Typeface.createFromAsset(ctx.getAssets(), path);
            CACHE.put(path, tf);
        }
        return tf;
    }
}
