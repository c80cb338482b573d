/*
 * Receives the bitmap Glide decodes for one pager page and sets it on that page's PhotoView;
 * PhotoPagerAdapter creates one of these per page in instantiateItem.
 */
package com.oblarel.dadyknows.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import uk.co.senab.photoview.PhotoView;

class PhotoLoadTarget extends SimpleTarget<Bitmap> {

    final PhotoView photoView;

    final PhotoPagerAdapter adapter;

    PhotoLoadTarget(PhotoPagerAdapter adapter, PhotoView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        photoView.setImageBitmap(bitmap);
    }

}
