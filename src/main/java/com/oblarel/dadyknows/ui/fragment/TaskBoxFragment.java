/*
 * Shows the user's tasks in two tabs, type 1 and type 2; type 2 needs a bound phone before it
 * lists anything. Each server call is made here, and a separate callback class answers it by
 * writing back into this fragment's package-visible fields such as tasks, the counts, the views
 * and the timer, so those fields are shared state. Binding takes two taps of the action button:
 * with tag "code" it checks the phone and asks for an SMS code, and with tag "sure" it checks the
 * typed code against sentCode and then binds.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.TaskAdapter;
import com.oblarel.dadyknows.listener.ScrollListener;
import com.oblarel.dadyknows.model.TaskInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseFragment;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class TaskBoxFragment extends BaseFragment {

    /**
     * Built in initViews; TaskListCallback fills it later.
     */
    TaskAdapter taskAdapter;
    private FrameLayout emptyLayout;
    private LinearLayout tabOngoing;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private RelativeLayout tabBound;
    LinearLayout bindLayout; // 手机绑定
    /**
     * Its tag, "code" or "sure", decides which step onClick runs.
     */
    TextView actionButton;
    TextView sendCodeButton;
    EditText codeInput;
    /**
     * Compared with the typed code before binding, then sent as the code; this class never assigns
     * it.
     */
    String sentCode;
    /**
     * Captured on the "code" step and reused by the send button and by bindMobile.
     */
    private String inputPhone;
    /**
     * Set by startCodeTimer and cancelled through resetSendCodeButton.
     */
    CountDownTimer codeTimer;
    TextView unfinishedBadge;
    /**
     * Null until a task list reply assigns it.
     */
    List<TaskInfo> tasks;
    int unfinishedCount;
    /**
     * Either 1 or 2, set by the tab clicks; reloads and the favour check both read it.
     */
    int currentType = 1;
    int favourCount; // 被表扬的次数
    /**
     * True only until the first onResume, which therefore loads nothing; every later resume
     * reloads the current tab.
     */
    private boolean skipResumeLoad = true;

    /**
     * Replaced on each showCaptchaDialog call.
     */
    Dialog captchaDialog;
    private View dialogView;
    TextView summaryText;
    SwipeMenuListView taskList;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    public void initViews(View view) {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setNestedScrollingEnabled(false);

        tabOngoing = (LinearLayout) view.findViewById(R.id.tab_ongoing);
        maleIcon = (ImageView) view.findViewById(R.id.male_icon);
        femaleIcon = (ImageView) view.findViewById(R.id.female_icon);

        tabOngoing.setSelected(true);
        tabBound = (RelativeLayout) view.findViewById(R.id.tab_bound);
        bindLayout = (LinearLayout) view.findViewById(R.id.bind_layout);
        emptyLayout = (FrameLayout) view.findViewById(R.id.empty_layout);
        unfinishedBadge = (TextView) view.findViewById(R.id.unfinished_badge);

        taskList = (SwipeMenuListView) view.findViewById(R.id.task_list);
        taskList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        summaryText = (TextView) view.findViewById(R.id.summary_text);
        actionButton = (TextView) view.findViewById(R.id.action_button);
        codeInput = (EditText) view.findViewById(R.id.code_input);
        sendCodeButton = (TextView) view.findViewById(R.id.send_btn);
        // Genders 1 and 2 swap the same two icons between the slots; any other value, or no user,
        // keeps the layout's images.
        if (Session.currentUser != null) {
            if (Session.currentUser.getGender() == 1) {
                maleIcon.setImageResource(R.mipmap.icon_dad);
                femaleIcon.setImageResource(R.mipmap.icon_student);
            } else if (Session.currentUser.getGender() == 2) {
                maleIcon.setImageResource(R.mipmap.icon_student);
                femaleIcon.setImageResource(R.mipmap.icon_dad);
            }
        }

        TaskSwipeMenuCreator creator = new TaskSwipeMenuCreator(this);
        taskList.setMenuCreator(creator);

        // The adapter starts with whatever tasks holds, which is null before any reply;
        // TaskListCallback later calls setTasks.
        taskAdapter = new TaskAdapter(getContext(), tasks);
        taskList.setAdapter(taskAdapter);
    }


    @Override
    public void initData() {
        // onClick handles these four clicks after calling BaseFragment's handler first.
        tabOngoing.setOnClickListener(this);
        tabBound.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new TaskRefreshListener(this));
        taskList.setOnScrollListener(new ScrollListener(swipeRefreshLayout));
        taskList.setOnMenuItemClickListener(new TaskMenuItemClickListener(this));

    }

    /**
     * 获取数据
     * @param type
     */
    public void loadTasks(int type) {
        // Does nothing without a logged-in user. It always asks for page 1 with 10 items and
        // passes the type to the callback, which uses it as the adapter mode.
        if (Session.currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", Session.currentUser.getToken());
            params.put("uid", String.valueOf(Session.currentUser.getId()));
            params.put("type", String.valueOf(type));
            params.put("page", String.valueOf(1));
            params.put("limit", String.valueOf(10));
            HttpManager.getInstance().get("https://api.service.example/task/list", params,
                    new TaskListCallback(this, getActivity(), type));
        }
    }

    /**
     * 删除任务
     * @param id
     */
    public void deleteTask(int id) {
        // Unlike loadTasks, this reads Session.currentUser with no null check, so a user must be
        // logged in.
        FormBody body = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("id", String.valueOf(id))
                .build();
        HttpManager.getInstance().post("https://api.service.example/task/delete", body,
                new TaskDeleteCallback(this, getActivity()));
    }

    /**
     * 完成任务
     * @param id
     */
    public void completeTask(int id) {
        FormBody body = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("id", String.valueOf(id))
                .build();
        HttpManager.getInstance().post("https://api.service.example/task/complete", body,
                new TaskFinishCallback(this, getActivity()));
    }

    /**
     * 发送任务
     * @param id
     */
    public void sendTask(int id) {
        // Sends the user id as uid along with the task id.
        FormBody body = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("id", String.valueOf(id))
                .add("uid", String.valueOf(Session.currentUser.getId()))
                .build();
        HttpManager.getInstance().post("https://api.service.example/task/sendtask", body,
                new TaskSendCallback(this, getActivity()));
    }

    /**
     * 提交表扬回应
     */
    public void sendFavourResponse() {
        // The user's id goes under the key "id", not "uid"; the inherited context is cast to
        // Activity, so it has to be one.
        FormBody form = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("id", String.valueOf(Session.currentUser.getId()))
                .build();
        HttpManager.getInstance().post("https://api.service.example/task/favourresponse", form,
                new PraiseCallback(this, (Activity) context));
    }

    /**
     * 绑定
     */
    public void bindMobile(String mobile) {
        // Sends sentCode rather than the text box; onClick only reaches this call after the two
        // match.
        FormBody body = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("uid", String.valueOf(Session.currentUser.getId()))
                .add("mobile", mobile)
                .add("code", sentCode)
                .build();
        HttpManager.getInstance().post("https://api.service.example/task/bind", body,
                new TaskBindCallback(this, getActivity()));
    }

    /**
     * 获取验证码
     * @param mobile
     */
    public void sendSmsCode(String mobile) {
        // The reply goes to VerifyCodeCallback; no user token is sent.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("codetype", "3");
        HttpManager.getInstance().get("https://api.service.example/auth/smsvalidate", params,
                new VerifyCodeCallback(this, getActivity()));
    }

    /**
     * 重置发送短信按钮
     * @param timer
     */
    void resetSendCodeButton(CountDownTimer timer) {
        // A null timer is allowed, as happens before any countdown has started.
        if (timer != null) {
            timer.cancel();
        }
        sendCodeButton.setClickable(true);
        sendCodeButton.setText("发送验证码");
    }

    /**
     * 验证码计时器
     */
    final void startCodeTimer(final int seconds) {
        sendCodeButton.setClickable(false);
        // The seconds become milliseconds with one tick per second, so 60 gives a 60000 ms
        // countdown; the started timer is kept so it can be cancelled.
        codeTimer = new CodeCountDownTimer(this, seconds * 1000, 1000L).start();
    }

    /**
     * 更新倒计时文字
     */
    final void updateCountdownText(int seconds) {
        // For 45 the text is the number 45 followed by the fixed suffix.
        sendCodeButton.setText(seconds + "秒后重新发送验证码");
    }

    /**
     * 展示提示对话框
     * @param text
     */
    void showCaptchaDialog(String text) {
        // Builds a new dialog on each call from the inherited context; a tap on its layout goes to
        // CloseDialogClickListener.
        LayoutInflater inflater = LayoutInflater.from(context);

        captchaDialog = new Dialog(context, R.style.item_dialog);
        dialogView = inflater.inflate(R.layout.dialog_captcha, null);
        TextView messageText = (TextView) dialogView.findViewById(R.id.message_text);
        LinearLayout dialogLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_layout);
        dialogLayout.setOnClickListener(new CloseDialogClickListener(this));
        messageText.setText(text);
        // Places the question icon below the message text.
        messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.icon_question);
        captchaDialog.setContentView(dialogView);
        captchaDialog.show();
    }


    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onDestroy() {
        // Cancels the countdown before teardown so the timer does not keep running after the
        // fragment is gone.
        resetSendCodeButton(codeTimer);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!skipResumeLoad) {
            loadTasks(currentType);
        }

        // Cleared after the check, so only the first resume is skipped.
        skipResumeLoad = false;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the current tab each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            loadTasks(currentType);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.tab_ongoing:
                // Type 1 always shows the list and hides the bind form and the empty view before
                // it loads.
                currentType = 1;

                taskList.setVisibility(View.VISIBLE);
                tabOngoing.setSelected(true);
                tabBound.setSelected(false);
                bindLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);

                loadTasks(currentType);
                break;


            case R.id.tab_bound:

                // Without a user the tab selection and currentType stay as they were.
                if (Session.currentUser == null) {
                    return;
                }

                currentType = 2;
                tabOngoing.setSelected(false);
                tabBound.setSelected(true);

                // A bind uid of 0 means unbound, so the form is shown and no load runs. A negative
                // value matches neither branch, so only the tab selection changes.
                if (Session.currentUser.getBind_uid() == 0) {
                    bindLayout.setVisibility(View.VISIBLE);
                    taskList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    return;

                } else if (Session.currentUser.getBind_uid() > 0) {
                    bindLayout.setVisibility(View.GONE);

                    try {
                        // Shows the cached tasks or the empty view at once, before the reload
                        // replies. If tasks is still null, the size call throws and the catch
                        // leaves both views as they were.
                        if (tasks.size() > 0 && tasks.size() != 0) {
                            emptyLayout.setVisibility(View.GONE);
                            taskList.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            taskList.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadTasks(currentType);
                }
                break;


            case R.id.send_btn:
                // Uses the phone captured on the last "code" step, which is null if that step has
                // not run.
                sendSmsCode(inputPhone);
                break;


            case R.id.action_button:

                // A tag other than "code" or "sure" makes this tap do nothing.
                if (view.getTag().toString().equals("code")) {
                    inputPhone = codeInput.getText().toString().trim();

                    // The order matters: the current-mobile check runs first, then the empty
                    // check, then the format test, and each one ends the click with its own toast.
                    if (Session.currentUser.getMobile().equals(inputPhone)) {
                        Toast.makeText(getActivity(), getString(R.string.input_new_mobile), Toast.LENGTH_SHORT).show();
                        codeInput.setText("");
                        return;
                    }


                    if (TextUtils.isEmpty(inputPhone)) {
                        Toast.makeText(getActivity(), getString(R.string.phone_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!ScreenUtils.isPhoneNumber(inputPhone)) {
                        Toast.makeText(getActivity(), getString(R.string.phone_format_error), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    sendSmsCode(inputPhone);


                } else if (view.getTag().toString().equals("sure")) {
                    // The countdown stops first, so the send button is reset even when a code
                    // check below fails.
                    resetSendCodeButton(codeTimer);

                    String inputCode = codeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(inputCode)) {
                        Toast.makeText(getActivity(), getString(R.string.code_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Any mismatch with sentCode stops here; only a match reaches bindMobile.
                    if (!sentCode.equals(inputCode)) {
                        Toast.makeText(getActivity(), getString(R.string.code_error), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    bindMobile(inputPhone);
                }

                break;
        }

    }
}
