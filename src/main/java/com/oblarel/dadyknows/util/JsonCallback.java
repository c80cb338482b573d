/*
 * Adapts OkHttp's Callback to this class. callback() wraps the instance and reads the body on
 * OkHttp's thread. For a 2xx answer it then posts onSuccess, onResponse and onRequestSuccess, in
 * that order, to the main thread. For a network error, a non-2xx status or an unreadable body it
 * posts onFailure, then onRequestFailure.
 */
package com.oblarel.dadyknows.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback of an HttpManager request. The body of a 2xx answer goes to the success hooks, anything
 * else to the failure hooks, always on the main thread. Subclasses override one hook of each.
 */
public abstract class JsonCallback {
    /**
     * Bound to the main looper at construction, whichever thread creates the callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsonCallback(Activity activity) {
    }

    public void onSuccess(Call call, String body) {
    }

    public void onResponse(Call call, String body) {
    }

    public void onRequestSuccess(Call call, String body) {
    }

    public void onFailure(Call call, IOException e) {
    }

    public void onRequestFailure(Call call, IOException e) {
    }

    Callback callback() {
        return new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Qualified because inside this anonymous Callback an unqualified
                        // onFailure means the Callback's own method.
                        JsonCallback.this.onFailure(call, e);
                        onRequestFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    // Unqualified, this calls the Callback's onFailure above, so a status failure
                    // takes the same main-thread path; a 404, for example, arrives as an
                    // IOException reading "HTTP 404".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                final String body;
                try {
                    // Read here, off the main thread, since string() reads the whole body and
                    // closes it.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(call, body);
                        // Qualified for the same reason as in onFailure: unqualified, it would
                        // call the Callback's own onResponse.
                        JsonCallback.this.onResponse(call, body);
                        onRequestSuccess(call, body);
                    }
                });
            }
        };
    }
}
