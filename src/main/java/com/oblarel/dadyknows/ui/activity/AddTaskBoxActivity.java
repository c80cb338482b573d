/*
 * Lets the user enter a reminder title and description, pick a day of the current month plus an
 * hour and minute, and post it as a task with a remind time in epoch seconds. initEvents builds
 * the weekday names and the hour and minute lists. initViews shows the creation time and fills the
 * fallback time fields. showDateTimePicker builds day labels for the current month into a bottom
 * dialog. On submit, selectedRemindAt turns the chosen indexes back into a date string and
 * toTimestamp converts it; if that yields nothing, the creation time is sent instead.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;
import com.oblarel.dadyknows.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 
 * @Description 添加安心提醒
 */
public class AddTaskBoxActivity extends BaseActivity {
	
	TextView addTimeView;
	private TextView remindView;
	private EditText titleEdit, descriptionEdit;
	WheelView hourWheel, minuteWheel;
	String[] dates, hours;
	private String[] minutes;
	private TextView dialogCancelView, dialogTitleView, dialogConfirmView;
	private WheelView dateWheel;
	String pendingHour, pendingDay, pendingMinute;

	/**
	 * Parses "yyyy-MM-dd HH:mm" in the default time zone and returns whole seconds as text. Any
	 * failure, including empty input, is caught and yields "", which submitTask treats as no
	 * selection.
	 */
	public static String toTimestamp(String date) {
        String ret = "";
        try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date d = sdf.parse(date);
        	ret =  String.valueOf(d.getTime()/1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
	
	/**
	 * Indexes into dayLabels, hours and minutes that selectedRemindAt reads; as int fields they
	 * start at 0.
	 */
	int selectedDayIndex, selectedHourIndex, selectedMinuteIndex;

	private String[] dayLabels;
	/**
	 * Keys follow Calendar.DAY_OF_WEEK, where 1 is Sunday. The map is filled in initEvents, which
	 * must run before any day labels are built.
	 */
	private Map<Integer, String> weekdayNames;// <1, "日">
	/**
	 * loadDayLabels copies year, a 1-based month, hour and minute from now; year and month drive
	 * the dates parsed in buildDayLabels, and todayIndex and todayWeekday record the entry that
	 * becomes "今天".
	 */
	private int year, month, todayIndex, todayWeekday, hour, minute;

	private String[] loadDayLabels() {
		
        // Uses the now field rather than a fresh Calendar and hands that same instance to
        // buildDayLabels, which repositions it with setTime.
        Calendar c = now;
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		
		return buildDayLabels(c);
	}

	/**
	 * The array length is the number of days in c's month. For each day it parses year-month-day
	 * into c to read the weekday, so month 3, day 5 on a Wednesday becomes "03月05日  周三". The day
	 * whose number equals today's DAY_OF_MONTH becomes "今天" instead, and its index and weekday are
	 * stored.
	 */
	private String[] buildDayLabels(Calendar c) {
        dayLabels = new String[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
		for (int i = 0; i < dayLabels.length; i++) {
			int day = i + 1;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date d = sdf.parse(year + "-" + month + "-" + day);
				c.setTime(d);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			int weekday = c.get(Calendar.DAY_OF_WEEK);

			if (day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
				dayLabels[i] = "今天";				
				todayIndex = i;
				todayWeekday = weekday;
			} else{
				// day <= 10 && day != 10 is the same as day < 10, so days 1 to 9 get a leading
				// zero; months below 10 get one too.
				if(month < 10){
					if(day <= 10 && day != 10){
						dayLabels[i] = "0" + month + "月0" + day + "日" + "  周" + weekdayNames.get(weekday);
					}else{
						dayLabels[i] = "0" + month + "月" + day + "日" + "  周" + weekdayNames.get(weekday);
					}
				}else{
					if(day <= 10 && day != 10){
						dayLabels[i] = month + "月0" + day + "日" + "  周" + weekdayNames.get(weekday);
					}else{
						dayLabels[i] = month + "月" + day + "日" + "  周" + weekdayNames.get(weekday);
					}
				}
			}
		}

		return dayLabels;
	}

	private int monthNum, dayNum, hourNum, minuteNum;
	private String monthText, dayText, hourText, minuteText; 

	/**
	 * Zero-pads each field and keeps both the numbers and the texts in fields, so submitTask can
	 * rebuild this moment when no remind time is picked; day 3 of month 7 at 9:05 gives "07月03日
	 * 09:05".
	 */
	private String loadCreatedAt() {
		Calendar c = Calendar.getInstance();

		// 月份
		monthNum = c.get(Calendar.MONTH) + 1;
		if (monthNum < 10) {
			monthText = "0" + monthNum;
		} else {
			monthText = "" + monthNum;
		}
		// 日期
		dayNum = c.get(Calendar.DAY_OF_MONTH);
		if (dayNum < 10) {
			dayText = "0" + dayNum;
		} else {
			dayText = "" + dayNum;
		}
		// 小时
		hourNum = c.get(Calendar.HOUR_OF_DAY);
		if (hourNum < 10) {
			hourText = "0" + hourNum;
		} else {
			hourText = "" + hourNum;
		}
		// 分钟
		minuteNum = c.get(Calendar.MINUTE);
		if (minuteNum < 10) {
			minuteText = "0" + minuteNum;
		} else {
			minuteText = "" + minuteNum;
		}
		return monthText + "月" + dayText + "日" + "  " + hourText + ":" + minuteText;
	}

	/**
	 * Unpadded current hour, e.g. "9", in the same form as the hours items.
	 */
	final String currentHourText() {
		return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
	}

	/**
	 * Unpadded current minute, e.g. "5", in the same form as the minutes items.
	 */
	final String currentMinuteText() {
		return String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
	}

	/**
	 * Returns "" until the picker has built dayLabels. A "今天" label is replaced by today's
	 * zero-padded date. Any other label is cut after 日 with 月 turned into a dash, so "03月05日  周三"
	 * becomes "03-05", then the current year is prefixed. The time part uses the unpadded items,
	 * e.g. "9:5", which SimpleDateFormat still parses as HH:mm.
	 */
	final String selectedRemindAt() {
		if (dayLabels != null) {
			//1.显示内容
			String dayLabel = dayLabels[selectedDayIndex];
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

			String yearMonthDay = "";
			if (dayLabel.equals("今天")) {
				if(currentMonth < 10){
					if(currentDay < 10){
						yearMonthDay = currentYear + "-0" + currentMonth + "-0" + currentDay;
					}else{
						yearMonthDay = currentYear + "-0" + currentMonth + "-" + currentDay;
					}
				}else{
					if(currentDay < 10){
						yearMonthDay = currentYear + "-" + currentMonth + "-0" + currentDay;
					}else{
						yearMonthDay = currentYear + "-" + currentMonth + "-" + currentDay;
					}
				}
			} else {
				String s = dayLabel.substring(0, dayLabel.indexOf("日") + 1).replace("月", "-");
				s = s.replace("日", "");

				yearMonthDay = currentYear + "-" + s;
			}
			//3.时间
			String hourMinute = hours[selectedHourIndex] + ":" + minutes[selectedMinuteIndex];
			
            return yearMonthDay+" "+hourMinute;
		}
		return "";
	}

	/**
	 * Captured once when the activity object is created and read by loadDayLabels each time the
	 * picker opens.
	 */
	Calendar now = Calendar.getInstance();

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_add_task_box, null);
	}

	public void styleDialogWindow(Dialog dialog, Context activity) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		int screenWidth = ScreenUtils.getScreenWidth(activity);

		lp.width = screenWidth;

		dialogWindow.setGravity(Gravity.BOTTOM);

		dialogWindow.setWindowAnimations(R.style.dialogBottomAnimation);
	}

