package com.oblarel.dadyknows.view;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;

public class GlideConfiguration implements com.bumptech.glide.d.a {
	@Override
	public void a(Context context, com.bumptech.glide.h builder) {
		builder.a(MemoryCategory.HIGH);
	}

	@Override
	public void a(Context context, com.bumptech.glide.i glide) {
	}
}
