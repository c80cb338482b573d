package com.oblarel.dadyknows.util;

import android.content.Context;

/**
 * Keeps the application context, once, for the helpers that are called without one.
 */
public class Initializer {
    private static final Initializer instance = new Initializer();
    private Context context;

    public static Initializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
