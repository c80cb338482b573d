/*
 * Paged list of comments about one doctor, whose id and name come from the launching Intent.
 * bindTitleBar reads those extras, and initEvents creates the list and requests the first page.
 * The item-click, load-more and refresh listeners set in initData are each handed this activity.
 * MoreCommentCallback receives each page of results.
 */
package com.oblarel.dadyknows.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.DoctorCommentAdapter;
import com.oblarel.dadyknows.model.DoctorCommentInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreCommentActivity extends BaseActivity {
    LoadMoreListView commentListView;
    List<DoctorCommentInfo> comments;
    private String doctorName;
    /**
     * Read in bindTitleBar. loadComments only checks its argument for emptiness and sends this
     * field as the id.
     */
    String doctorId;
    private int limit = 10;
    /**
     * 1-based page number. Pages after the first make loadComments show the loading indicator.
     */
    int page = 1;
    DoctorCommentAdapter commentAdapter;
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_more_comment, null);
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup radioGroup) {

    }

    @Override
    public void bindTitleBar(View topBar, TextView leftBt, TextView titleName, TextView rightBt) {
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName= getIntent().getStringExtra("name");
        titleName.setText(""+ doctorName+ "");
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initViews() {
        swipeRefreshLayout.setEnabled(true);
        commentListView = (LoadMoreListView) findViewById(R.id.commentListView);
        commentListView.setAutoLoadMoreEnable(true);
        commentListView.setSwipeRefreshLayout(swipeRefreshLayout);
        // Package-visible, like comments and page, so listeners and the callback handed this
        // activity can reach them.
        commentAdapter = new DoctorCommentAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);

    }

    @Override
    protected void initData() {
        commentListView.setOnItemClickListener(new MoreCommentItemClickListener(this));
        commentListView.setOnLoadMoreListener(new MoreCommentLoadMoreListener(this));
        swipeRefreshLayout.setOnRefreshListener(new MoreCommentRefreshListener(this));

    }

    @Override
    public void initEvents() {
        comments=new ArrayList<>();
        loadComments(doctorId);
    }


    /**
     * 加载网络医生的评论
     */
    void loadComments(String userId) {
        if (page != 1) {
            showLoading();
        }
        // Without a doctor id, no request is sent.
        if(TextUtils.isEmpty(userId)){
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Session.currentUser must be set, because its token goes into each request. Page and
        // limit select one slice of the comments, e.g. page 2 with limit 10 asks for the second
        // group of ten.
        params.put("token", Session.currentUser.getToken());
        params.put("id", doctorId);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        HttpManager.getInstance().get("https://api.oblarel.com/comment/doctor", params, new MoreCommentCallback(this, this));
    }

}
