/*
 * Feeds a grid of image thumbnails, plus a trailing add cell, from a list of BitmapInfo entries.
 * The constructor fixes a square cell size from the screen width. getCount decides whether the add
 * cell is present, and getView loads each thumbnail with Glide through a rounded-corner transform.
 * Delete buttons get a BitmapDeleteClickListener, which removes the entry from the shared bitmaps
 * list and refreshes this adapter, so the list passed in is changed in place.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.util.ScreenUtils;
import com.oblarel.dadyknows.view.RoundedCornerTransform;

import java.util.List;

/**
 * 图片展示适配器 - 展示上传的图片
 */
public class BitmapAdapter extends BaseAdapter {

    /**
     * When false, the delete button is hidden on bound image cells.
     */
    private boolean showAddButton = true;
    /**
     * Upper bound on cells: once the list holds this many entries, the add cell is dropped.
     */
    private int maxCount = 8;

    private int itemSize;

    private Context context;
    /**
     * Package-visible so that BitmapDeleteClickListener can remove entries from it directly.
     */
    List<BitmapInfo> bitmaps;

    public BitmapAdapter(Context context, List<BitmapInfo> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;

        // Four cells per row after 65dp of total spacing. For example, if 65dp is 195 pixels on a
        // 1080-pixel-wide screen, each cell is (1080 - 195) / 4 = 221 pixels.
        itemSize = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 65.0F)) / 4;
    }

    public int getBitmapCount(){
        return bitmaps == null || bitmaps.size() == 0 ? 0 : bitmaps.size();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setBitmaps(List<BitmapInfo> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 1, which is only the add cell. At the cap it gives maxCount,
        // and below the cap size + 1. With maxCount 8, 3 entries give 4 cells, and 8 or more
        // entries give 8.
        return bitmaps == null || bitmaps.size() <= 0
                ? 1 : bitmaps.size() >= maxCount ? maxCount : bitmaps.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BitmapViewHolder holder;

        if (convertView == null) {
            holder = new BitmapViewHolder(this);
            convertView = View.inflate(context, R.layout.bitmap_item, null);
            holder.imageView = convertView.findViewById(R.id.bitmap_item_view);
            holder.deleteView = convertView.findViewById(R.id.bitmap_item_delete);

            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            // Width and height are both set on the params object taken from the view, which makes
            // each image cell square.
            params.width = itemSize;
            params.height = itemSize;

            convertView.setTag(holder);
        } else {
            holder = (BitmapViewHolder) convertView.getTag();
        }

        // Cells are filled only when position equals the number of children the parent already
        // has; otherwise the view is returned without new content.
        if (parent.getChildCount() == position) {
            if (showAddButton) {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setOnClickListener(new BitmapDeleteClickListener(this, position));
            } else {
                holder.deleteView.setVisibility(View.INVISIBLE);
            }

            if (bitmaps == null || bitmaps.size() <= 0) {
                holder.deleteView.setVisibility(View.INVISIBLE);
                // With an empty list the single cell is the add button, so the delete button is
                // hidden whatever showAddButton says.
                holder.imageView.setImageResource(R.drawable.button_one);
            } else {

                // 判断是否是占位小加按钮
                if (!(bitmaps.size() >= maxCount || position != getCount() - 1)) {
                    // Reached only for the add cell, when the list is below maxCount and this is
                    // the last position. With 3 entries and maxCount 8 that is position 3. The
                    // delete button made visible above is hidden again here.
                    holder.imageView.setImageResource(R.drawable.button_one);
                    holder.deleteView.setVisibility(View.GONE);

                } else {
                    // 展示用户添加图片 - 使用缩略图
                    Glide.with(context)
                            .load(bitmaps.get(position).getZoomPath())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new RoundedCornerTransform(context, 3))
                            .placeholder(R.drawable.default_image)
                            .error(R.drawable.default_image)
                            .into(holder.imageView);
                }
            }
        }
        return convertView;
    }
}
