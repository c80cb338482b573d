/*
 * Requests the department list and the first page of famous doctors when the screen starts, each
 * feeding its own list and adapter. The lists, the chosen department id, the keyword and the
 * doctors page are package-visible so the FindDoctory listener and callback classes can fill them
 * and act on clicks. The activity itself only builds views and wires up those classes.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.DepartmentAdapter;
import com.oblarel.dadyknows.adapter.DoctorListAdapter;
import com.oblarel.dadyknows.model.DepartmentInfo;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.model.Doctors;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.view.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找医生: the departments, a keyword search in the chosen department, and the famous doctors.
 */
public class FindDoctoryActivity extends BaseActivity {
    EditText searchEdit;
    private TextView searchButton;
    private CustomGridView departmentGrid;
    private RecyclerView doctorList;

    List<DepartmentInfo> departments = new ArrayList<>();
    DepartmentAdapter departmentAdapter;
    /**
     * Stays 0 until a department is chosen.
     */
    int selectedDepartmentId;
    /**
     * Null until a search sets it.
     */
    String keyword;

    /**
     * The last doctors page received, null before any reply.
     */
    Doctors doctors;
    List<DoctorInfo> doctorInfos = new ArrayList<>();
    DoctorListAdapter doctorAdapter;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_find_doctory, null);
    }

    @Override
    public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right) {
        title.setText("找医生");
    }

    @Override
    public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {
    }

    @Override
    public void initViews() {
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchButton = (TextView) findViewById(R.id.search_button);
        departmentGrid = (CustomGridView) findViewById(R.id.department_grid);
        departmentAdapter = new DepartmentAdapter(this, departments);
        departmentGrid.setAdapter(departmentAdapter);
        doctorList = (RecyclerView) findViewById(R.id.doctor_list);
        doctorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off on the list.
        doctorList.setNestedScrollingEnabled(false);
        doctorAdapter = new DoctorListAdapter(this, doctorInfos);
        doctorList.setAdapter(doctorAdapter);
    }

    @Override
    protected void initData() {
        departmentGrid.setOnItemClickListener(new FindDoctoryDepartmentClickListener(this));
        // The search button and the keyboard's action key each get their own listener.
        searchButton.setOnClickListener(new FindDoctorySearchClickListener(this));
        searchEdit.setOnEditorActionListener(new FindDoctorySearchEditorListener(this));
        doctorAdapter.setOnItemClickListener(new FindDoctoryDoctorClickListener(this));
    }

    @Override
    public void initEvents() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Session.currentUser.getToken());
        // The two requests are sent one after the other without waiting, so their replies can
        // arrive in either order.
        HttpManager.getInstance().get("https://api.oblarel.com/base/departments", params, new FindDoctoryDepartmentsCallback(this, this));

        Map<String, String> doctorParams = new HashMap<>();
        doctorParams.put("token", Session.currentUser.getToken());
        // Asks for page 1 with up to ten doctors.
        doctorParams.put("page", "1");
        doctorParams.put("limit", "10");
        HttpManager.getInstance().get("https://api.oblarel.com/doctor/famous", doctorParams, new FindDoctoryDoctorsCallback(this, this));
    }
}
