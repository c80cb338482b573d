/*
 * Handles one page of a doctor's comment list. Spinners stop first on both success and failure; on
 * code 200 the page is appended to the activity's comment list, auto load-more is turned off once
 * the list reaches the server total, and the adapter redraws.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.Comments;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class MoreCommentCallback extends JsonCallback {

    final MoreCommentActivity activity;

    MoreCommentCallback(final MoreCommentActivity activity,
                        final Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        activity.hideLoading();
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.commentListView.setLoadingMore(false);
        Toast.makeText(activity.getBaseContext(),
                activity.getString(R.string.network_connect_no), Toast
                        .LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final Call call,
                             final String responseString) {
        try {
            // Stopping the indicators before parsing keeps them from spinning on if parsing
            // throws.
            activity.hideLoading();
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.commentListView.setLoadingMore(false);
            JSONObject response = JSON.parseObject(responseString);
            // A reply without a code throws while unboxing and is logged by the catch.
            switch (response.getInteger("code")) {
                case 200:
                    Comments comments = response.getObject("data",
                            Comments.class);
                    if (null != comments) {
                        // Pages are appended; MoreCommentRefreshListener clears the list before
                        // asking for page 1 again.
                        activity.comments.addAll(comments.getList());
                        // With a total of 12 and pages of 10, the second reply brings the size to
                        // 12 and ends auto load-more.
                        if (activity.comments.size() >= comments.getTotal()) {
                            activity.commentListView.setAutoLoadMoreEnable(false);
                        }
                        activity.commentAdapter.setData(activity.comments);
                        activity.commentAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
