package com.bumptech.glide.load.a;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * Opens an asset on load and keeps the result so the close hook can release it later.
 */
public abstract class a<T> implements DataFetcher<T> {
    private final AssetManager b;
    private final String a;
    private T c;

    public a(AssetManager assetManager, String assetPath) {
        this.b = assetManager;
        this.a = assetPath;
    }

    protected abstract T a(AssetManager assetManager, String path) throws IOException;

    @Override
    public void cleanup() {
        // Nothing is closed if loading never ran or returned null; a close failure is only logged
        // at verbose level.
        if(this.c != null) {
            try {
                this.a(this.c);
            } catch (IOException e) {
                if(Log.isLoggable("AssetUriFetcher", 2)) {
                    Log.v("AssetUriFetcher", "Failed to close data", e);
                }
            }

        }
    }

    protected abstract void a(T data) throws IOException;

    @Override
    public T loadData(Priority priority) throws IOException {
        this.c = this.a(this.b, this.a);
        return this.c;
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        // The asset path doubles as the identifier returned here.
        return this.a;
    }
}
