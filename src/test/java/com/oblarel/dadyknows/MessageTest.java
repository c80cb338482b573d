/*
 * Robolectric tests of the message tab and the chat screen. They cover the list of message kinds
 * and doctor conversations, and system messages being opened, marked read and deleted by swipe.
 * They also cover chat history, sending, paging, picture and voice input, and the rules that
 * refuse sending after a service expires or an evaluation message arrives. Doctor messages are
 * injected into the chat client's manager as if the server had delivered them, and the tests then
 * watch list adapters through waitFor. The helpers follow the same path each time: log in, open
 * tab 1, wait for the two fixed rows, inject messages, tap the third row to open the chat, and
 * type through the input menu's view tree.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.model.MessageInfo;
import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.ui.activity.ChatActivity;
import com.oblarel.dadyknows.ui.activity.CommentActivity;
import com.oblarel.dadyknows.ui.activity.FollowUpReportActivity;
import com.oblarel.dadyknows.ui.activity.LoadImageActivity;
import com.oblarel.dadyknows.ui.activity.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessageTest extends AppTest {

    /** A message of doctor 11, delivered by the chat server. */
    private static EMMessage fromDoctor(String text, int evaluation) {
        // Sender "y11" keys the conversation. An "Evaluation" of 1 is the value
        // evaluationEndsTheServiceAndOpensComment uses for the message that ends the consultation.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("y11");
        message.addBody(new EMTextMessageBody(text));
        message.setAttribute("username", "刘文");
        message.setAttribute("Evaluation", evaluation);
        EMClient.getInstance().chatManager().receiveMessage(message);
        return message;
    }

    private static HomeActivity messageTab() {
        HomeActivity home = login(PHONE, PASSWORD);
        ((RadioGroup) home.findViewById(R.id.tab_rg_menu)).getChildAt(1).performClick();
        return home;
    }

    /**
     * Assumes every adapter item is a MessageInfo; any other item type would throw
     * ClassCastException.
     */
    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((MessageInfo) adapter.getItem(i)).getName());
        }
        return names;
    }

    private static void waitForRows(ListView list, String... names) {
        // Matches only when the row names equal the given names in the same order and count. A
        // null adapter, before the list is filled, counts as not ready.
        waitFor("the rows", () -> list.getAdapter() != null && names(list.getAdapter()).equals(java.util.Arrays.asList(names)));
    }

    @Test
    public void messageListHasKindsAndDoctorsWithConversations() {
        HomeActivity home = messageTab();
        ListView list = home.findViewById(R.id.message_list);
        // The two kind rows come first. A doctor row appears only after a message from that doctor
        // arrives.
        waitForRows(list, "随访提醒", "系统通知");
        fromDoctor("您好，检查结果正常", 0);
        waitForRows(list, "随访提醒", "系统通知", "刘文");
        MessageInfo doctor = (MessageInfo) list.getAdapter().getItem(2);
        assertEquals("您好，检查结果正常", doctor.getContent());
        // The doctor row carries the last message text and one unread message, and the follow-up
        // row also reports one unread.
        assertEquals(1, doctor.getUnreadMsgCount());
        assertEquals(1, ((MessageInfo) list.getAdapter().getItem(0)).getUnreadMsgCount());
    }

    /**
     * Simulates a right-to-left swipe on the row at position, then clicks the item at index in the
     * row's second child, the revealed menu. The press starts 10 px from the right edge and moves
     * left 60 px per step: on a 700 px list it goes 690, 630, and so on down to 90, then lifts at
     * x 10. All events share one timestamp.
     */
    private static void swipeAndTap(SwipeMenuListView list, int position, int index) {
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, list.getWidth() - 10 - step * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        ((ViewGroup) row.getChildAt(1)).getChildAt(index).performClick();
    }

    private static List<Integer> readFlags(SystemMessageActivity screen) {
        List<Integer> flags = new ArrayList<>();
        // Before the screen has inflated its list, findViewById gives null and the result is
        // empty, which no condition in this test accepts.
        if (screen.findViewById(R.id.message_list) != null) {
            ListAdapter adapter = screen.<SwipeMenuListView>findViewById(R.id.message_list).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                flags.add(((MessageInfo) adapter.getItem(i)).getIs_read());
            }
        }
        return flags;
    }

    @Test
    public void systemMessagesAreMarkedReadAndDeleted() {
        HomeActivity home = messageTab();
        ListView list = home.findViewById(R.id.message_list);
        waitForRows(list, "随访提醒", "系统通知");
        // Row 0 is the follow-up kind, and tapping it opens the system message screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        SystemMessageActivity screen = next(home, SystemMessageActivity.class);
        SwipeMenuListView messages = screen.findViewById(R.id.message_list);
        // Two messages are expected: the first unread (0), the second read (1).
        waitFor("the messages", () -> readFlags(screen).equals(java.util.Arrays.asList(0, 1)));

        // The first message's operate area opens its follow-up report.
        messages.getChildAt(0).findViewById(R.id.operate_layout).performClick();
        FollowUpReportActivity report = next(screen, FollowUpReportActivity.class);
        waitFor("the report", () -> text(report, R.id.report_hospital).equals("北京妇产医院"));
        // The server's millisecond timestamp is formatted in the default time zone, so the
        // expected date is built the same way rather than hard-coded.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1700600000000L)), text(report, R.id.report_date));

        // The test expects the first menu item to mark the unread row read. On the already-read
        // second row, the same item deletes it, leaving one row.
        swipeAndTap(messages, 0, 0);
        waitFor("the read mark", () -> readFlags(screen).equals(java.util.Arrays.asList(1, 1)));
        swipeAndTap(messages, 1, 0);
        waitFor("the deletion", () -> readFlags(screen).equals(Collections.singletonList(1)));
    }

    /** The chat that the message list's third row (the first doctor's) opens. */
    private static ChatActivity chatOfThirdRow(HomeActivity home, ListView list) {
        // a tap while a reload is between its two requests finds no row: the user taps again
        waitFor("the chat screen", () -> list.performItemClick(list.getChildAt(2), 2, 2) && shadowOf(home).peekNextStartedActivity() != null);
        ChatActivity chat = next(home, ChatActivity.class);
        // The chat counts as ready once its input menu has inflated at least one child.
        waitFor("the chat", () -> ((ViewGroup) chat.findViewById(R.id.input_menu)).getChildCount() > 0);
        return chat;
    }

    /** The chat with doctor 11 after the doctor sent these messages. */
    private static ChatActivity openChat(String... texts) {
        HomeActivity home = messageTab();
        ListView list = home.findViewById(R.id.message_list);
        waitForRows(list, "随访提醒", "系统通知");
        for (String text : texts) {
            fromDoctor(text, 0);
        }
        // Waits for a third row carrying the injected doctor's display name.
        waitFor("the doctor's row", () -> list.getAdapter().getCount() > 2 && "刘文".equals(((MessageInfo) list.getAdapter().getItem(2)).getName()));
        return chatOfThirdRow(home, list);
    }

    private static List<EMMessage> conversation() {
        // Conversations are keyed by the chat id "y11". The result is used without a null check,
        // so callers use this only after a message from that id exists.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("y11");
        return conversation.getAllMessages();
    }

    private static void send(ChatActivity chat, String text) {
        // The input menu's first child is the text row: child 0 is the edit box and child 1 the
        // send button.
        ViewGroup row = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.input_menu)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();
    }

    private static int shownMessages(ChatActivity chat) {
        // Counts the rows in the chat's message list adapter.
        return ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView().getAdapter().getCount();
    }

    @Test
    public void chatShowsHistorySendsAndReceives() {
        // The history holds the one injected message. Sending adds a second message carrying the
        // typed text and the logged-in user's name in "username". A third message, received from
        // the doctor, also sets the device vibrating.
        ChatActivity chat = openChat("您好");
        waitFor("the history", () -> shownMessages(chat) == 1);
        assertEquals("刘文", EaseUI.getInstance().getUserProfileProvider().getUser("y11").getNick());

        send(chat, "谢谢医生");
        waitFor("the sent message", () -> shownMessages(chat) == 2);
        EMMessage sent = conversation().get(1);
        assertEquals("txt:\"谢谢医生\"", sent.getBody().toString());
        assertEquals("张爸爸", sent.getStringAttribute("username", null));

        fromDoctor("注意休息", 0);
        waitFor("the received message", () -> shownMessages(chat) == 3);
        assertTrue(shadowOf((Vibrator) chat.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void pictureVoiceAndOlderMessages() {
        // 25 messages exceed the first page, so 20 show at first. Firing the refresh listener,
        // read from the private mListener field, then loads the remaining 5.
        String[] texts = new String[25];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "第" + i + "条";
        }
        ChatActivity chat = openChat(texts);
        waitFor("the newest page", () -> shownMessages(chat) == 20);
        SwipeRefreshLayout refresh = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getSwipeRefreshLayout();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor("the older messages", () -> shownMessages(chat) == 25);

        ViewGroup menu = chat.findViewById(R.id.input_menu);
        ((ViewGroup) menu.getChildAt(2)).getChildAt(0).performClick();
        Intent pick = started(chat);
        assertEquals(LoadImageActivity.class.getName(), pick.getComponent().getClassName());
        BitmapInfo picture = new BitmapInfo();
        picture.setImagePath("/sdcard/DCIM/scan.jpg");
        // Returns one BitmapInfo in the "selectList" extra, which the chat sends as an image
        // message whose body names the file.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("selectList", new ArrayList<>(Collections.singletonList(picture))));
        waitFor("the picture", () -> shownMessages(chat) == 26);
        assertEquals("image:scan.jpg", conversation().get(conversation().size() - 1).getBody().toString());

        View speak = menu.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // Pressing the speak button shows the voice recorder. Releasing at once must add no
        // message, so the count stays at 26.
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voice_recorder).getVisibility());
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(26, conversation().size());
    }

    @Test
    public void expiredServiceTakesNoMessages() {
        HomeActivity home = messageTab();
        ListView list = home.findViewById(R.id.message_list);
        waitForRows(list, "随访提醒", "系统通知");
        // "y13" sends without "username" or "Evaluation" attributes. The row still gets a name,
        // and the chat refuses to send with a "consultation service has ended" toast.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("y13");
        message.addBody(new EMTextMessageBody("服务已到期"));
        EMClient.getInstance().chatManager().receiveMessage(message);
        waitForRows(list, "随访提醒", "系统通知", "王海");
        ChatActivity chat = chatOfThirdRow(home, list);
        send(chat, "还在吗");
        assertEquals("咨询服务已结束", toast());
    }

    @Test
    public void evaluationEndsTheServiceAndOpensComment() {
        ChatActivity chat = openChat("您好");
        // Evaluation 1 makes the second row an evaluation row. getView with a null convertView
        // builds it fresh so its comment button can be clicked.
        fromDoctor("本次咨询已结束，请评价", 1);
        waitFor("the evaluation row", () -> shownMessages(chat) == 2);
        ListView rows = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        View evaluate = rows.getAdapter().getView(1, null, rows);
        evaluate.findViewById(R.id.comment_btn).performClick();
        Intent comment = started(chat);
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        // The doctor id passed to the comment screen is "11", the digits of the sender "y11".
        assertEquals("11", comment.getStringExtra("doctorId"));

        // After the evaluation, sending is refused with a toast and the conversation keeps its two
        // messages.
        send(chat, "还有问题");
        assertEquals("咨询服务已结束", toast());
        assertEquals(2, conversation().size());
    }
}
