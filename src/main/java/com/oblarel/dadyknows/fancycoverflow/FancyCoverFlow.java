/*
 * A Gallery that gives each child a static transformation. The transformation scales alpha,
 * saturation, size and Y-axis rotation by how far the child's centre lies from the gallery's
 * centre, capped at the action distance. The setters only store amounts in fields, and
 * getChildStaticTransformation reads those fields for every child it is asked about. Children are
 * cast to FancyCoverFlowItemWrapper, and setAdapter accepts only a FancyCoverFlowAdapter.
 */
package com.oblarel.dadyknows.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * A gallery whose items fade, lose colour, shrink and turn the further they are from its centre.
 * Its items come from a FancyCoverFlowAdapter.
 */
public class FancyCoverFlow extends Gallery {
    /** Effects reach their full amount one item width from the centre. */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    /**
     * Reused for every child, so computing a transformation creates no new objects.
     */
    private final Camera camera = new Camera();
    private final Matrix rotation = new Matrix();
    /**
     * Each unselected value is what an item reaches at full distance, and 1 means no change. With
     * these defaults, and maxRotation starting at 0, items are left untouched until a setter
     * changes them.
     */
    private float unselectedAlpha = 1f;
    private float unselectedSaturation = 1f;
    private float unselectedScale = 1f;
    private float scaleDownGravity = 1f;
    private int maxRotation;
    private int actionDistance = ACTION_DISTANCE_AUTO;
    private boolean reflectionEnabled;
    private float reflectionRatio = 0.4f;
    private int reflectionGap = 20;

    public FancyCoverFlow(Context context) {
        super(context);
        // Gallery calls getChildStaticTransformation only when static transformations are enabled,
        // so both constructors must turn them on.
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Null is not an instance of anything, so a null adapter is rejected here too.
        if (!(adapter instanceof FancyCoverFlowAdapter)) {
            throw new IllegalArgumentException("FancyCoverFlow takes only a FancyCoverFlowAdapter");
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        // Does not call super, so the value takes effect only through the alpha computed in
        // getChildStaticTransformation.
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    /** Where items shrink towards: 0 their top, 1 their bottom. */
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    public boolean isReflectionEnabled() {
        return reflectionEnabled;
    }

    public float getReflectionRatio() {
        return reflectionRatio;
    }

    public int getReflectionGap() {
        return reflectionGap;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        FancyCoverFlowItemWrapper item = (FancyCoverFlowItemWrapper) child;
        // The horizontal centre of the area inside the padding, in the same coordinates as the
        // child's left edge.
        int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        // Math.max(1, ...) keeps a child that has not been laid out yet (width 0) from causing a
        // division by zero.
        int distance = actionDistance == ACTION_DISTANCE_AUTO ? Math.max(1, item.getWidth()) : actionDistance;
        // The signed distance from the centre in action distances, clamped to -1..1, with negative
        // values to the left. For example, with width 200 and centre 400, left 350 gives
        // (350+100-400)/200 = 0.25, and left 500 gives 1.0.
        float amount = Math.max(-1f, Math.min(1f, (item.getLeft() + item.getWidth() / 2f - center) / distance));

        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        // Alpha falls linearly with distance: unselectedAlpha 0.5 at amount 0.25 gives 1 +
        // (-0.5)(0.25) = 0.875.
        t.setAlpha(1f + (unselectedAlpha - 1f) * Math.abs(amount));
        // Saturation is not part of a Transformation, so it is set on the wrapper view directly.
        item.setSaturation(1f + (unselectedSaturation - 1f) * Math.abs(amount));

        float centerX = item.getWidth() / 2f;
        float scale = 1f + (unselectedScale - 1f) * Math.abs(amount);
        Matrix matrix = t.getMatrix();
        // The pivot sits at the item's horizontal centre and at height times gravity. With gravity
        // 1 the bottom edge stays put and the item shrinks towards it.
        matrix.setScale(scale, scale, centerX, item.getHeight() * scaleDownGravity);
        if (maxRotation != 0) {
            camera.save();
            // An item right of centre (positive amount) turns by a negative angle, and one on the
            // left by a positive angle, reaching maxRotation degrees at full distance.
            camera.rotateY(-amount * maxRotation);
            camera.getMatrix(rotation);
            camera.restore();
            // Camera rotates around the origin, so these translations move the rotation's pivot to
            // the item's centre.
            rotation.preTranslate(-centerX, -item.getHeight() / 2f);
            rotation.postTranslate(centerX, item.getHeight() / 2f);
            // postConcat applies the rotation after the scale.
            matrix.postConcat(rotation);
        }
        // Returning true makes Gallery apply t to this child.
        return true;
    }

    /**
     * Every offset getter returns 0.
     */
    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public int getTopOffset() {
            return 0;
        }

        public int getBottomOffset() {
            return 0;
        }

        public int getLeftOffset() {
            return 0;
        }

        public int getRightOffset() {
            return 0;
        }
    }
}
