/*
 * Feeds a ViewPager with guide pages, each inflated from one row layout and showing one drawable
 * resource from the image list. Only the last page shows the enter button. Tapping it opens the
 * login screen and finishes the guide activity, so the context must be that activity.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.ui.activity.GuideActivity;
import com.oblarel.dadyknows.ui.activity.LoginActivity;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private Context context;
    private List<Integer> images;

    public GuidePagerAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Replaces the image list only; the pager is not told, so the caller must call
     * notifyDataSetChanged.
     */
    public void setImages(List<Integer> images) {
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_pager_guide_row_view, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview);
        TextView goinView = (TextView) itemView.findViewById(R.id.textview_goin);
        goinView.setOnClickListener(this);

        imageView.setImageResource(images.get(position));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // With three images only position 2 shows the button; INVISIBLE on the other pages keeps
        // the button's space, so all pages lay out alike.
        if (position == images.size() - 1) {
            goinView.setVisibility(View.VISIBLE);
        } else {
            goinView.setVisibility(View.INVISIBLE);
        }

        container.addView(itemView);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_goin:
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                ((GuideActivity)context).finish();
                break;
        }
    }
}
