/*
 * Lists tasks in one of two modes and drives a favour flow for status-1 tasks. Mode 1 (0x1111)
 * hides the favour icon. Mode 2 (0x1112) shows it on status-1 tasks and makes it clickable only
 * while the task's favour is 0. A click goes through TaskFavourClickListener, which records the
 * icon and calls showFavourDialog; a dialog option then sets favourChoice and calls submitFavour,
 * and FavourResponseCallback updates the recorded icon on success. Status-1 rows are drawn grey
 * and struck through, and status-0 rows get a clock icon and an optional reminder time.
 */
package com.oblarel.dadyknows.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.TaskInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

public class TaskAdapter extends BaseAdapter {

    /**
     * 0x1111 is mode 1 and 0x1112 is mode 2; see setMode.
     */
    private int mode = 0x1111;
    /**
     * The last choice picked in the favour dialog, written by the option listeners just before
     * they call submitFavour.
     */
    int favourChoice;

    private View dialogView;

    private ImageView firstOption;
    private ImageView secondOption;

    private TextView dialogTitle;
    private TextView dialogMessage;

    /**
     * The dialog currently shown by showFavourDialog; the option listeners dismiss it.
     */
    Dialog dialog;

    Context context;
    List<TaskInfo> tasks;
    /**
     * The icon that FavourResponseCallback updates. getView sets it to the last inflated row's
     * icon, and TaskFavourClickListener sets it to the clicked icon.
     */
    ImageView favourIcon;
    /**
     * Status of the row that getView bound most recently.
     */
    int lastStatus;

    public TaskAdapter(Context context, List<TaskInfo> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    public static String formatTime(String str, String pattern) {
        // Null, empty or the text "null" give an empty string.
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            if (pattern == null || pattern.isEmpty()) {
                pattern = "yyyy-MM-dd HH:mm";
            }
            // The input is in seconds, and appending three zeros turns it into milliseconds:
            // "1234" becomes 1234000. A non-numeric string throws NumberFormatException. The
            // formatter uses the default locale and time zone.
            return new SimpleDateFormat(pattern).format(new Date(Long.valueOf(str
                    + "000")));
        }
        return "";
    }



    public void setMode(int type) {
        // Types other than 1 and 2 leave the mode unchanged.
        if (type == 1) {
            mode = 0x1111;
        } else if (type == 2) {
            mode = 0x1112;
        }
    }

    /**
     * 提交点赞选择
     * @param id Task ID
     * @param choice 选择项
     */
    public void submitFavour(int id, int choice) {

        // Session.currentUser must already be set, since its token is read here.
        FormBody body = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("id", String.valueOf(id))
                .add("favour", String.valueOf(choice))
                .build();

        // The context must be an Activity for this cast to work; the reply goes to a
        // FavourResponseCallback tied to this adapter.
        HttpManager.getInstance().post("https://api.example/task/favour", body, new FavourResponseCallback(this, (Activity) context));
    }

    public void setTasks(List<TaskInfo> tasks) {
        this.tasks = tasks;
    }

