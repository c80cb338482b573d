/*
 * Consultation chat with one doctor, built on the Hyphenate chat SDK and its EaseUI widgets.
 * initViews reads the intent flags and builds the conversation id from the doctor id. initData
 * registers a message listener and a user profile provider, then starts LoadChatUsersTask on a
 * background thread. initMessageList and initInputMenu build the message list and input menu.
 * initEvents loads stored conversations and scans the received messages to decide whether sending
 * is blocked. sendMessage applies that block and stamps each outgoing message with the user's face
 * and name. An image picked elsewhere comes back through onActivityResult and is sent. onDestroy
 * deletes the picked images' zoom folders and removes the listener.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.manager.AppManager;
import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.StorageUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity {

    /**
     * Package-visible, as are refreshLayout, doctorId, userProfiles and the evaluation fields, so
     * the helper listener, task and provider classes can reach them through this activity.
     */
    EaseChatMessageList messageList;
    EaseVoiceRecorderView voiceRecorderView;

    private EaseChatInputMenu inputMenu;
    SwipeRefreshLayout refreshLayout;
    /**
     * 会话ID(EMConversation ID)
     */
    String conversationId;
    private String doctorName;
    String doctorId;
    private String reportId;
    private boolean isExpire; //是否过期
    private boolean isComment; //是否需要评论
    private boolean isNewSession;//是否是最新的会话
    private int serveType;//服务类型

    Map<String, EaseUser> userProfiles;

    int evaluationState;//评论状态 0 未评论 1 已评论
    boolean needsEvaluation;//为true时不能再发送消息
    private EMMessageListener messageListener;
    private List<BitmapInfo> selectedImages;
    /**
     * Stays true until the first message gets past the block check in sendMessage. Messages
     * refused there do not use it up.
     */
    private boolean isFirstMessage=true;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_chat, null);
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup radioGroup) {
        // Opening a chat asks AppManager to finish every other activity except this one.
        AppManager.getInstance().finishAllActivitiesExcept(this);
    }

    @Override
    public void bindTitleBar(View titleBarContainer, TextView backButton, final TextView titleTextView, final TextView actionButton) {
        // Read here, not in initViews, because the title is set in this callback. onClick also
        // uses it for CommentActivity.
        doctorName = getIntent().getStringExtra("doctorName");
        if (!TextUtils.isEmpty(doctorName)) {
            titleTextView.setText(doctorName + "医生");
        } else {
            titleTextView.setText("资询医生");
        }
        actionButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_evaluate, 0, 0, 0);
        // The evaluate button is hidden. onClick still routes rightbutton to CommentActivity if it
        // is shown.
        actionButton.setVisibility(View.GONE);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initViews() {
        // A missing isExpire extra (a new consultation) counts as running. Only an expired service
        // sets evaluationState to 1, which blocks sending.
        isExpire = getIntent().getBooleanExtra("isExpire", false);
        isComment = getIntent().getBooleanExtra("isComment", false);
        isNewSession = getIntent().getBooleanExtra("isNewSession", false);
        // Defaults to -1 when no serveType extra is given.
        serveType = getIntent().getIntExtra("serveType", -1);
        doctorId = getIntent().getStringExtra("doctorId");
        reportId = getIntent().getStringExtra("reportId");
        // For example, doctorId "42" gives "y42". Every send and the message list use this id.
        conversationId = "y" + doctorId;

        voiceRecorderView = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);

        if (isExpire) {
            // An expired service starts with evaluationState 1. checkEvaluation can overwrite it
            // unless isNewSession is true.
            evaluationState = 1;
        }

    }

    @Override
    protected void initData() {
        messageListener = new ChatMessageListener(this);
        // Registered here and removed in onDestroy. Both must use the same messageListener
        // instance.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EaseUI.getInstance().setUserProfileProvider(new UserProfileProvider(this));
        // Chat users load off the main thread. initMessageList() and initInputMenu() are
        // package-visible so that task or its callbacks can finish the setup.
        new Thread(new LoadChatUsersTask(this)).start();
    }

    final void initMessageList() {
        messageList = (EaseChatMessageList) findViewById(R.id.message_list);
        // Uses conversationId, so it can run only after initViews has set it. Chat rows come from
        // EvaluateChatRowProvider.
        messageList.init(conversationId, 1, new EvaluateChatRowProvider(this));
        messageList.setItemClickListener(new MessageItemClickListener(this));

        messageList.refreshSelectLast();
        refreshLayout = messageList.getSwipeRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.bar_action);
        // Pull-to-refresh is handled by ChatRefreshListener, which gets this activity.
        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
    }

    @Override
    public void initEvents() {
        // Stored conversations are loaded first so getConversation can find this one. If none
        // exists it returns null, and the evaluation flags keep the values set in initViews.
        EMClient.getInstance().chatManager().loadAllConversations();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            checkEvaluation(conversation.getAllMessages());
        }
        // A non-empty reportId sends an automatic text when the chat opens. It goes through
        // sendMessage, so the block check applies and the reportId is attached as the first
        // message.
        if(!TextUtils.isEmpty(reportId)){
            sendTextMessage("报告已推送给您的家庭医生。");
        }
    }

    final void initInputMenu(){
        findViewById(R.id.voice_recorder);
        inputMenu=(EaseChatInputMenu)findViewById(R.id.input_menu);
        // The attach-information item is handled by ExtendMenuItemClickListener.
        inputMenu.registerExtendMenuItem(R.string.attach_information, R.drawable.ease_chat_info_selector
                , 12, new ExtendMenuItemClickListener(this));
        inputMenu.init();
        // Text and voice input from the menu go to ChatInputListener, which gets this activity.
        inputMenu.setChatInputMenuListener(new ChatInputListener(this));
    }

    private void attachSendCallback(EMMessage message){
        message.setMessageStatusCallback(new SendMessageCallback(this,message));
    }

    private void sendMessage(EMMessage message){
        // No message is sent while the service is marked finished or has expired (the doctor's
        // messages decide evaluationState, not the expiry). The user only gets a toast.
        if(evaluationState==1 || needsEvaluation || isExpire){
            Toast.makeText(this,"咨询服务已结束",Toast.LENGTH_SHORT).show();
        }else{
            message.setAttribute("face",Session.currentUser.getFace());
            message.setAttribute("username",Session.currentUser.getTruename());

            if(isFirstMessage) {//附加配置，只在第一条消息右附加reportId
                isFirstMessage=false;
                // reportId may be null here when the chat was not opened with a report.
                message.setAttribute("reportId", reportId);
            }

            // The status callback is set before sendMessage, so a send that ends at once is still
            // tracked by SendMessageCallback.
            attachSendCallback(message);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /**
     * Package-visible so the input listener can send a recorded voice file with its length.
     */
    void sendVoiceMessage(String filePath, int length){
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, conversationId);

        sendMessage(message);
    }

    private void sendImageMessage(String imagePath){
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, conversationId);

        sendMessage(message);
    }

    void sendTextMessage(String content){
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);

        sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 4372:
                    // The result is cast to a list of BitmapInfo without a check. It is also kept
                    // in a field so onDestroy can delete the files.
                    selectedImages = (List<BitmapInfo>) data.getSerializableExtra("selectList");
                    if(selectedImages!=null && selectedImages.size()>0){
                        // Only the first selected image is sent, even when more are picked.
                        sendImageMessage(selectedImages.get(0).getImagePath());
                    }
                    break;
            }
        }
    }

    /**
     * Each received message overwrites evaluationState, so the last one received decides. A
     * missing "Evaluation" attribute counts as 0. For example, received values 1 then 0 leave the
     * state at 0 and needsEvaluation false. needsEvaluation is true only when the state is 1 and
     * reportId is empty.
     */
    private void checkEvaluation(List<EMMessage> msgList){
        //如果是新服务,不需要检测列表中是否已经有评论消息
        if(isNewSession){
            return;
        }
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i).direct() == EMMessage.Direct.RECEIVE) {
                evaluationState = msgList.get(i).getIntAttribute("Evaluation", 0);

                if(evaluationState==1 && TextUtils.isEmpty(reportId)){
                    needsEvaluation=true;
                }else{
                    needsEvaluation=false;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.rightbutton:
                // Opens the comment screen for this doctor, passing the doctor's id and name.
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("doctorName", doctorName);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes each picked image's zoom-file parent folder recursively, not just the file.
        if(selectedImages !=null) {
            for (int i = 0; i < selectedImages.size(); i++) {
                File file = new File(selectedImages.get(i).getZoomPath());
                StorageUtils.deleteRecursively(file.getParentFile());
            }
        }
        // The listener is removed before super.onDestroy so the SDK no longer calls into this
        // finished activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }
}
