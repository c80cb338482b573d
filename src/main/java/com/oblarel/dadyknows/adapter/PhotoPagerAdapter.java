/*
 * Backs a ViewPager with one PhotoView per entry in photoUrls. instantiateItem creates the
 * PhotoView, starts a Glide bitmap load into a PhotoLoadTarget and adds the view to the container.
 * It returns the view itself as the page key, so isViewFromObject matches by identity and
 * destroyItem removes that same view. Each PhotoView reports taps to this adapter.
 */
package com.oblarel.dadyknows.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen photo pager; tapping a photo closes the hosting screen.
 */
public class PhotoPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {

    private Context context;

    private List<String> photoUrls;

    public PhotoPagerAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
    }


    public void onOutsidePhotoTap() {

    }

    /**
     * The context passed to the constructor must be an Activity, or this cast throws
     * ClassCastException.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((Activity) context).finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 pages.
        return null != photoUrls && photoUrls.size() > 0 ? photoUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        PhotoView photoView = new PhotoView(context);
        photoView.setId(position);
        // A minimum scale of 1.0 stops the user zooming out below the fitted size.
        photoView.setMinimumScale(1.0F);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setOnPhotoTapListener(this);
        photoView.setLayoutParams(layoutParams);

        // The bitmap skips Glide's memory cache and only source data is kept on disk, so a
        // recreated page decodes its photo again from disk.
        Glide.with(context).load(photoUrls.get(position)).
                asBitmap().
                dontAnimate().
                skipMemoryCache(true).
                placeholder(Color.BLACK).
                error(Color.BLACK).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                into(new PhotoLoadTarget(this, photoView));

        container.addView(photoView);
        return photoView;
    }

}
