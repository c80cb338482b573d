/*
 * Receives the doctor's avatar bitmap from Glide, shows it in the avatar view and keeps it on
 * DoctorHomeActivity as the image used for sharing.
 */
package com.oblarel.dadyknows.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class AvatarLoadListener extends SimpleTarget<Bitmap> {

    final DoctorHomeActivity activity;

    AvatarLoadListener(DoctorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        activity.avatarView.setImageBitmap(resource);
        // The bitmap is stored before the check below, so that check sees the image that just
        // loaded.
        activity.shareBitmap = resource;
        // If any share field is empty, shareButton is made unclickable. Nothing here makes it
        // clickable again.
        if (TextUtils.isEmpty(activity.shareTitle) || TextUtils.isEmpty(activity.shareDescription)
                || TextUtils.isEmpty(activity.shareImageUrl) || TextUtils.isEmpty(activity.shareUrl)
                || activity.shareBitmap == null) {
            activity.shareButton.setClickable(false);
        }
    }
}