    @Override
    public void bindRadioGroup(View vg, RadioGroup r) {
    }

	@Override
	public void initViews() {
		addTimeView = (TextView) findViewById(R.id.add_task_box_time);
		remindView = (TextView) findViewById(R.id.add_task_box_remind);
		titleEdit = (EditText) findViewById(R.id.add_task_box_title);
		descriptionEdit = (EditText) findViewById(R.id.add_task_box_description);

		// Running this in initViews fills the fallback month, day, hour and minute texts before
		// any submit can happen.
		remindView.setText("创建于" + loadCreatedAt());
	}

	@Override
	protected void initData() {
		addTimeView.setOnClickListener(this);
	}

	@Override
	public void initEvents() {
		// Double-brace initialisation: an anonymous HashMap subclass fills itself in its own
		// instance initializer.
		weekdayNames = new HashMap<Integer, String>() {

			{
				put(Integer.valueOf(1), "日");
				put(Integer.valueOf(2), "一");
				put(Integer.valueOf(3), "二");
				put(Integer.valueOf(4), "三");
				put(Integer.valueOf(5), "四");
				put(Integer.valueOf(6), "五");
				put(Integer.valueOf(7), "六");
			}
		};

		// Hours are "0" to "23" and minutes "0" to "59".
		hours = new String[24];
		for (int i = 0; i < hours.length; i++) {
			hours[i] = "" + i;
		}

		minutes = new String[60];
		for (int i = 0; i < minutes.length; i++) {
			minutes[i] = "" + i;
		}
	}

