package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Hands back the decoder it was built with; there is nothing to open, close or cancel.
 */
class n implements DataFetcher {
    private final GifDecoder a;

    public n(GifDecoder decoder) {
        this.a = decoder;
    }

    public GifDecoder a(Priority priority) {
        return this.a;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        // The identifier is built from the decoder's current frame index.
        return String.valueOf(this.a.getCurrentFrameIndex());
    }

    @Override
    public Object loadData(Priority priority) {
        return this.a(priority);
    }

}
