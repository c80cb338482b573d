/*
 * Shows one medical record and requests it again on every onResume, so changes made in
 * PatientConditionActivity appear on return. The three id arrays are parallel: index 0 is the sick
 * description through index 4, medication. initViews builds one text view, grid and image adapter
 * per index, initData wires the row clicks and per-section grid listeners, and showCaseHistory
 * fills them from a loaded record. A row opens the editor only once caseHistoryInfo is set,
 * passing the row's index as "flag".
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.ImageGridAdapter;
import com.oblarel.dadyknows.model.CaseHistoryDescription;
import com.oblarel.dadyknows.model.CaseHistoryDetailInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.view.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One medical record ("rid"): where and when it was treated, and its five sections (text and
 * pictures). A section's row opens PatientConditionActivity to edit it; the record is loaded again
 * on return.
 */
public class EditCaseHistoryDetailActivity extends BaseActivity {
    /**
     * All three arrays must keep the same length and order. Index i in each names the same section
     * and is also the "flag" sent to PatientConditionActivity.
     */
    private static final int[] SECTION_ROWS = {R.id.sick_describe_layout, R.id.disease_layout,
            R.id.doctor_advice_layout, R.id.inspection_layout, R.id.medication_layout};
    private static final int[] SECTION_TEXTS = {R.id.sick_describe_text, R.id.disease_text,
            R.id.doctor_advice_text, R.id.inspection_text, R.id.medication_text};
    private static final int[] SECTION_GRIDS = {R.id.sick_describe_grid, R.id.disease_grid,
            R.id.doctor_advice_grid, R.id.inspection_grid, R.id.medication_grid};

    private String rid;
    private TextView curetimeText, hospitalText, departmentText, doctorText;
    /**
     * Sized 5 to match the id arrays, and filled in initViews.
     */
    private final TextView[] sectionTexts = new TextView[5];
    private final CustomGridView[] sectionGrids = new CustomGridView[5];
    private final ImageGridAdapter[] gridAdapters = new ImageGridAdapter[5];
    CaseHistoryDetailInfo caseHistoryInfo;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_edit_case_history_detail, null);
    }

    @Override
    public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right) {
        title.setText("档案详情");
    }

    @Override
    public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {
    }

    @Override
    public void initViews() {
        curetimeText = (TextView) findViewById(R.id.curetime_text);
        hospitalText = (TextView) findViewById(R.id.hospital_text);
        departmentText = (TextView) findViewById(R.id.department_text);
        doctorText = (TextView) findViewById(R.id.doctor_text);
        for (int i = 0; i < 5; i++) {
            sectionTexts[i] = (TextView) findViewById(SECTION_TEXTS[i]);
            sectionGrids[i] = (CustomGridView) findViewById(SECTION_GRIDS[i]);
            // Each adapter starts with an empty path list, so its grid shows nothing until a
            // record is loaded.
            gridAdapters[i] = new ImageGridAdapter(this, new ArrayList<String>());
            sectionGrids[i].setAdapter(gridAdapters[i]);
        }
    }

    @Override
    protected void initData() {
        for (int row : SECTION_ROWS) {
            findViewById(row).setOnClickListener(this);
        }
        // The grid indexes here follow the same section order as the id arrays.
        sectionGrids[0].setOnItemClickListener(new EditCaseHistorySickDescribeGridListener(this));
        sectionGrids[1].setOnItemClickListener(new EditCaseHistoryDiseaseGridListener(this));
        sectionGrids[2].setOnItemClickListener(new EditCaseHistoryDoctorAdviceGridListener(this));
        sectionGrids[3].setOnItemClickListener(new EditCaseHistoryInspectionGridListener(this));
        sectionGrids[4].setOnItemClickListener(new EditCaseHistoryMedicationGridListener(this));
    }

    @Override
    public void initEvents() {
        // onResume sends rid to the server, so it has to be read from the intent before the first
        // onResume.
        rid = getIntent().getStringExtra("rid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Needs a signed-in user, because currentUser is dereferenced without a check.
        params.put("token", Session.currentUser.getToken());
        params.put("rid", rid);
        HttpManager.getInstance().get("https://api.health.example/medicalrecord/medicalrecorddetail", params, new EditCaseHistoryDetailCallback(this, this));
    }

    final void showCaseHistory(CaseHistoryDetailInfo info) {
        // The cure time arrives as seconds in a string and is multiplied by 1000 for milliseconds:
        // "86400" becomes 86400000. A null or non-numeric value makes parseLong throw
        // NumberFormatException.
        curetimeText.setText(DateFormat.format("yyyy-MM-dd", Long.parseLong(info.getCuretime()) * 1000));
        hospitalText.setText(info.getHospital_name());
        departmentText.setText(info.getDepartment_name());
        doctorText.setText(info.getDoctor_name());
        CaseHistoryDescription[] sections = {info.getSick_describe(), info.getDisease(),
                info.getDoctor_advice(), info.getInspection(), info.getMedication()};
        for (int i = 0; i < 5; i++) {
            // A null section shows empty text and an empty grid rather than failing; a null image
            // list is treated the same way.
            sectionTexts[i].setText(sections[i] == null ? "" : sections[i].getTxt());
            gridAdapters[i].setPaths(sections[i] == null || sections[i].getImgs() == null
                    ? new ArrayList<String>() : sections[i].getImgs());
            // The grid redraws only after it is notified of the new paths.
            gridAdapters[i].notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        for (int i = 0; i < SECTION_ROWS.length; i++) {
            // Clicks that come before a record has loaded do nothing.
            if (v.getId() == SECTION_ROWS[i] && caseHistoryInfo != null) {
                Intent intent = new Intent(this, PatientConditionActivity.class);
                intent.putExtra("flag", i);
                intent.putExtra("caseHistoryInfo", caseHistoryInfo);
                startActivity(intent);
            }
        }
    }
}
