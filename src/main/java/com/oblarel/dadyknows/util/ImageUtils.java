/*
 * Picture helpers: a circular placeholder, and a bounds-first decode that samples large pictures
 * down. getExifRotation reads the angle a picture's orientation tag asks for, and rotateBitmap
 * turns a bitmap by a given angle.
 */
package com.oblarel.dadyknows.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.oblarel.dadyknows.R;

import java.io.IOException;

public class ImageUtils {
    /**
     * The largest side, in pixels, that a decoded picture may keep.
     */
    private static final int MAX_SIDE = 1280;

    /** The placeholder picture cut to a circle. */
    public static Drawable getRoundedPlaceholder(Context context) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.placeholder));
        drawable.setCircular(true);
        return drawable;
    }

    /** Decodes a picture scaled down by powers of two until no side exceeds 1280 pixels. */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: 4000x3000 gives 2000x1500 at 2, still over, then 1000x750 at 4, where the loop
        // stops. If the size can't be read, outWidth and outHeight are -1 and the sample stays 1.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The rotation in degrees that the picture's EXIF orientation asks for. */
    public static int getExifRotation(String path) {
        try {
            // Flipped and transposed orientations give 0, as a missing tag does.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that can't be read also gives 0.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 rotation swaps the sides, so 1000x750 becomes 750x1000; true turns on
        // filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
