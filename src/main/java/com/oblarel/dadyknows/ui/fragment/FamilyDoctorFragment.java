/*
 * Shows a health record for either the user or the baby, plus a cover-flow carousel of the user's
 * doctors and shortcuts to find, recommend or scan for a doctor. The userType field holds "1" for
 * the self tab or "2" for the baby tab. Tab clicks change it, and it is passed to the carousel
 * adapter, the record request and the activities that are started. initViews finds the widgets and
 * builds the carousel, initData attaches the click listeners, and initEvents reads the token and
 * sets gendered titles. onResume reloads the doctor list and the record for the current tab each
 * time the screen returns.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.DoctorCoverFlowAdapter;
import com.oblarel.dadyknows.fancycoverflow.FancyCoverFlow;
import com.oblarel.dadyknows.model.BabyInfo;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.model.HealthRecordInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.activity.BasicInfoActivity;
import com.oblarel.dadyknows.ui.activity.CaseHistoryActivity;
import com.oblarel.dadyknows.ui.activity.DoctorRecommendActivity;
import com.oblarel.dadyknows.ui.activity.FindDoctoryActivity;
import com.oblarel.dadyknows.ui.base.BaseFragment;
import com.oblarel.dadyknows.util.HttpManager;
import com.google.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyDoctorFragment extends BaseFragment {
	/**
	 * Holds the token that loadDoctors sends. It is filled only in initEvents, so doctor requests
	 * made before initEvents has run send a null token.
	 */
	private String token;
	
	private TextView selfTab;
	private TextView babyTab;
	
	/**
	 * Starts on the self tab ("1"), which matches selfTab being selected in initViews.
	 */
	private String userType = "1";
	private LinearLayout basicInfoLayout;
	private LinearLayout caseHistoryLayout;
	private LinearLayout reportLayout;
	List<DoctorInfo> doctorList;
	DoctorCoverFlowAdapter doctorAdapter;
	FancyCoverFlow coverFlow;
	/**
	 * Paging for the doctor request: page 1 with up to 20 doctors per request. No code in this
	 * class changes either value.
	 */
	private int page = 1;
	private int limit = 20;
	
	private TextView perfectDegreeText;
	private TextView medicalRecordText;
	private TextView reportText;
	private TextView recordTitleText;
	
	private FrameLayout findDoctorLayout;
	private FrameLayout recommendLayout;
	private FrameLayout scanLayout;

    LinearLayout emptyLayout;
    TextView emptyText;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_my_doctor, container, false);
	}

	@Override
	public void initViews(View view) {
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
        emptyText = (TextView) view.findViewById(R.id.tv_empty);
		selfTab = (TextView) view.findViewById(R.id.tv_self);
		selfTab.setSelected(true);
		babyTab = (TextView) view.findViewById(R.id.tv_baby);
		
		basicInfoLayout = (LinearLayout) view.findViewById(R.id.basicInfoLayout);
		caseHistoryLayout = (LinearLayout) view.findViewById(R.id.caseHistoryLayout);
		reportLayout = (LinearLayout) view.findViewById(R.id.reportLayout);
		
		medicalRecordText = (TextView) view.findViewById(R.id.tv_medicalrecord);
		perfectDegreeText = (TextView) view.findViewById(R.id.tv_perfect_degree);
		reportText = (TextView) view.findViewById(R.id.tv_report);
		recordTitleText = (TextView) view.findViewById(R.id.tv_title);
		
		findDoctorLayout = (FrameLayout) view.findViewById(R.id.findDoctorLayout);
		recommendLayout = (FrameLayout) view.findViewById(R.id.recommendLayout);
		scanLayout = (FrameLayout) view.findViewById(R.id.scanLayout);
		
		coverFlow = (FancyCoverFlow) view.findViewById(R.id.coverflow);
        // Side items are drawn at 40% opacity and 75% scale with full saturation and no rotation,
        // spaced 50 apart. The very large action distance applies the effect to every item,
        // however far it is from the centre.
        coverFlow.setUnselectedAlpha(.4f);
        coverFlow.setUnselectedSaturation(1.f);
        coverFlow.setUnselectedScale(0.75f);
        coverFlow.setMaxRotation(0);
        coverFlow.setSpacing(50);
        coverFlow.setScaleDownGravity(0.5f);
        coverFlow.setActionDistance(Integer.MAX_VALUE);
        
        // The adapter receives the userType right away so carousel items match the tab that is
        // selected at start.
        doctorAdapter = new DoctorCoverFlowAdapter(getActivity(), doctorList);
        doctorAdapter.setUserType(userType);
        coverFlow.setAdapter(doctorAdapter);
	}
	
	/**
	 * Sends a request only while a user is logged in. The callback gets this fragment and the
	 * userType so the reply can be tied to the tab that asked for it.
	 */
	private void loadHealthRecord(String userType) {
        if (Session.currentUser != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", Session.currentUser.getToken());
            params.put("uid", String.valueOf(Session.currentUser.getId()));
            params.put("usertype", userType);

            HttpManager.getInstance().get("https://api.healthapp.example/user/myhealthrecord", params, new HealthRecordCallback(this, getActivity(), userType));
        }
    }
	
	/**
	 * Uses the token field, not the session's token, together with the fixed page and limit
	 * values.
	 */
	private void loadDoctors() {
		if (Session.currentUser != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("uid", String.valueOf(Session.currentUser.getId()));
			params.put("page", "" + page);
			params.put("limit", "" + limit);

			HttpManager.getInstance().get("https://api.healthapp.example/user/mydoctor", params, new DoctorListCallback(this, getActivity()));
		}
	}
	
	/**
	 * Per-tab record slots. Nothing in this class assigns them.
	 */
	HealthRecordInfo babyRecord;
	HealthRecordInfo selfRecord;
	
	/**
	 * A null record leaves the previous text on screen. The medical record and report lines show
	 * "time hospital" only when their red_point flag is set, and they are blanked otherwise. The
	 * report row is clickable only while it has content.
	 */
	void showHealthRecord(HealthRecordInfo record) {
        if (record != null) {
            perfectDegreeText.setText("" + record.getUser_info().getPerfect_degree());
            if (record.getMedical_record().isRed_point()) {
                medicalRecordText.setText(record.getMedical_record().getCreate_time()
                        + " " + record.getMedical_record().getHospital_name());
            } else {
                medicalRecordText.setText("");
            }
            if (record.getReport().isRed_point()) {
                reportText.setText(record.getReport().getCreate_time()
                        + " " + record.getReport().getHospital_name());
                reportLayout.setClickable(true);
            } else {
                reportText.setText("");
                reportLayout.setClickable(false);
            }
        }
    }
	
	/**
	 * Every click, apart from carousel items, is sent to this fragment's onClick. Carousel items
	 * go to a separate DoctorItemClickListener.
	 */
	@Override
	public void initData() {
		basicInfoLayout.setOnClickListener(this);
		caseHistoryLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		selfTab.setOnClickListener(this);
		babyTab.setOnClickListener(this);
		
		findDoctorLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		
		coverFlow.setOnItemClickListener(new DoctorItemClickListener(this));
	}

	/**
	 * Gender 1 gets one title wording and gender 2 another. Any other value keeps the layout's
	 * text. The same check is repeated when the self tab is clicked.
	 */
	@Override
	public void initEvents() {
        if (Session.currentUser != null) {
            token = Session.currentUser.getToken();

            if (Session.currentUser.getGender() == 1) {
                selfTab.setText("她的健康档案");
                recordTitleText.setText("她的健康档案");
            } else if (Session.currentUser.getGender() == 2) {
                selfTab.setText("我的健康档案");
                recordTitleText.setText("我的健康档案");
            }
        }
	}
	
	@Override
    public void onClick(View v) {
        // The base handler runs first for every click before the switch on the view id.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.basicInfoLayout:
        	Intent basicInfoIntent = new Intent(getActivity(), BasicInfoActivity.class);
        	basicInfoIntent.putExtra("userType", userType);
        	startActivity(basicInfoIntent);
            break;
        case R.id.caseHistoryLayout:
        	Intent caseHistoryIntent;
            // The self tab always opens the case history. The baby tab opens it only when a baby
            // with a non-zero id exists; otherwise a toast is shown and the basic-info screen
            // opens instead, still carrying userType.
            if (userType.equals("1")) {
                caseHistoryIntent = new Intent(getActivity(), CaseHistoryActivity.class);
            } else {
                BabyInfo babyInfo = Session.currentUser.getBaby_info();
                if (babyInfo != null && babyInfo.getId() != 0) {
                    caseHistoryIntent = new Intent(getActivity(), CaseHistoryActivity.class);
                } else {
                    Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
                    caseHistoryIntent = new Intent(getActivity(), BasicInfoActivity.class);
                }
            }

            caseHistoryIntent.putExtra("userType", userType);
            startActivity(caseHistoryIntent);
            break;
        // Switching tabs updates the adapter, the title and the selected states, then requests
        // that tab's record. The displayed record is replaced only when the callback delivers it.
        case R.id.tv_self:
        	userType = "1";
        	doctorAdapter.setUserType(userType);
        	
        	if (Session.currentUser.getGender() == 1) {
                recordTitleText.setText("她的健康档案");
            } else if (Session.currentUser.getGender() == 2) {
                recordTitleText.setText("我的健康档案");
            }
        	selfTab.setSelected(true);
        	babyTab.setSelected(false);
        	loadHealthRecord(userType);
        	break;
        case R.id.tv_baby:
        	userType = "2";
        	doctorAdapter.setUserType(userType);
        	
        	// The baby tab clears the record title instead of choosing a gendered one.
        	recordTitleText.setText("");
        	selfTab.setSelected(false);
        	babyTab.setSelected(true);
        	loadHealthRecord(userType);
        	break;
        case R.id.findDoctorLayout:
        	Intent findDoctorIntent = new Intent(getActivity(), FindDoctoryActivity.class);
            startActivity(findDoctorIntent);
        	break;
        case R.id.recommendLayout:
        	Intent recommendIntent = new Intent(getActivity(), DoctorRecommendActivity.class);
            startActivity(recommendIntent);
        	break;
        case R.id.scanLayout:
        	// Without the camera permission, only a permission request is made. The user has to
        	// click again after granting it to open the scanner.
        	if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
	        	 ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0x1111);
	        }else {
	        	Intent scanIntent = new Intent(getActivity(), CaptureActivity.class);
	        	// The scan is started from the host activity, so the result with request code
	        	// 0x1112 reaches the activity's onActivityResult, not this fragment's.
	        	getActivity().startActivityForResult(scanIntent, 0x1112);
	        }
        	break;
        default:
            break;
        }
    }
	
	@Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so changes made in screens opened from here show up
        // when the user returns.
        loadDoctors();
        loadHealthRecord(userType);
    }

	@Override
	public void onConnectionChanged(boolean isConnected) {
		
	}

}
