/*
 * Feeds the image picker grid, where cell 0 is always a camera button and cell i shows image i - 1
 * of the list passed in by the activity. Each cell is inflated once, sized from setItemSize, and
 * rebound on reuse. Selection state comes from each BitmapInfo, and taps on the check mark go back
 * to the activity through ImageSelectClickListener.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.BitmapInfo;

import java.util.List;

class LoadImageAdapter extends BaseAdapter {

    final LoadImageActivity activity;
    private int itemWidth, itemHeight;
    private Point itemSize;
    private Context context;
    private List<BitmapInfo> images;

    public LoadImageAdapter(final LoadImageActivity activity,
                            final Context context,
                            final List<BitmapInfo> images) {
        this.activity = activity;
        this.context = context;
        this.images = images;
    }

    /**
     * Reuses one Point across calls; itemWidth starts at 0, so this must run before cells are
     * first inflated or they get zero size.
     */
    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
        if (itemSize == null) {
            itemSize = new Point();
        }
        itemSize.x = itemWidth;
        itemSize.y = itemHeight;
    }

    @Override
    public int getCount() {
        // One extra slot for the camera cell: three images give a count of 4, and a null or empty
        // list still gives 1 so the camera is always shown.
        return null != images && images.size() > 0 ? images.size() + 1 : 1;
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ImageViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ImageViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout
                    .item_image_grid, viewGroup, false);
            viewHolder.imageView = (ImageView) view.findViewById(R
                    .id.iv_cover);
            viewHolder.checkView = (ImageView) view.findViewById(R
                    .id.iv_selected);
            viewHolder.indexView = (TextView) view.findViewById(R.id
                    .tv_image_index);
            viewHolder.maskView = view.findViewById(R.id.view_mask);

            ViewGroup.LayoutParams imageParams = viewHolder.imageView
                    .getLayoutParams();
            // Both sides use itemWidth, so image and mask are square.
            imageParams.width = itemWidth;
            imageParams.height = itemWidth;
            ViewGroup.LayoutParams maskParams =
                    viewHolder.maskView.getLayoutParams();
            maskParams.width = itemWidth;
            maskParams.height = itemWidth;
            // The tag lets the else branch recover the holder when the view is recycled.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) view.getTag();
        }

        if (i == 0) {
            // a recycled picture cell drops its pending load and its index
            Glide.clear(viewHolder.imageView);
            viewHolder.indexView.setText("");
            viewHolder.imageView.setImageResource(R.mipmap
                    .icon_camera);
            viewHolder.maskView.setVisibility(View.INVISIBLE);
            viewHolder.checkView.setVisibility(View.INVISIBLE);
        } else {
            // A recycled camera cell had its check mark hidden, so it is shown again for every
            // picture cell.
            viewHolder.checkView.setVisibility(View.VISIBLE);
            // Grid position 3, for example, shows image index 2.
            final int index = i - 1;
            Glide.with(context).load
                    (images.get(index).getImagePath()).dontAnimate().placeholder(R.mipmap
                    .img_default).error(R
                    .mipmap.img_default).into(viewHolder
                    .imageView);

            // Every visible field is set in both branches so a recycled cell keeps nothing from
            // the image it showed before; a selected image shows its sortIndex over a visible
            // mask.
            if (images.get(index).isSelect()) {
                viewHolder.indexView.setText(String.valueOf(images.get(index)
                        .getSortIndex()));
                viewHolder.checkView.setSelected(true);
                viewHolder.maskView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.indexView.setText("");
                viewHolder.checkView.setSelected(false);
                viewHolder.maskView.setVisibility(View.INVISIBLE);
            }

            // A new listener on every bind, since a recycled cell may now stand for a different
            // index.
            viewHolder.checkView.setOnClickListener(new
                    ImageSelectClickListener(this, index));
        }
        return view;
    }
}
