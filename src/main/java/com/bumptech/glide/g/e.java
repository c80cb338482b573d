package com.bumptech.glide.g;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-bounded map kept in access order, so the first entry from iteration is the least recently
 * used and is evicted first.
 */
public class e<T, Y> {
    /**
     * The true flag selects access order; get and put both move an entry to the end of iteration.
     */
    private final LinkedHashMap<T, Y> a = new LinkedHashMap(100, 0.75F, true);
    private final int c;
    private int b;
    private int d = 0;

    public e(int size) {
        this.c = size;
        this.b = size;
    }

    private void c() {
        this.b(this.b);
    }

    /**
     * Default cost is 1 per item, so the limits count entries unless a subclass overrides this.
     */
    protected int a(Y item) {
        return 1;
    }

    public void a() {
        this.b(0);
    }

    /**
     * Scales the limit from the fixed initial size, not from the current limit; 100 entries at 0.5
     * gives 50, and eviction runs at once.
     */
    public void a(float multiplier) {
        if(multiplier < 0.0F) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        } else {
            this.b = Math.round((float)this.c * multiplier);
            this.c();
        }
    }

    /**
     * Called for every entry dropped by eviction and for items too large to insert.
     */
    protected void a(T key, Y item) {
    }

    public int b() {
        return this.d;
    }

    public Y b(T key) {
        return this.a.get(key);
    }

    /**
     * An item whose cost is at least the current limit is never stored; it goes straight to the
     * eviction callback and null is returned.
     */
    public Y b(T key, Y item) {
        Object result = null;
        if(this.a(item) >= this.b) {
            this.a(key, item);
        } else {
            result = this.a.put(key, item);
            if(item != null) {
                this.d += this.a(item);
            }

            // Replacing a key subtracts the old value's cost so the running total stays equal to
            // the sum over stored entries.
            if(result != null) {
                this.d -= this.a((Y) result);
            }

            this.c();
        }

        return (Y) result;
    }

    /**
     * Evicts from the least recently used end until the total fits; a size of 0 empties the map.
     */
    protected void b(int size) {
        while(this.d > size) {
            Map.Entry<T, Y> last = this.a.entrySet().iterator().next();
            Y toRemove = last.getValue();
            this.d -= this.a(toRemove);
            T key = last.getKey();
            this.a.remove(key);
            this.a(key, toRemove);
        }

    }

    public Y c(T key) {
        Y value = this.a.remove(key);
        if(value != null) {
            this.d -= this.a(value);
        }

        return value;
    }

}
