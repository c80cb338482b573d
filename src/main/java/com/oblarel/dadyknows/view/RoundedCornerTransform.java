/*
 * Scales a bitmap so it covers a target size, crops the center to exactly that size, then keeps it
 * only inside a rounded rectangle. The instance form uses Glide's output size and a radius
 * converted from dp in the constructor. The static helpers take an explicit size or a View's
 * measured size; a size that is not positive keeps the bitmap's own dimensions. The corners come
 * from painting a rounded rect and then drawing the image with SRC_IN, which keeps image pixels
 * only where that rect left alpha.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransform extends BitmapTransformation {

    /**
     * This transformation's own radius; the static helpers are given theirs.
     */
    private final float cornerRadius;

    /**
     * roundCorners
     *
     * @param pool       pool the target Bitmap is taken from
     * @param source     the original bitmap, whose corners are rounded
     * @param imageWidth the target width; when not positive the bitmap's own size is used
     * @return the target Bitmap
     */
    public static Bitmap roundCorners(BitmapPool pool, Bitmap source, int imageWidth, int imageHeight, float cornerRadius) {
        // A null view leaves the given width and height in charge.
        return roundCornersInBounds(pool, source, null, imageWidth, imageHeight, cornerRadius);
    }

    public static Bitmap roundCornersOfView(BitmapPool pool, Bitmap source, View view, float cornerRadius) {
        // The -1 sizes are always replaced by the view's measured size. An unmeasured view reports
        // 0, and then the bitmap keeps its own size.
        return roundCornersInBounds(pool, source, view, -1, -1, cornerRadius);
    }

    public static Bitmap roundCornersInBounds(BitmapPool pool, Bitmap source, View view, int imageWidth, int imageHeight, float cornerRadius) {
        if (source == null) return null;
        /* 如果有View就使用这个View的最大宽度 */
        if (view != null) {
            imageWidth = view.getMeasuredWidth();
            imageHeight = view.getMeasuredHeight();
        }

        /* 以下是处理Bitmap resize 操作 */
        int bitmapWidth = source.getWidth();
        int bitmapHeight = source.getHeight();
        // Both sizes must be positive; one zero side falls through to the else branch.
        if (imageWidth > 0 && imageHeight > 0) {
            float widthRatio = 1.0f * imageWidth / bitmapWidth;
            float heightRatio = 1.0f * imageHeight / bitmapHeight;
            // For example, a 400x200 bitmap with a 100x100 target gives widthRatio 0.25 and
            // heightRatio 0.5. Scaling by 0.5 gives 200x100, and since heightRatio is the larger,
            // offsetX = (200 - 100) / 2 = 50.
            float ratio = Math.max(widthRatio, heightRatio);//取大值，使图片铺满目标尺寸
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            // Filtering is on for smoother scaling.
            source = Bitmap.createBitmap(source, 0, 0, bitmapWidth, bitmapHeight, matrix, true);//create Bitmap

            // The crop offsets must come from the scaled bitmap's actual pixel size.
            bitmapWidth = source.getWidth();
            bitmapHeight = source.getHeight();
            int offsetX = 0;
            int offsetY = 0;


            //在图Resize后的图片不定，故需要加居中参数
            if (heightRatio > widthRatio) {//宽图
                offsetX = (bitmapWidth - imageWidth) / 2;
            } else {//长图
                offsetY = (bitmapHeight - imageHeight) / 2;
            }
            source = Bitmap.createBitmap(source, offsetX, offsetY, imageWidth, imageHeight);//单边裁剪一半,图片已经全部是显示居中的
        } else {
            // With no usable target size, the output keeps the source's size and only the corners
            // change.
            imageWidth = source.getWidth();
            imageHeight = source.getHeight();
        }

        /* 以下是处理圆角 */
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The pool may return null, so a fresh bitmap is made.
        Bitmap target = pool.get(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        }
        // The radius is in pixels and is used for both the x and y corners.
        RectF ovalRect = new RectF(0, 0, imageWidth, imageHeight);
        Canvas canvas = new Canvas(target);
        canvas.drawRoundRect(ovalRect, cornerRadius, cornerRadius, paint);//targetPic是一个空的画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//转模式
        // The source is drawn at the origin because it now matches the target size exactly.
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    public RoundedCornerTransform(Context context, int dp) {
        super(context);
        // Converts dp to pixels with the system display density; for example, density 2.0 and dp 8
        // gives 16 px.
        cornerRadius = (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform, outWidth, outHeight, cornerRadius);
    }

    @Override
    public String getId() {
        // Adding the rounded radius keeps Glide's cached outputs for different radii apart. Radii
        // that round to the same integer share an id.
        return getClass().getName() + Math.round(cornerRadius);
    }
}
