/*
 * Collects a visit record's date, hospital, department and doctor, then posts it to the server.
 * The date starts at now and can be changed in a bottom dialog with year, month and day wheels.
 * Hospital and doctor come back from other activities through onActivityResult, while departments
 * are fetched per hospital and picked from a single wheel. Choices must be made in order: a
 * department needs a hospital id and a doctor needs a department id, and picking a new hospital
 * clears both. submitCase checks the three labels, then sends the ids and the date in seconds with
 * the session token and user id.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DepartmentInfo;
import com.oblarel.dadyknows.model.Departments;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;
import com.oblarel.dadyknows.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 
 * @Description 添加就诊记录
 */
public class AddCaseHistoryActivity extends BaseActivity {

	/**
	 * Request codes that let onActivityResult tell a hospital result from a doctor result.
	 */
	private final int requestHospital = 0x1110;
	private final int requestDoctor = 0x1111;
	
	private TextView hospitalView;
	
	/**
	 * These fields are package-visible, unlike the private ones, so other classes in this package
	 * can read or set them directly.
	 */
	TextView departmentView;
	TextView doctorView;
	/**
	 * Each choice is held as a display name and an id; submitCase validates the labels but posts
	 * only the ids.
	 */
	private String hospitalName;
	private String hospitalId;
	String departmentName;
	String departmentId;
	String doctorName;
	String doctorId;
	
	/**
	 * Read once in initEvents from the launching intent and used only when the bid parameter is
	 * built.
	 */
	private String userType;
	
	/**
	 * Both show methods reassign these, so they point at the buttons of the most recently built
	 * dialog.
	 */
	private TextView dialogLeftView, dialogRightView;
	
	/**
	 * Date picker state: selectedYear and selectedDay hold wheel text, while selectedMonthIndex is
	 * a 0-based position in months, matching Calendar.MONTH.
	 */
	private String[] years;
	private WheelView yearWheel;
	String selectedYear;
	String[] months;
	private WheelView monthWheel;
	int selectedMonthIndex;
	private WheelView listWheel;
	TextView dateView;
	String[] dayItems;
	WheelView dayWheel;
	String selectedDay;
	/**
	 * Visit time in whole seconds since the epoch, as posted in the curetime form field.
	 */
	long curetime;
	
