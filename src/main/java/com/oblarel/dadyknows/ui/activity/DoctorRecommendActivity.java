package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import androidx.core.content.ContextCompat;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.adapter.DepartmentChoiceAdapter;
import com.oblarel.dadyknows.adapter.DoctorListAdapter;
import com.oblarel.dadyknows.asset.AssetReader;
import com.oblarel.dadyknows.model.DepartmentInfo;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.model.Doctors;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;
import com.oblarel.dadyknows.view.CustomGridView;
import com.oblarel.dadyknows.view.LoadMoreRecyclerView;
import com.oblarel.dadyknows.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorRecommendActivity
  extends BaseActivity
{
  private List<String> cityNames;
  List<String> cityCodes;
  TextView cityView;
  private CustomGridView departmentGrid;
  DepartmentChoiceAdapter departmentAdapter;
  DoctorListAdapter doctorAdapter;
  List<DoctorInfo> doctors;
  LoadMoreRecyclerView doctorList;
  private TextView dialogCancelView;
  private TextView dialogConfirmView;
  WheelView cityWheel;
  Doctors doctorsPage;
  String cityName;
  String cityId;
  List<DepartmentInfo> departments;
  int currentPage = 1;
  private int pageSize = 10;
  int departmentIndex;
  int doctorType = -1;
  
  private void initContentView()
  {
    // city names and codes come from the bundled city.json asset
    String str1 = AssetReader.readAsset(this, "city.json");
    try
    {
      JSONArray localJSONArray = new JSONArray(str1);
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        JSONObject localObject1 = (JSONObject)localJSONArray.get(i);
        String str2 = localObject1.optString("name");
        String str3 = localObject1.optString("code");
        this.cityNames.add(i, str2);
        this.cityCodes.add(i, str3);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public void applyDialogLayout(Dialog paramDialog, Context paramContext)
  {
    Window localWindow1 = paramDialog.getWindow();
    localWindow1.getAttributes().width = ScreenUtils.getScreenWidth(paramContext);
    localWindow1.setGravity(80);
    localWindow1.setWindowAnimations(2131296464);
  }
  
  @Override
  public void bindRadioGroup(View paramView, RadioGroup paramRadioGroup) {}
  
  @Override
  public void bindTitleBar(View paramView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    String str = "名医馆";
    paramTextView2.setText(str);
  }
  
  @Override
  public View createContentView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130968616, null);
  }
  
  @Override
  protected void initData()
  {
    this.cityView.setOnClickListener(this);
    this.doctorAdapter.setOnItemClickListener(new DoctorSelectListener(this));
    this.departmentGrid.setOnItemClickListener(new DepartmentItemClickListener(this));
    this.doctorList.setOnLoadMoreListener(new RecommendLoadMoreListener(this));
    this.swipeRefreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));
  }
  
  @Override
  public void initEvents()
  {
    this.doctors = new ArrayList<>();
    this.cityNames = new ArrayList<>();
    this.cityCodes = new ArrayList<>();
    initContentView();
    this.cityView.setText("北京市");
    this.cityId = this.cityCodes.get(0);
    initTitleBar();
  }
  
  @Override
  public void initViews()
  {
    this.swipeRefreshLayout.setEnabled(true);
    this.cityView = ((TextView)findViewById(2131624130));
    this.departmentGrid = ((CustomGridView)findViewById(2131624131));
    this.doctorList = ((LoadMoreRecyclerView)findViewById(2131624132));
    this.doctorList.setLayoutManager(new LinearLayoutManager(this, 1, false));
    this.doctorList.setAutoLoadMoreEnable(true);
    this.departmentAdapter = new DepartmentChoiceAdapter(this, this.departments);
    this.departmentAdapter.setLimit(2);
    this.departmentGrid.setAdapter(this.departmentAdapter);
    this.doctorAdapter = new DoctorListAdapter(this, this.doctors);
    this.doctorList.setAdapter(this.doctorAdapter);
  }
  
  public void loadDoctors(String paramString)
  {
    int j = this.currentPage;
    if (j != 1) {
      showLoading();
    }
    HashMap localHashMap = new HashMap();
    Map localMap = localHashMap;
    String str = Session.currentUser.getToken();
    localMap.put("token", str);
    localHashMap.put("city_id", paramString);
    localMap = localHashMap;
    int k = this.doctorType;
    str = String.valueOf(k);
    localMap.put("type", str);
    localMap = localHashMap;
    j = this.currentPage;
    str = String.valueOf(j);
    localMap.put("page", str);
    localMap = localHashMap;
    j = this.pageSize;
    str = String.valueOf(j);
    localMap.put("limit", str);
    str = "https://api.oblarel.com/doctor/famous";
    DoctorRecommendDoctorsCallback localDoctorRecommendDoctorsCallback = new DoctorRecommendDoctorsCallback(this, this);
    HttpManager.getInstance().get(str, localHashMap, localDoctorRecommendDoctorsCallback);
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
    case 2131624130: 
      init();
      break;
    }
  }
  
  @Override
  public void onConnectionChanged(boolean paramBoolean) {}
  
  public void init()
  {
    Dialog localDialog = new Dialog(this, 2131296467);
    localDialog.setContentView(2130968661);
    this.dialogCancelView = ((TextView)localDialog.findViewById(2131624208));
    this.dialogConfirmView = ((TextView)localDialog.findViewById(2131624209));
    this.cityWheel = ((WheelView)localDialog.findViewById(2131624220));
    this.dialogCancelView.setOnClickListener(new CityDialogCancelListener(this, localDialog));
    this.dialogConfirmView.setOnClickListener(new CityDialogConfirmListener(this, localDialog));
    setupWheelView(this.cityWheel);
    this.cityWheel.setDatas(this.cityNames);
    this.cityWheel.setOnSelectorListener(new DoctorRecommendWheelListener(this));
    applyDialogLayout(localDialog, this);
    localDialog.show();
  }
  
  public void initTitleBar()
  {
    HashMap localHashMap = new HashMap();
    Map localMap = localHashMap;
    String str = Session.currentUser.getToken();
    localMap.put("token", str);
    str = "https://api.oblarel.com/base/departments";
    DoctorRecommendDepartmentsCallback localDoctorRecommendDepartmentsCallback = new DoctorRecommendDepartmentsCallback(this, this);
    HttpManager.getInstance().get(str, localHashMap, localDoctorRecommendDepartmentsCallback);
  }
  
  public void setupWheelView(WheelView paramWheelView)
  {
    paramWheelView.setTextPaintColor(ContextCompat.getColor(this, 2131558478));
    paramWheelView.setVisibilityItemCount(3);
    paramWheelView.setLinePaintColor(ContextCompat.getColor(this, 2131558483));
    paramWheelView.setLinePaintStrokeWidth(1);
    paramWheelView.setLineMarginSpace(0);
  }
}
