/*
 * Shows a list of server messages of one type, taken from the type extra, with a left swipe menu
 * on each row. loadMessages fetches the first page of up to 10 messages, and MessageListCallback
 * handles the reply. markAsRead and deleteMessage post the message id with the current user's
 * token and uid to their own endpoints, answered by MarkReadCallback and DeleteMessageCallback.
 * Every request reads Session.currentUser, so a signed-in user is required.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.ReportMessageAdapter;
import com.oblarel.dadyknows.model.MessageInfo;
import com.oblarel.dadyknows.model.Messages;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class SystemMessageActivity extends BaseActivity {
    private SwipeMenuListView messageList;
    ReportMessageAdapter adapter;
    List<MessageInfo> messageInfos;
    private int messageType;
    Messages messages;

    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_system_message, null);
    }

    public void markAsRead(int messageId) {
        // Sent as a form-encoded POST body, unlike loadMessages, which uses query parameters.
        FormBody formBody = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("uid", String.valueOf(Session.currentUser.getId()))
                .add("mid", String.valueOf(messageId))
                .build();

        HttpManager.getInstance().post("https://api.service.example/messageslogs/readmessage", formBody, new MarkReadCallback(SystemMessageActivity.this, this));
    }

    @Override
    public void bindTitleBar(View layout, TextView titleBarBack, TextView titleBarTitle, TextView titleBarRight) {
        // The title comes from the name extra, and a missing extra leaves it blank.
        titleBarTitle.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void bindRadioGroup(View layout, RadioGroup radioGroup) {

    }

    @Override
    public void onConnectionChanged(boolean isNetworkAvailable) {

    }

    public void deleteMessage(int messageId) {
        // Same token, uid and mid body as markAsRead, sent to the delete endpoint.
        FormBody formBody = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("uid", String.valueOf(Session.currentUser.getId()))
                .add("mid", String.valueOf(messageId))
                .build();
        HttpManager.getInstance().post("https://api.service.example/messageslogs/delmessage", formBody, new DeleteMessageCallback(SystemMessageActivity.this, this));
    }

    @Override
    public void initViews() {
        messageList = (SwipeMenuListView) findViewById(R.id.message_list);
        // Only left swipes open the row menu built by SystemMessageMenuCreator.
        messageList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        //创建菜单
        SystemMessageMenuCreator menuCreator = new SystemMessageMenuCreator(this);
        messageList.setMenuCreator(menuCreator);
        // The type defaults to -1 when the extra is missing. The same value goes to the adapter
        // and is sent as the type parameter in loadMessages.
        messageType = getIntent().getIntExtra("type", -1);
        adapter = new ReportMessageAdapter(this, messageInfos, messageType);
        messageList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Relies on messageList having been found in initViews.
        messageList.setOnMenuItemClickListener(new SystemMessageMenuListener(this));
    }

    @Override
    public void initEvents() {
        loadMessages();
    }

    public void loadMessages() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", Session.currentUser.getToken());
        params.put("uid", String.valueOf(Session.currentUser.getId()));
        params.put("type", String.valueOf(messageType));
        // Always page 1 with limit 10, so each load requests at most 10 messages and never a later
        // page.
        params.put("page", String.valueOf(1));
        params.put("limit", String.valueOf(10));

        HttpManager.getInstance().get("https://api.service.example/messageslogs/messagelist", params, new MessageListCallback(SystemMessageActivity.this, this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
