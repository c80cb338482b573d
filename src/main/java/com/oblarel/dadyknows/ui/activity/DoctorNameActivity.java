package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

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
  int page = 1;
  int pageSize = 10;
  String selectedDoctorId;
  
  final void loadDoctors(String paramString, int paramInt1, int paramInt2)
  {
    if (paramInt1 != 1) {
      showLoading();
    }
    HashMap localHashMap = new HashMap();
    Map localMap = localHashMap;
    String str = Session.currentUser.getToken();
    localMap.put("token", str);
    localHashMap.put("id", paramString);
    localMap.put("page", String.valueOf(paramInt1));
    localMap.put("limit", String.valueOf(paramInt2));
    str = "https://api.oblarel.com/base/alldoctor";
    HttpManager.getInstance().get(str, localHashMap, new DoctorListCallback(this, this));
  }
  
  @Override
  public void bindRadioGroup(View paramView, RadioGroup paramRadioGroup) {}
  
  @Override
  public void bindTitleBar(View paramView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    String str = "医生姓名";
    paramTextView2.setText(str);
    paramTextView3.setText("保存");
    paramTextView3.setTextColor(ContextCompat.getColor(this, 2131558523));
  }
  
  @Override
  public View createContentView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130968615, null);
  }
  
  @Override
  protected void initData()
  {
    this.doctorList.setOnItemClickListener(new DoctorItemClickListener(this));
    this.doctorList.setOnLoadMoreListener(new DoctorLoadMoreListener(this));
    this.swipeRefreshLayout.setOnRefreshListener(new DoctorRefreshListener(this));
  }
  
  @Override
  public void initEvents()
  {
    this.doctors = new ArrayList<>();
    Intent localIntent = getIntent();
    String str1 = "departmentId";
    String str2 = localIntent.getStringExtra(str1);
    this.departmentId = str2;
    String str3 = this.departmentId;
    int i = this.page;
    int j = this.pageSize;
    loadDoctors(str3, i, j);
  }
  
  @Override
  public void initViews()
  {
    this.swipeRefreshLayout.setEnabled(true);
    this.nameView = ((TextView)findViewById(2131624060));
    this.doctorList = ((LoadMoreListView)findViewById(2131624129));
    this.doctorList.setAutoLoadMoreEnable(true);
    this.doctorList.setSwipeRefreshLayout(this.swipeRefreshLayout);
    this.doctorAdapter = new DoctorNameAdapter(this, this.doctors);
    this.doctorList.setAdapter(this.doctorAdapter);
  }
  
  @Override
  public void onClick(View paramView)
  {
    super.onClick(paramView);
    int i = paramView.getId();
    switch (i)
    {
    default: 
      break;
    case 2131624377: 
      Intent localIntent = new Intent();
      localIntent.putExtra("doctorName", this.nameView.getText().toString().trim());
      localIntent.putExtra("doctorId", this.selectedDoctorId);
      setResult(-1, localIntent);
      finish();
      break;
    }
  }
  
  @Override
  public void onConnectionChanged(boolean paramBoolean) {}
}
