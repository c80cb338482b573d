package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.Priority;

/**
 * Hands back the decoder it was built with; there is nothing to open, close or cancel.
 */
class n implements com.bumptech.glide.load.a.c {
    private final com.bumptech.glide.b.a a;

    public n(com.bumptech.glide.b.a decoder) {
        this.a = decoder;
    }

    public com.bumptech.glide.b.a a(Priority priority) {
        return this.a;
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public String b() {
        // The identifier is built from the decoder's d() value.
        return String.valueOf(this.a.d());
    }

    @Override
    public Object b(Priority priority) {
        return this.a(priority);
    }

}