    public void showFavourDialog(int position) {
        // A new view and a new dialog are built on each call, replacing the fields left by any
        // earlier call.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_task_favour, null);

        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(dialogView);

        // The second-option view is wired to choice 2 and the first-option view to choice 1 below.
        secondOption = dialogView.findViewById(R.id.favour_second_option);
        firstOption = dialogView.findViewById(R.id.favour_first_option);
        dialogTitle = dialogView.findViewById(R.id.hospital_name);
        dialogMessage = dialogView.findViewById(R.id.task_favour_title);

        // Both listeners capture the same position, which is used to index tasks when an option is
        // clicked.
        secondOption.setOnClickListener(new FavourOptionTwoListener(this, position));
        firstOption.setOnClickListener(new FavourOptionOneListener(this, position));
        dialog.show();
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        int status = tasks.get(position).getStatus();

        // Mode 1 maps status 0 and 1 to types 0 and 1, and mode 2 maps status 1 and 0 to types 2
        // and 3. Any other status or mode gives 0. Recycled rows are therefore only reused within
        // the same mode and status group.
        if (mode == 0x1111) {
            if (status == 0) return 0;
            if (status == 1) return 1;

        } else if (mode == 0x1112) {

            if (status == 1) return 2;
            if (status == 0) return 3;

        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the largest type returned above, which is 3.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder;

        if (convertView == null) {
            holder = new TaskViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item, parent, false);
            holder.titleView = convertView.findViewById(R.id.task_title);
            holder.remindView = convertView.findViewById(R.id.task_remind_text);
            holder.favourView = convertView.findViewById(R.id.task_favour_icon);
            // Each newly inflated row overwrites favourIcon, and TaskFavourClickListener later
            // replaces it with the clicked icon.
            favourIcon= holder.favourView;

            // The remind view's own params object is kept so that its margins can be changed on
            // each bind.
            holder.textParams = (LinearLayout.LayoutParams) holder.remindView.getLayoutParams();
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }

        holder.titleView.setText(tasks.get(position).getTitle());

        if (mode == 0x1111) {
            holder.favourView.setVisibility(View.GONE); // 隐藏点赞菜单项
        } else if (mode == 0x1112) {
            if (tasks.get(position).getStatus() == 1) {
                holder.favourView.setVisibility(View.VISIBLE); // 显示点赞ICON
                // Favour 0 means not yet sent, so the icon is clickable and shows the send image.
                // Otherwise the listener is cleared so the favour cannot be sent again.
                if (tasks.get(position).getFavour() == 0) {
                    holder.favourView.setOnClickListener(new TaskFavourClickListener(this, position));
                    holder.favourView.setImageResource(R.drawable.ic_send);
                } else {
                    holder.favourView.setOnClickListener(null);
                    holder.favourView.setImageResource(R.drawable.ic_sended);
                }
            } else if (tasks.get(position).getStatus() == 0) {
                holder.favourView.setVisibility(View.GONE);
            }
        }

        lastStatus = tasks.get(position).getStatus();

        /**
         * 根据任务状态进行不同的显示处理
         */
        if (lastStatus == 1) {
            // Status 1: no leading icon, no reminder margin, grey struck-through title, and no
            // reminder.
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            holder.textParams.setMargins(0,0,0,0);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_middle));
            // setFlags replaces every paint flag, which also turns off anti-aliasing; it is turned
            // back on after both branches.
            holder.titleView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.remindView.setVisibility(View.GONE);

            if ((mode == 0x1111)
                    && tasks.get(position).getFavour() != 0
                    && tasks.get(position).getFavour_status() == 0) {
            }
        } else if (lastStatus == 0) {

            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_task_clock,0,0,0);
            // The reminder text gets a 13dp left margin while the clock icon is shown.
            holder.textParams.setMargins(ScreenUtils.dpToPx(context, 13.0F),0,0,0);

            holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_dark));
            // Flags 0 removes any strike-through left by a recycled status-1 row.
            holder.titleView.getPaint().setFlags(0);
            // A remind_at of 0 means there is no reminder.
            if (tasks.get(position).getRemind_at() == 0) {
                holder.remindView.setVisibility(View.GONE);
            } else {
                holder.remindView.setVisibility(View.VISIBLE);
                String remindAt = formatTime(String.valueOf(tasks.get(position).getRemind_at()), null);
                // With the default pattern, cutting after the first '-' drops the year and keeps
                // month, day and time before the suffix is added.
                holder.remindView.setText(((String) remindAt.subSequence(remindAt.indexOf("-") + 1, remindAt.length())) + "提醒");
            }
        }
        // Restores the anti-aliasing that setFlags cleared. Statuses other than 0 or 1 skip both
        // branches, so a recycled row keeps its earlier styling.
        holder.titleView.getPaint().setAntiAlias(true);
        return convertView;
    }
}
