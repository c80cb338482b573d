/*
 * Lists the doctors of one department, page by page, and returns a chosen doctor to the screen
 * that started it. The department id comes from the intent. page and pageSize set the request's
 * "page" and "limit" values. The item-click, load-more and refresh listeners each get this
 * activity, so they share its fields. Tapping save returns RESULT_OK with the text in the
 * selected-name view and selectedDoctorId.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.DoctorNameAdapter;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorNameActivity
  extends BaseActivity
{
  TextView nameView;
  String departmentId;
  LoadMoreListView doctorList;
  List<DoctorInfo> doctors;
  DoctorNameAdapter doctorAdapter;
  /**
   * Starts at 1 with 10 per page. loadDoctors receives both as parameters.
   */
  int page = 1;
  int pageSize = 10;
  /**
   * Null until assigned, and returned as it is on save, so a caller can get a null id.
   */
  String selectedDoctorId;
  
  /**
   * Shows the loading indicator only after the first page. For example, page 1 shows none and page
   * 2 shows it. DoctorListCallback handles the reply.
   */
  final void loadDoctors(String departmentId, int page, int pageSize)
  {
    if (page != 1) {
      showLoading();
    }
    Map<String, String> params = new HashMap<>();
    params.put("token", Session.currentUser.getToken());
    params.put("id", departmentId);
    params.put("page", String.valueOf(page));
    params.put("limit", String.valueOf(pageSize));
    HttpManager.getInstance().get("https://api.oblarel.com/base/alldoctor", params, new DoctorListCallback(this, this));
  }
  
  @Override
  public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {}
  
  @Override
  public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right)
  {
    title.setText("医生姓名");
    right.setText("保存");
    right.setTextColor(ContextCompat.getColor(this, R.color.comment_action));
  }
  
  @Override
  public View createContentView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.activity_doctor_name, null);
  }
  
  @Override
  protected void initData()
  {
    // All three listeners get this activity, so paging and refresh go through its fields.
    this.doctorList.setOnItemClickListener(new DoctorItemClickListener(this));
    this.doctorList.setOnLoadMoreListener(new DoctorLoadMoreListener(this));
    this.swipeRefreshLayout.setOnRefreshListener(new DoctorRefreshListener(this));
  }
  
  @Override
  public void initEvents()
  {
    this.doctors = new ArrayList<>();
    // The department id must be read before the first load, which sends it as "id".
    this.departmentId = getIntent().getStringExtra("departmentId");
    loadDoctors(this.departmentId, this.page, this.pageSize);
  }
  
  @Override
  public void initViews()
  {
    // Turns on the inherited pull-to-refresh layout and hands the same layout to the list.
    this.swipeRefreshLayout.setEnabled(true);
    this.nameView = (TextView) findViewById(R.id.selected_name);
    this.doctorList = (LoadMoreListView) findViewById(R.id.doctor_name_list);
    this.doctorList.setAutoLoadMoreEnable(true);
    this.doctorList.setSwipeRefreshLayout(this.swipeRefreshLayout);
    this.doctorAdapter = new DoctorNameAdapter(this, this.doctors);
    this.doctorList.setAdapter(this.doctorAdapter);
  }
  
  @Override
  public void onClick(View view)
  {
    super.onClick(view);
    switch (view.getId())
    {
    default: 
      break;
    case R.id.rightbutton: 
      Intent intent = new Intent();
      // The name comes from the on-screen text, trimmed, not from the list. RESULT_OK is returned
      // even if no doctor was selected.
      intent.putExtra("doctorName", this.nameView.getText().toString().trim());
      intent.putExtra("doctorId", this.selectedDoctorId);
      setResult(RESULT_OK, intent);
      finish();
      break;
    }
  }
  
  @Override
  public void onConnectionChanged(boolean connected) {}
}
