/*
 * Declares a single no-argument callback, onLoadMore, and leaves to callers when it fires.
 */
package com.oblarel.dadyknows.listener;

public interface LoadMoreCallback {
    void onLoadMore();
}
