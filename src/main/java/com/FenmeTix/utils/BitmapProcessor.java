/*
 * Every public method funnels into resize, which builds a scaling Matrix from target-to-source
 * ratios and lets Bitmap.createBitmap make the new image. Zero target sizes are counted in the
 * shared Global.ERROR_COUNTER, and callers must handle null, which comes back after too many of
 * them or when createBitmap fails.
 */
package com.FenmeTix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.FenmeTix.globals.Global;
import com.FenmeTix.service.AutoReport;

// Scales key and letter bitmaps to the requested dimensions
public class BitmapProcessor {

    public static Bitmap resizeWhiteKey(Bitmap bm, int widthBase, int heightBase, Context ctx) {
        return resize(bm, widthBase, heightBase, ctx);
    }

    public static Bitmap resizeBlackKey(Bitmap bm, int widthBase, int heightBase, Context ctx) {

        return resize(bm, widthBase, heightBase, ctx);
    }

    public static Bitmap resizeLetter(Bitmap bm, int widthHeightBase, Context ctx) {
        return resize(bm, widthHeightBase, widthHeightBase, ctx);
    }

    private static Bitmap resize(Bitmap bm, int widthBase, int heightBase, Context ctx)
    {
        // Only an exact zero counts toward the limit; once the counter passes Global.ERROR_MAX it
        // is reset, AutoReport is sent with Global.ERROR_ID and no bitmap is made.
        if (widthBase == 0 || heightBase == 0)
        {
            Log.i("RESIZE", "There was a 0-ish base dimension. Replaced by 1.");

            Global.ERROR_COUNTER++;

            if (Global.ERROR_COUNTER > Global.ERROR_MAX) {
                Log.e("ERROR SONG", "Song report:");
                Global.ERROR_COUNTER = 0;
                AutoReport.autoReport(Global.ERROR_ID, ctx);
                return null;
            }
        }

        widthBase = widthBase <= 0 ? 1 : widthBase;

        heightBase = heightBase <= 0 ? 1 : heightBase;

        int width = bm.getWidth();
        int height = bm.getHeight();
        // Factors are target over source, e.g. a 200x100 bitmap resized to 50x50 gives 0.25 and
        // 0.5.
        float scaleWidth = ((float) widthBase) / width;
        float scaleHeight = ((float) heightBase) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        if (width <= 0)
            width = 1;
        if (height <= 0)
            height = 1;

        // Both a bad argument and running out of memory return null instead of propagating.
        try {
            bm = Bitmap.createBitmap(
                    bm, 0, 0, width, height, matrix, false);
        }
        catch(IllegalArgumentException e) {
            bm = null;
            Log.e("IllegalArgument", e.toString());
        }
        catch (OutOfMemoryError e)
        {
            bm = null;
        }
        return bm;
    }
}
