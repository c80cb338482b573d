/*
 * Shows image paths as square, rounded-corner thumbnails in a grid. The constructor computes one
 * side length from the screen width so four items fit in a row. getView builds plain ImageViews of
 * that size in code instead of inflating a layout. Glide loads each path, with a rounded
 * placeholder as its error image.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.ScreenUtils;
import com.oblarel.dadyknows.view.RoundedCornerTransform;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;

    private List<String> paths;
    private int itemSize;
    private int selectedPosition = -1;

    private Resources resources;

    public ImageGridAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;

        // 获取当前资源
        resources = context.getResources();

        // 计算图片显示大小
        int actualWidth = ScreenUtils.getScreenWidth(context);
        // Screen width minus 50dp of gaps, divided by 4 with integer division. Example: a 1080px
        // screen at density 3 gives 50dp = 150px, and (1080 − 150) / 4 = 232 px per side.
        itemSize = (actualWidth - ScreenUtils.dpToPx(context, 50f)) / 4;
    }

    /**
     * Swaps the list reference only; the caller must notify the grid.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths != null ? paths.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View reuseableView, ViewGroup viewGroup) {
        ImageView itemView;
        // A reused view is already one of these ImageViews with the square size and scaling set,
        // so only new views need the params.
        if (reuseableView == null) {
            itemView = new ImageView(context);

            // 设置图片尺寸
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            itemView.setLayoutParams(layoutParams);
            // FIT_XY stretches the image to fill the square without keeping its aspect ratio.
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            itemView = (ImageView) reuseableView;
        }

        // 显示图片
        BitmapDrawable drawable = new BitmapDrawable(resources, RoundedCornerTransform.roundCornersOfView(Glide.get(context).getBitmapPool(), BitmapFactory.decodeResource(resources, R.mipmap.placeholder), itemView, 0));
        // DiskCacheStrategy.SOURCE keeps only the original data on disk, so the rounding transform
        // runs again on each load.
        Glide.with(context).load(paths.get(i)).transform(new BitmapTransformation[]{new RoundedCornerTransform(context, 0)}).error(drawable).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(itemView);
        return itemView;
    }
}
