/*
 * Adapts data for a FancyCoverFlow gallery: getView reuses or creates a FancyCoverFlowItemWrapper,
 * asks the subclass for the inner view through getCoverFlowItem, copies the gallery's reflection
 * settings onto the wrapper and returns the wrapper holding that one view.
 */
package com.oblarel.dadyknows.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 通过产出位于FancyCoverFlow中的封装项为图片画廊提供数据进行适配
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    /**
     * Final, so every item is wrapped; subclasses supply only the inner view through
     * getCoverFlowItem.
     */
    @Override
    public final View getView(int position, View recycleView, ViewGroup parent) {
        // The cast requires this adapter to be attached to a FancyCoverFlow; any other parent
        // throws ClassCastException.
        FancyCoverFlow coverFlow = (FancyCoverFlow) parent;
        FancyCoverFlowItemWrapper wrapper = null;
        View view = null;

        // A recycled view is a wrapper from an earlier call, so its single child is handed to
        // getCoverFlowItem for reuse and detached, leaving room for whatever view comes back.
        if (recycleView != null) {
            wrapper = (FancyCoverFlowItemWrapper) recycleView;
            view = wrapper.getChildAt(0);
            wrapper.removeAllViews();
        } else {
            wrapper = new FancyCoverFlowItemWrapper(parent.getContext());
        }

        view = getCoverFlowItem(position, view, parent);

        // A recycled wrapper has already been emptied when this check throws.
        if (view == null) {
            throw new NullPointerException("getCoverFlowItem() was expected " +
                    "to return a view, but null was returned.");
        }

        //setup view for reflection option
        boolean reflectionEnabled = coverFlow.isReflectionEnabled();
        wrapper.setReflectionEnabled(reflectionEnabled);

        if (reflectionEnabled) {
            // Gap and ratio are passed only when reflection is on; otherwise the wrapper keeps its
            // earlier values.
            wrapper.setReflectionGap(coverFlow.getReflectionGap());
            wrapper.setReflectionRatio(coverFlow.getReflectionRatio());
        }

        //add child to wrapper
        wrapper.addView(view);
        // The wrapper takes the child's params, which onLayout later reads as
        // FancyCoverFlow.LayoutParams.
        wrapper.setLayoutParams(view.getLayoutParams());
        return wrapper;
    }

    public abstract View getCoverFlowItem(int position, View recycleView, ViewGroup parent);
}
