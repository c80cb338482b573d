package com.bumptech.glide.load.engine.b;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener;

/**
 * Memory cache contract keyed by Key and holding Resource values.
 */
public interface o {
    void a(ResourceRemovedListener listener);

    Resource<?> a(Key key);

    Resource<?> b(Key key, Resource<?> resource);

    void a(int level);

    void a();

    void a(float multiplier);
}