	/**
	 * departmentNames caches the picker items for the current hospital. When it is null or empty,
	 * the next department tap loads the list again, and a new hospital result sets it back to
	 * null.
	 */
	String[] departmentNames;
	List<DepartmentInfo> departmentList;
	Departments departmentsData;

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_add_case_history, null);
	}

	@Override
	public void initViews() {
		dateView = (TextView) findViewById(R.id.add_case_history_date);
		hospitalView = (TextView) findViewById(R.id.add_case_history_hospital);
		departmentView = (TextView) findViewById(R.id.add_case_history_department);
		doctorView = (TextView) findViewById(R.id.add_case_history_doctor);
	}

	@Override
	protected void initData() {
		dateView.setOnClickListener(this);
		hospitalView.setOnClickListener(this);
		departmentView.setOnClickListener(this);
		doctorView.setOnClickListener(this);
	}

	@Override
	public void initEvents() {
		userType = getIntent().getStringExtra("userType");
		
		final Calendar now = Calendar.getInstance();
		// Dividing by 1000 truncates to whole seconds, and the display line multiplies back, so
		// the shown date and the posted value come from the same instant.
		curetime = now.getTimeInMillis() / 1000;
		dateView.setText(DateFormat.format("yyyy-MM-dd", curetime * 1000).toString());
	}

	@Override
	public void bindTitleBar(View v, TextView left, TextView center, TextView right) {
		center.setText("新增档案");

		right.setText("保存");
		right.setTextColor(ContextCompat.getColor(this, R.color.bule_2d92ea));
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first, then this switch adds the screen's own buttons, including
		// the right title button that saves.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.rightbutton:
			submitCase();
			break;
		case R.id.add_case_history_date:
			showDatePicker();
			break;
		case R.id.add_case_history_hospital:
			Intent intent = new Intent(AddCaseHistoryActivity.this, HospitalLocationActivity.class);
			startActivityForResult(intent, requestHospital);
			break;
		case R.id.add_case_history_department:
			// Three cases: with no hospital yet, a prompt is shown; with a hospital but no cached
			// names, a fetch starts for that hospital; otherwise the cached names open the picker
			// without a network call.
			if (TextUtils.isEmpty(hospitalId)) {
				Toast.makeText(AddCaseHistoryActivity.this, "请选择医院", Toast.LENGTH_SHORT).show();
			} else if (departmentNames == null || departmentNames.length == 0) {
				loadDepartments(hospitalId);
			} else {
				showDepartmentPicker(departmentNames);
			}
			break;
		case R.id.add_case_history_doctor:
			// The doctor list activity is given departmentId, so it cannot open before a
			// department is chosen.
			if (TextUtils.isEmpty(departmentId)) {
				Toast.makeText(AddCaseHistoryActivity.this, "请选择科室", Toast.LENGTH_SHORT).show();
			} else {
				Intent doctorIntent = new Intent(AddCaseHistoryActivity.this, DoctorNameActivity.class);
				doctorIntent.putExtra("departmentId", departmentId);
				startActivityForResult(doctorIntent, requestDoctor);
			}
			break;
		default:
			break;
		}
	}

    @Override
    public void bindRadioGroup(View vg, RadioGroup r) {
    }
	
    @Override
	public void onConnectionChanged(boolean isOnConnection) {
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or empty return carries no intent, so both branches are skipped and earlier
		// choices stay as they were.
		if (data == null) {
			return;
		}

		if (requestCode == requestHospital && resultCode == Activity.RESULT_OK) {
			hospitalName = data.getStringExtra("hospitalName");
			hospitalId = data.getStringExtra("hospitalId");

			hospitalView.setText(hospitalName);
			
			//重置
			departmentView.setText("");
			// Clearing the cache forces the next department tap to fetch the new hospital's list
			// instead of reusing the old one.
			departmentNames = null;
			departmentName = null;
			departmentId = null;
			// a doctor belongs to one hospital's department, so the old choice cannot carry over
			doctorView.setText("");
			doctorName = null;
			doctorId = null;
		}
		// Only the doctor fields change here; hospital and department stay as chosen.
		if (requestCode == requestDoctor && resultCode == Activity.RESULT_OK) {
			doctorName = data.getStringExtra("doctorName");
			doctorId = data.getStringExtra("doctorId");

			doctorView.setText(doctorName);
		}
	}

	private void submitCase() {
		// Checks run on the visible labels in the order hospital, department, doctor, and stop at
		// the first empty one with a prompt; the ids themselves are not checked.
		hospitalName = hospitalView.getText().toString().trim();
		if (TextUtils.isEmpty(hospitalName)) {
			Toast.makeText(AddCaseHistoryActivity.this, "请选择医院", Toast.LENGTH_SHORT).show();
			return;
		}
		departmentName = departmentView.getText().toString().trim();
		if (TextUtils.isEmpty(departmentName)) {
			Toast.makeText(AddCaseHistoryActivity.this, "请选择科室", Toast.LENGTH_SHORT).show();
			return;
		}
		doctorName = doctorView.getText().toString().trim();
		if (TextUtils.isEmpty(doctorName)) {
			Toast.makeText(AddCaseHistoryActivity.this, "请选择医生", Toast.LENGTH_SHORT).show();
			return;
		}
		
		/** 添加通用参数 */
        FormBody.Builder b = new FormBody.Builder().add("token", Session.currentUser.getToken())//
                .add("uid", String.valueOf(Session.currentUser.getId()))//
				// userType 为 "2" 时传宝宝的 bid，否则传空
				.add("bid", userType.equals("2") ? String.valueOf(Session.currentUser.getBaby_id() == 0 ? "" : Session.currentUser.getBaby_id()) : ""); 
				

        /** 添加请求参数 */
		b.add("curetime", String.valueOf(curetime));
		// Only the ids and the seconds value are sent; the names read above serve only as the
		// emptiness checks.
		b.add("hospitalId", hospitalId);
		b.add("departmentId", departmentId);
		b.add("doctorId", doctorId);
        HttpManager.getInstance().post("https://api.service.example/medicalrecord/addmedicalrecord", b.build(),
                new AddCaseHistoryCallback(this, AddCaseHistoryActivity.this));
	}

	/**
	 * Builds a fresh dialog on each call with one wheel filled from items. The wheel and both
	 * buttons get listeners built with this activity, and the buttons also get the dialog.
	 */
	public void showDepartmentPicker(String[] items) {
		final Dialog dialog = new Dialog(this, R.style.customMessageDialogStyle);
		dialog.setContentView(R.layout.dialog_case_type_only);
		dialogLeftView = (TextView) dialog.findViewById(R.id.view_dialog_tv_1);
		dialogRightView = (TextView) dialog.findViewById(R.id.view_dialog_tv_2);
		listWheel = (WheelView) dialog.findViewById(R.id.view_dialog_wheel_list);


		dialogLeftView.setOnClickListener(new CaseDialogDismissListener(this, dialog));
		dialogRightView.setOnClickListener(new CaseTypeConfirmListener(this, dialog));

		styleWheel(listWheel);
		listWheel.setDatas(items);
		listWheel.setOnSelectorListener(new DepartmentWheelListener(this));

		styleDialogWindow(dialog, this);
		dialog.show();
	}

	/**
	 * Every call rebuilds the three wheels and resets them to today, so a date picked earlier is
	 * not shown again when the dialog reopens.
	 */
	public void showDatePicker() {
		final Dialog dialog = new Dialog(this, R.style.customMessageDialogStyle);
		dialog.setContentView(R.layout.dialog_case_date);
		dialogLeftView = (TextView) dialog.findViewById(R.id.view_dialog_tv_1);
		dialogRightView = (TextView) dialog.findViewById(R.id.view_dialog_tv_2);
		yearWheel = (WheelView) dialog.findViewById(R.id.view_dialog_wheel_case_year);
		monthWheel = (WheelView) dialog.findViewById(R.id.view_dialog_wheel_date_1);
		dayWheel = (WheelView) dialog.findViewById(R.id.view_dialog_wheel_case_day);


		
		styleWheel(yearWheel);
		styleWheel(monthWheel);
		styleWheel(dayWheel);
		
		{ // year
			years = loadYears();
			yearWheel.setDatas(years);
			// The year list ends at the current year, so its last element is this year.
			selectedYear = years[years.length - 1];
			yearWheel.setVisibilityValue(selectedYear);
		}

		{ // month
			months = loadMonths();
			monthWheel.setDatas(months);
			// Calendar.MONTH is 0-based, which matches the index into months; for example, index 0
			// is "01".
			selectedMonthIndex = Calendar.getInstance().get(Calendar.MONTH);
			monthWheel.setVisibilityValue(selectedMonthIndex);
		}

		{ // day
			Calendar c = Calendar.getInstance();
			// Day items are sized for the current month, e.g. "01" through "30" for a 30-day
			// month, and DAY_OF_MONTH minus one is today's index in them.
			dayItems = daysInMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
			dayWheel.setDatas(dayItems);
			// selectedDay is padded like the wheel items, e.g. "05".
			dayWheel.setVisibilityValue(selectedDay = dayItems[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1]);
		}

		yearWheel.setOnSelectorListener(new AddCaseHistoryYearWheelListener(this));
		monthWheel.setOnSelectorListener(new AddCaseHistoryMonthWheelListener(this));
		dayWheel.setOnSelectorListener(new AddCaseHistoryDayWheelListener(this));

		dialogLeftView.setOnClickListener(new CaseDialogCancelListener(this, dialog));
		dialogRightView.setOnClickListener(new DateConfirmListener(this, dialog));

		styleDialogWindow(dialog, this);
		dialog.show();
	}

	/**
	 * Returns every year from 1970 through the current year as text, oldest first; if the current
	 * year is Y, the array has Y - 1969 entries.
	 */
	private String[] loadYears() {
		int curYear = Calendar.getInstance().get(Calendar.YEAR);

		List<Integer> list = new ArrayList<Integer>();
		for (int i = 1970; i <= curYear; i++) {
			list.add(Integer.valueOf(i));
		}
		String[] ret = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			ret[i] = "" + list.get(i);
		}

		return ret;
	}

	private String[] loadMonths() {
		// Two-digit labels in calendar order, so index i is month i + 1.
		String[] ret = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", };

		return ret;
	}

	/**
	 * month is 0-based, as in Calendar.MONTH. The count comes from getActualMaximum on a calendar
	 * moved to that year and month, and numbers below 10 get a leading zero, so month 1 of a leap
	 * year yields 29 items ending in "29".
	 */
	String[] daysInMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		int daySize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		String[] ret = new String[daySize];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = ((i + 1) < 10) ? ("0" + (i + 1)) : "" + (i + 1);
		}
		return ret;
	}

	/**
	 * Sends the session token and hospital id as GET parameters, so Session.currentUser must be
	 * set; the response goes to a DepartmentListCallback built with this activity.
	 */
	public void loadDepartments(String hospitalId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", Session.currentUser.getToken());
		params.put("id", hospitalId);
        HttpManager.getInstance().get("https://api.service.example/base/alldepartment", params,
                new DepartmentListCallback(this, AddCaseHistoryActivity.this));
	}

	/**
	 * Stretches the dialog to the screen width, anchors it to the bottom edge and applies the
	 * dialogBottomAnimation style by editing the window's attributes object in place.
	 */
	public void styleDialogWindow(Dialog dialog, Context activity) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		int screenWidth = ScreenUtils.getScreenWidth(activity);

		lp.width = screenWidth;

		dialogWindow.setGravity(Gravity.BOTTOM);

		dialogWindow.setWindowAnimations(R.style.dialogBottomAnimation);
	}

	public void styleWheel(WheelView wheel) {
		wheel.setTextPaintColor(ContextCompat.getColor(this, R.color.text_grey_cccccc));

		// Three rows are visible at once.
		wheel.setVisibilityItemCount(3);

		wheel.setLinePaintColor(ContextCompat.getColor(this, R.color.wheel_line));

		wheel.setLinePaintStrokeWidth(1);

		wheel.setLineMarginSpace(0);
	}
}
