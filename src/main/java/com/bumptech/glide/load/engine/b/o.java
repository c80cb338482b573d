package com.bumptech.glide.load.engine.b;

import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.v;

/**
 * Memory cache contract keyed by b_2 and holding v resources.
 */
public interface o {
    void a(p listener);

    v<?> a(b_2 key);

    v<?> b(b_2 key, v<?> resource);

    void a(int level);

    void a();

    void a(float multiplier);
}
