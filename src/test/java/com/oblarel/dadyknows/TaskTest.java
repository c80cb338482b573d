/*
 * Robolectric tests of the task tab of HomeActivity against the in-process server's seeded tasks.
 * Each test logs in a phone, opens the tab and waits until the list adapter's titles equal an
 * expected ordered list. Rows are changed by a simulated left swipe that opens a row's menu and
 * taps one of its items by index. Other tests cover the partner's tab and praise dialog, binding a
 * partner by SMS code, and adding a reminder through a wheel-picker dialog.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.oblarel.dadyknows.model.TaskInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.ui.activity.AddTaskBoxActivity;
import com.oblarel.dadyknows.view.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class TaskTest extends AppTest {

    private static HomeActivity taskTab(String phone) {
        // The radio button at index 3, the fourth, of the tab menu is the one these tests use to
        // reach the task list.
        HomeActivity home = login(phone, PASSWORD);
        ((RadioGroup) home.findViewById(R.id.tab_rg_menu)).getChildAt(3).performClick();
        return home;
    }

    private static SwipeMenuListView list(HomeActivity home) {
        return home.findViewById(R.id.task_list);
    }

    /**
     * Reads titles from the adapter, not from row views, so rows outside the visible area count
     * too. Every item must be a TaskInfo or the cast fails.
     */
    private static List<String> titles(HomeActivity home) {
        ListAdapter adapter = list(home).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((TaskInfo) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    private static void waitForTitles(HomeActivity home, String... expected) {
        List<String> want = java.util.Arrays.asList(expected);
        // Each check advances the main looper 20 ms so posted results get applied. The comparison
        // is exact and ordered, and a null adapter before the first load counts as not yet.
        waitFor("the tasks " + want, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list(home).getAdapter() != null && want.equals(titles(home));
        });
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Swipes the row left and taps item index of its menu. */
    private static void swipeAndTap(HomeActivity home, String title, int index) {
        SwipeMenuListView list = list(home);
        int position = titles(home).indexOf(title);
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible position. A title not in the list gives -1 and no valid row.
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // The gesture starts 10 px from the right edge at the row's vertical middle. It then moves
        // left in ten 60 px steps and lifts 600 px left of the start, far enough to open the menu.
        float right = list.getWidth() - 10;
        touch(list, MotionEvent.ACTION_DOWN, right, y);
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, right - step * 60, y);
        }
        touch(list, MotionEvent.ACTION_UP, right - 600, y);
        // Child 1 of a row is its menu, and an opened menu shows as a positive horizontal scroll
        // of the row.
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        assertTrue("the menu opened", row.getScrollX() > 0);
        menu.getChildAt(index).performClick();
    }

    @Test
    public void myTasksPraiseAndPartnerTasks() {
        HomeActivity home = taskTab(PHONE);
        waitForTitles(home, "带宝宝打疫苗", "买尿不湿", "给宝宝洗澡");
        // With the three own tasks loaded, the unfinished badge must read 2.
        assertEquals("2", home.<TextView>findViewById(R.id.unfinished_badge).getText().toString());
        waitFor("the praise", () -> ShadowDialog.getLatestDialog().findViewById(R.id.message_text) != null);
        assertEquals("1个赞", ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.message_text).getText().toString());

        // The bound tab lists the partner's tasks instead of the user's own.
        click(home, R.id.tab_bound);
        waitForTitles(home, "预约产检", "准备待产包");
    }

    @Test
    public void completeSendAndDeleteBySwiping() {
        HomeActivity home = taskTab(PHONE);
        waitForTitles(home, "带宝宝打疫苗", "买尿不湿", "给宝宝洗澡");
        // Menu index 0 on the first task must complete it. Index 1 on 给宝宝洗澡 must take it off the
        // list, and later index 0 on 买尿不湿 must remove that row too.
        swipeAndTap(home, "带宝宝打疫苗", 0);
        waitFor("the completion", () -> toasted("任务已完成"));
        swipeAndTap(home, "给宝宝洗澡", 1);
        waitForTitles(home, "带宝宝打疫苗", "买尿不湿");
        // The completed task stays at the top of the list with status 1.
        assertEquals(1, ((TaskInfo) list(home).getAdapter().getItem(0)).getStatus());
        swipeAndTap(home, "买尿不湿", 0);
        waitForTitles(home, "带宝宝打疫苗");
    }

    @Test
    public void sendingWithoutPartnerIsRefused() {
        // This phone has no partner, so tapping menu index 1 must be refused with error_no_ta.
        HomeActivity home = taskTab("13800000003");
        waitForTitles(home, "换灯泡");
        swipeAndTap(home, "换灯泡", 1);
        assertEquals(home.getString(R.string.error_no_ta), toast());
    }

    @Test
    public void praiseTheFinishedTaskOfThePartner() {
        HomeActivity home = taskTab(PHONE);
        waitForTitles(home, "带宝宝打疫苗", "买尿不湿", "给宝宝洗澡");
        click(home, R.id.tab_bound);
        waitForTitles(home, "预约产检", "准备待产包");
        // The first visible row of the partner's list is praised through the first dialog option.
        // Its icon must then be drawn from ic_sended.
        ImageView favour = list(home).getChildAt(0).findViewById(R.id.task_favour_icon);
        favour.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.favour_first_option).performClick();
        waitFor("the praise", () -> toasted("点赞成功"));
        assertEquals(R.drawable.ic_sended, shadowOf(favour.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bindThePartnersPhone() {
        HomeActivity home = taskTab("13800000004");
        click(home, R.id.tab_bound);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bind_layout).getVisibility());
        // Each pair is an input and the toast that refuses it: the user's own number, an empty
        // field, and a number too short.
        for (String[] refusal : new String[][]{{"13800000004", home.getString(R.string.input_new_mobile)},
                {"", home.getString(R.string.phone_empty)}, {"1380000", home.getString(R.string.phone_format_error)}}) {
            type(home, R.id.code_input, refusal[0]);
            click(home, R.id.action_button);
            assertEquals(refusal[1], toast());
        }
        type(home, R.id.code_input, "13800000003");
        click(home, R.id.action_button);
        // The action button's tag becomes "sure" once a code was sent to the partner's phone.
        waitFor("the code", () -> "sure".equals(home.findViewById(R.id.action_button).getTag()));
        String firstCode = SERVER.smsCode("13800000003");
        // 61 s of looper time must bring the send button back to its idle label, after which a
        // resend must produce a code different from the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", home.<TextView>findViewById(R.id.send_btn).getText().toString());
        click(home, R.id.send_btn);
        waitFor("a new code", () -> !"发送验证码".equals(text(home, R.id.send_btn)));
        assertNotEquals(firstCode, SERVER.smsCode("13800000003"));

        // Picks a code sure to be wrong: 111111 when the current code is 000000, otherwise 000000.
        type(home, R.id.code_input, "000000".equals(SERVER.smsCode("13800000003")) ? "111111" : "000000");
        click(home, R.id.action_button);
        assertEquals(home.getString(R.string.code_error), toast());
        type(home, R.id.code_input, SERVER.smsCode("13800000003"));
        click(home, R.id.action_button);
        waitFor("the binding", () -> home.findViewById(R.id.bind_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list(home).getVisibility());
        // the TA tab now lists the partner's tasks
        waitForTitles(home, "换灯泡");
        // After binding, the session's user must carry bind_uid 3.
        assertEquals(3, Session.currentUser.getBind_uid());
    }

    @Test
    public void addAReminder() {
        HomeActivity home = taskTab(PHONE);
        waitForTitles(home, "带宝宝打疫苗", "买尿不湿", "给宝宝洗澡");
        click(home, R.id.titlebar_add_btn);
        AddTaskBoxActivity add = next(home, AddTaskBoxActivity.class);
        click(add, R.id.add_task_box_time);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        WheelView minutes = picker.findViewById(R.id.view_dialog_wheel_date_3);
        // The minute wheel must accept 0 before day, hour and minute are set. The confirm button
        // then writes the time as 今天, two spaces, 23, a full-width colon and 59.
        pick(minutes, "0");
        assertEquals("0", minutes.getCurrentVisibilityValue());
        pick(picker.findViewById(R.id.view_dialog_wheel_date_1), "今天");
        pick(picker.findViewById(R.id.view_dialog_wheel_date_2), "23");
        pick(picker.findViewById(R.id.view_dialog_wheel_date_3), "59");
        picker.findViewById(R.id.view_dialog_tv_2).performClick();
        assertEquals("今天  23：59", add.<TextView>findViewById(R.id.add_task_box_time).getText().toString());
        type(add, R.id.add_task_box_title, "给宝宝买书");
        click(add, R.id.rightbutton);
        // Saving finishes the add screen, and the new task must appear last on the ongoing tab.
        waitFor("the new task", add::isFinishing);
        click(home, R.id.tab_ongoing);
        waitForTitles(home, "带宝宝打疫苗", "买尿不湿", "给宝宝洗澡", "给宝宝买书");
    }
}
