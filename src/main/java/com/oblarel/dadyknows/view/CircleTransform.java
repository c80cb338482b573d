/*
 * Crops a bitmap to a centered square and paints it as an antialiased circle on an ARGB_8888
 * bitmap, reusing one from Glide's pool when it can. The transform method ignores the requested
 * output size and hands off to the static circleCrop, so the result's side always equals the
 * source's shorter side.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleTransform extends BitmapTransformation {
    public static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square's side is the shorter dimension, and the offsets split the excess evenly. For
        // example, a 300x200 source gives size 200, x = 50 and y = 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool may have no bitmap of this size and config, so a new one is created instead.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared,  BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // With the center at (r, r) and radius r, the circle touches all four edges, and the
        // shader bitmap covers the square exactly.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    public CircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public String getId() {
        // The id is the class name alone, since the output depends on no per-instance setting.
        return getClass().getName();
    }
}