	@Override
	public void bindTitleBar(View v, TextView left, TextView center, TextView right) {

		left.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.view_titlebar_back, 0, 0, 0);
		right.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.view_title_bar_commit_track, 0, 0, 0);
	}

	public void styleWheel(WheelView wheel) {
		wheel.setTextPaintColor(ContextCompat.getColor(this, R.color.text_grey_cccccc));

		wheel.setVisibilityItemCount(3);

		wheel.setLinePaintColor(ContextCompat.getColor(this, R.color.wheel_line));

		wheel.setLinePaintStrokeWidth(1);

		wheel.setLineMarginSpace(0);
	}

    @Override
	public void onConnectionChanged(boolean isOnConnection) {
	}

    @Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.rightbutton: // Title
			submitTask();
			break;
		case R.id.add_task_box_time: // 选择时间
			showDateTimePicker();
			break;
		default:
			break;
		}
	}

	/**
	 * Only the title is required, and an empty description is still sent. remind_at prefers the
	 * picked time; when toTimestamp of it gives "", the creation-time fields from loadCreatedAt
	 * are used, prefixed with the current year.
	 */
	public void submitTask() {
        String mTitle = titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mTitle)) {
			Toast.makeText(AddTaskBoxActivity.this, getString(R.string.add_task_box_empty_tip), Toast.LENGTH_SHORT).show();
			return;
		}
        String mDescription = descriptionEdit.getText().toString().trim();

        /** 添加通用参数 */
        FormBody.Builder b = new FormBody.Builder().add("token", Session.currentUser.getToken())//
                .add("uid", String.valueOf(Session.currentUser.getId())); //

        /** 添加业务参数 */
        b.add("title", mTitle)//
        .add("description", mDescription)//
        .add("remind_at", "".equals(toTimestamp(selectedRemindAt())) ? toTimestamp(Calendar.getInstance().get(Calendar.YEAR) + "-" + monthText + "-" + dayText + " " + hourText + ":" + minuteText) : toTimestamp(selectedRemindAt()));//

        HttpManager.getInstance()
                .post("https://api.service.example/task/add", b.build(), new AddTaskBoxCallback(this, AddTaskBoxActivity.this));
    }

    /** 显示日期和时间 */
	public void showDateTimePicker() {
		// A new dialog and new wheels are built per call. Only the day wheel is given a starting
		// value here; the hour and minute wheels are just filled.
		Dialog dialog = new Dialog(this, R.style.customMessageDialogStyle);
		dialog.setContentView(R.layout.dialog_task_date);
		dialogCancelView = (TextView) dialog.findViewById(R.id.view_dialog_tv_1);
		dialogTitleView = (TextView) dialog.findViewById(R.id.dialog_task_title);
		dialogConfirmView = (TextView) dialog.findViewById(R.id.view_dialog_tv_2);
		dateWheel = (WheelView) dialog.findViewById(R.id.view_dialog_wheel_date_1);
		hourWheel = (WheelView) dialog.findViewById(R.id.view_dialog_wheel_date_2);
		minuteWheel = (WheelView) dialog.findViewById(R.id.view_dialog_wheel_date_3);

		styleWheel(dateWheel);
		styleWheel(hourWheel);
		styleWheel(minuteWheel);

		{
			// Rebuilding the labels also refreshes the year, month, hour and minute fields from
			// now.
			dates = loadDayLabels();
			dateWheel.setDatas(dates);
			dateWheel.setVisibilityValue("今天");
		}

		{
			hourWheel.setDatas(hours);
		}

		{
			minuteWheel.setDatas(minutes);
		}

		dateWheel.setOnSelectorListener(new TaskDayWheelListener(this));
		hourWheel.setOnSelectorListener(new TaskHourWheelListener(this));
		minuteWheel.setOnSelectorListener(new TaskMinuteWheelListener(this));

		dialogCancelView.setOnClickListener(new TaskBoxCancelListener(this, dialog));
		dialogConfirmView.setOnClickListener(new TaskBoxConfirmListener(this, dialog));

		styleDialogWindow(dialog, this);
		dialog.show();
	}

}
