/*
 * Glide module that raises Glide's memory category to HIGH, letting its memory cache and bitmap
 * pool use more memory than the default; builder options stay unchanged.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
	@Override
	public void registerComponents(Context context, Glide glide) {
		glide.setMemoryCategory(MemoryCategory.HIGH);
	}

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
	}
}
