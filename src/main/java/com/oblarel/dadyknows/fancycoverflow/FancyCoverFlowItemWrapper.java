/*
 * Wraps a single child view, draws it into an offscreen bitmap, optionally adds a flipped, faded
 * reflection below it, and paints that bitmap through a saturation color filter. Measuring shrinks
 * the child by childScale so that the child, the gap and the reflection together fit the wrapper
 * height. onLayout sizes the snapshot bitmap to the wrapper and places the child, then
 * dispatchDraw refreshes the snapshot and draws it. Each reflection setter remeasures the child
 * only when its value actually changes.
 */
package com.oblarel.dadyknows.fancycoverflow;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

// 封装子视图，实现缩放、倒影和饱和度效果
class FancyCoverFlowItemWrapper extends ViewGroup {

    /**
     * Fraction of the wrapper height given to the reflection; 0.25 leaves 75 percent for the child
     * plus the gap.
     */
    private float reflectionRatio;
    private int reflectionGap;
    private boolean reflectionEnabled = false;
    /**
     * Factor applied to both child dimensions; 1 when reflection is off.
     */
    private float childScale;

    private float saturation;
    private Paint paint;
    private ColorMatrix colorMatrix;
    /**
     * Wrapper-sized bitmap that the child and its reflection are drawn into; created in onLayout,
     * so it exists only after the first layout.
     */
    private Bitmap snapshot;
    private Canvas snapshotCanvas;

    public FancyCoverFlowItemWrapper(Context context) {
        super(context);
        init();
    }

    public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        colorMatrix = new ColorMatrix();
        // The float field starts at 0, so passing 1 differs and builds the filter; a saturation of
        // 1 leaves colors unchanged.
        setSaturation(1f);
    }

    /**
     * Works from the wrapper's current measured size, so it is meaningful only after onMeasure.
     * Example: height 400, ratio 0.25, gap 10 give childScale ((0.75 * 400) - 10) / 400 = 0.725,
     * so the child is measured AT_MOST 290 high and 0.725 of the wrapper width.
     */
    private void remeasureChild() {
        // With no child, childScale is left at its previous value.
        if (getChildAt(0) == null)
            return;

        int measuredHeight = getMeasuredHeight();

        if (reflectionEnabled) {
            childScale = ((1f - reflectionRatio) * measuredHeight - (float) reflectionGap) / measuredHeight;
        } else {
            childScale = 1f;
        }

        int itemHeight = (int) (measuredHeight * childScale);
        int itemWidth = (int) (getMeasuredWidth() * childScale);

        int childSpecHeight = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.AT_MOST);
        int childSpecWidth = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST);

        getChildAt(0).measure(childSpecWidth, childSpecHeight);
    }

    /**
     * Continuing the example, height 400 and childScale 0.725 give itemHeight 290 and
     * reflectionHeight 400 - 290 - 10 = 100, so rows 190 to 290 (the bottom of the child) are
     * flipped and drawn from y 300 to 400.
     */
    private void drawReflection() {
        int width = snapshot.getWidth();
        int height = snapshot.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(1.0f, -1.0f);

        int itemHeight = (int) (height * childScale);

        int reflectionHeight = height - itemHeight - reflectionGap;

        Bitmap reflection = Bitmap.createBitmap(snapshot, 0, itemHeight - reflectionHeight,
                width, reflectionHeight, matrix, true);

        int dstY = itemHeight + reflectionGap;

        snapshotCanvas.drawBitmap(reflection, 0, dstY, null);

        Paint paint = new Paint();

        // The gradient runs from white at 0x70 alpha, starting at height * ratio + gap, to fully
        // transparent at the bottom edge; under DST_IN only its alpha counts, so the pixels
        // already in the rect are faded by it.
        LinearGradient shader = new LinearGradient(0, height * reflectionRatio + reflectionGap,
                0, height, 0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);

        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // height * (1 - ratio) equals itemHeight + gap, apart from int truncation, so the rect
        // covers just the reflection band (300 to 400 in the example) and leaves the child
        // untouched.
        snapshotCanvas.drawRect(0, height * (1 - reflectionRatio),
                width, height, paint);
    }

    void setReflectionRatio(float reflectionRatio) {
        if (reflectionRatio != this.reflectionRatio) {
            this.reflectionRatio = reflectionRatio;
            remeasureChild();
        }
    }

    void setReflectionGap(int reflectionGap) {
        if (reflectionGap != this.reflectionGap) {
            this.reflectionGap = reflectionGap;
            remeasureChild();
        }
    }

    /**
     * Reflection on selects a software layer and off selects a hardware layer; setLayerType exists
     * only from API 11, so older devices skip it.
     */
    void setReflectionEnabled(boolean reflectionEnabled) {
        if (reflectionEnabled != this.reflectionEnabled) {
            this.reflectionEnabled = reflectionEnabled;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(reflectionEnabled
                        ? View.LAYER_TYPE_SOFTWARE
                        : View.LAYER_TYPE_HARDWARE, null);
            }
            remeasureChild();
        }
    }

    public void setSaturation(float saturation) {
        if (saturation != this.saturation) {
            this.saturation = saturation;

            // In a ColorMatrix saturation, 0 gives grayscale and 1 the original colors; the new
            // filter goes on paint, which dispatchDraw uses.
            colorMatrix.setSaturation(saturation);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
    }

    /**
     * On API 11 and later the child is redrawn into the snapshot only while isDirty reports
     * pending changes, otherwise the last snapshot is reused; the reflection is redrawn only after
     * a fresh child draw. Older versions redraw the child every time.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void dispatchDraw(Canvas canvas) {
        View view = getChildAt(0);

        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (view.isDirty()) {
                    view.draw(snapshotCanvas);

                    if (reflectionEnabled) {
                        drawReflection();
                    }
                }
            } else {
                view.draw(snapshotCanvas);
            }
        }
        // The bitmap is shifted right by half the difference between wrapper and child widths and
        // drawn with paint, which applies the saturation filter.
        canvas.drawBitmap(snapshot, (getWidth() - view.getWidth()) / 2, 0, paint);
    }

    /**
     * Acts only when the bounds change, and the bitmap and canvas are rebuilt only when the
     * measured size differs from the current bitmap.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            if (snapshot == null || snapshot.getWidth() != width
                    || snapshot.getHeight() != height) {
                snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                snapshotCanvas = new Canvas(snapshot);
            }

            View view = getChildAt(0);
            // The cast requires the child to carry FancyCoverFlow.LayoutParams.
            FancyCoverFlow.LayoutParams lp = (FancyCoverFlow.LayoutParams) view.getLayoutParams();

            // The child keeps its measured (scaled) size, at the top and centred, where the
            // snapshot and its reflection expect it, and is then moved by the offsets from its
            // params.
            int childTop = lp.getTopOffset();
            int childBottom = childTop + view.getMeasuredHeight() - lp.getBottomOffset();
            int childLeft = (width - view.getMeasuredWidth()) / 2 + lp.getLeftOffset();
            int childRight = childLeft + view.getMeasuredWidth() - lp.getRightOffset();

            view.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    /**
     * The wrapper measures itself first and then the child from that result; with reflection on,
     * its width is narrowed by childScale while the height stays full for the reflection, e.g. 300
     * wide at 0.725 becomes 217.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        remeasureChild();

        if (reflectionEnabled) {
            setMeasuredDimension((int) (getMeasuredWidth() * childScale), getMeasuredHeight());
        }
    }
}
