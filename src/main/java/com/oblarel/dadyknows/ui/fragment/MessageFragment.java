/*
 * Builds the message list by mixing system notifications with chat conversations from family
 * doctors. onResume requests the unread system messages, and setSystemMessages turns the reply
 * into a new messages list and then requests the home doctors. mergeConversations appends one
 * entry for each Hyphenate chat conversation whose user name matches a home doctor.
 * getConversations supplies those conversations, newest first. A Hyphenate message listener is
 * registered in initViews and removed in onDestroyView, so the two calls stay paired across the
 * view's lifetime.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.MessageAdapter;
import com.oblarel.dadyknows.listener.ScrollListener;
import com.oblarel.dadyknows.model.FamilyDoctorInfo;
import com.oblarel.dadyknows.model.MessageInfo;
import com.oblarel.dadyknows.model.SystemInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseFragment;
import com.oblarel.dadyknows.util.HttpManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment {

	/**
	 * The list shows entries from messages through MessageAdapter, which is built in initViews
	 * from the list reference held at that moment.
	 */
	private ListView messageList;
	MessageAdapter messageAdapter;

    /**
     * Rebuilt from scratch by setSystemMessages. mergeConversations then appends doctor entries to
     * the same list.
     */
    List<MessageInfo> messages;
    List<SystemInfo> systemMessages;
    List<FamilyDoctorInfo> homeDoctors;

    private EMMessageListener messageListener;

    @Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_message, container, false);
	}

    // 排序
    private void sortConversations(List<Pair<Long, EMConversation>> conversations) {
        Collections.sort(conversations, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                // equals compares the boxed Long values, so equal times give 0 rather than
                // depending on object identity.
                if (con1.first.equals(con2.first)) {
                	return 0;
                }else if ((long)(con2.first) > (long)(con1.first)) {
                	return 1;
                }else {
                	return -1;
                }
            }
        });
    }

    /**
     * Each system message becomes one entry, in the same order. Type 1, 2 and 4 messages get a
     * drawable resource id, stored as a string, as their avatar; other types get no avatar. Times
     * are in seconds: a numeric string is parsed with Long.parseLong, which throws
     * NumberFormatException on non-digits, and an empty time falls back to the current time
     * divided by 1000. A null or empty input leaves an empty list, and the home-doctor request is
     * still made.
     */
    final void setSystemMessages(List<SystemInfo> systemMessages) {
        messages = new ArrayList<MessageInfo>();
        if (systemMessages != null && systemMessages.size() > 0) {
            for (int i = 0; i < systemMessages.size(); i++) {
            	MessageInfo messageInfo = new MessageInfo();
            	messageInfo.setName(systemMessages.get(i).getTitle());
            	messageInfo.setContent(systemMessages.get(i).getMessage());
                if (systemMessages.get(i).getType() == 1) {
                    messageInfo.setAvatar(String.valueOf(R.drawable.activity_notification));
                } else if (systemMessages.get(i).getType() == 2) {
                    messageInfo.setAvatar(String.valueOf(R.drawable.advertisement_notification));
                } else if (systemMessages.get(i).getType() == 4) {
                    messageInfo.setAvatar(String.valueOf(R.drawable.update_notification));
                }
                
                if (!TextUtils.isEmpty(systemMessages.get(i).getTime())) {
                    messageInfo.setCreatetime(Long.parseLong(systemMessages.get(i).getTime()));
                } else {
                    messageInfo.setCreatetime(System.currentTimeMillis() / 1000);
                }

                messageInfo.setUnreadMsgCount(systemMessages.get(i).getCount());
                messages.add(i, messageInfo);
            }
        }
        loadHomeDoctors();
    }

    /**
     * Sends a request only while a user is logged in. SystemMessageCallback receives the reply.
     */
    final void loadUnreadCount() {
        if (Session.currentUser != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", Session.currentUser.getToken());
            params.put("uid", String.valueOf(Session.currentUser.getId()));

            HttpManager.getInstance().get("https://api.healthapp.example/messageslogs/noreadmessage", params, new SystemMessageCallback(MessageFragment.this, getActivity()));
        }
    }
    
    /**
     * Sends a request only while a user is logged in. FamilyDoctorCallback receives the reply.
     */
    private void loadHomeDoctors() {
        if (Session.currentUser != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", Session.currentUser.getToken());
            params.put("uid", String.valueOf(Session.currentUser.getId()));

            HttpManager.getInstance().get("https://api.healthapp.example/user/gethomedoctor", params, new FamilyDoctorCallback(this, getActivity()));
        }
    }
    
    
    /**
     * Does nothing unless home doctors are loaded. For each doctor, in turn, every conversation is
     * compared with it, so entries are grouped by doctor and follow the newest-first order within
     * each doctor.
     */
    final void mergeConversations() {

        if (homeDoctors != null && homeDoctors.size() > 0) {
            List<EMConversation> conversations = getConversations();
            if (conversations != null && conversations.size() > 0) {

                for (int j = 0; j < homeDoctors.size(); j++) {
                    for (int i = 0; i < conversations.size(); i++) {
                    	
                        // 不显示自己
                        if (EMClient.getInstance().getCurrentUser().equals(conversations.get(i).getUserName())) {
                            continue;
                        }
                        
                        // Matches ignore case. A doctor that matches several conversations gets
                        // one entry for each.
                        if (conversations.get(i).getUserName().equalsIgnoreCase(homeDoctors.get(j).getHxId())) {
                        	MessageInfo messageInfo = new MessageInfo();
                        	
                            EMMessage emMessage = conversations.get(i).getLastMessage();
                            String doctorName =  homeDoctors.get(j).getName();
                            
                            messageInfo.setId(homeDoctors.get(j).getDoctor_id());
                            messageInfo.setFrom_id(emMessage.getFrom());
                            messageInfo.setTo_uid(emMessage.getTo());
                            // Hyphenate message times are in milliseconds; dividing by 1000 keeps
                            // them in the same seconds unit as the system entries.
                            messageInfo.setCreatetime(emMessage.getMsgTime() / 1000);
                            // Falls back to the chat user name when the doctor has no name.
                            messageInfo.setName(TextUtils.isEmpty(doctorName) ? conversations.get(i).getUserName() : doctorName);
                            messageInfo.setUnreadMsgCount(conversations.get(i).getUnreadMsgCount());
                            messageInfo.setAvatar(homeDoctors.get(j).getFace());
                            
                            String lastMessage = conversations.get(i).getLastMessage().getBody().toString();

                            if (!TextUtils.isEmpty(lastMessage)) {
                                // The body's string form has its "txt:" prefix and quotes removed,
                                // so txt:"hello" becomes hello. Bodies containing "image:" or
                                // "voice" are blanked, so no text preview is shown for them.
                                lastMessage = lastMessage.replace("txt:", "").replace("\"", "");
                                if (lastMessage.contains("image:")) {
                                    lastMessage = "";
                                }
                                if (lastMessage.contains("voice")) {
                                    lastMessage = "";
                                }
                            }
                            messageInfo.setContent(lastMessage);
                            
                            messages.add(messageInfo);
                        }
                    }

                }
            }
            // The face refresher thread starts whenever home doctors exist, even when no
            // conversation matched.
            new Thread(new DoctorFaceRefresher(this)).start();
        }
    }
    
    /**
     * Returns every conversation that has at least one message, sorted newest first by the time of
     * its last message. Empty conversations are left out because they have no last message to sort
     * by.
     */
    protected List<EMConversation> getConversations() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();

        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        // The map is locked while it is iterated, so other code that locks the same map cannot
        // change it during the loop.
        synchronized (conversations) {
        	Iterator<EMConversation> iterator = conversations.values().iterator();
            while (iterator.hasNext()) {
            	EMConversation eConversation = iterator.next();
                if (eConversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(eConversation.getLastMessage().getMsgTime(), eConversation));
                }
            }
        }

        // If sorting throws, the stack trace is printed and the list is returned in its unsorted
        // order instead of failing.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        Iterator<Pair<Long, EMConversation>> iterator = sortList.iterator();
        
        while (iterator.hasNext()) {
        	 Pair<Long, EMConversation> pair = iterator.next();
             list.add(pair.second);
        }
        return list;
    }

	@Override
	public void initViews(View view) {
		// Keeps the listener in a field so onDestroyView can remove the same instance.
		EMClient.getInstance().chatManager().addMessageListener(messageListener = new MessageListener(this));

		swipeRefreshLayout.setEnabled(true);

        messageList = (ListView) view.findViewById(R.id.message_list);
        messageAdapter = new MessageAdapter(getContext(), messages);
        messageList.setAdapter(messageAdapter);
	}

	@Override
	public void initData() {
		swipeRefreshLayout.setOnRefreshListener(new MessageRefreshListener(this));

        // ScrollListener receives the refresh layout, which ties the swipe-to-refresh gesture to
        // the list's scrolling.
        messageList.setOnScrollListener(new ScrollListener(swipeRefreshLayout));

		messageList.setOnItemClickListener(new MessageItemClickListener(this));
	}

	@Override
	public void initEvents() {

	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the whole chain: system messages, then home doctors.
        loadUnreadCount();
    }

	@Override
	public void onConnectionChanged(boolean isConnected) {

	}

	@Override
	public void onDestroyView() {
		// The listener is removed before the base class tears the view down, so no chat callback
		// reaches this fragment once its views are gone.
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		super.onDestroyView();
	}

}
