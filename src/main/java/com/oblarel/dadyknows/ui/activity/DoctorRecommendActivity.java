/*
 * Browses recommended doctors by city and type. initEvents loads city names and codes from a
 * bundled asset into two parallel lists, selects the first code, and requests the department list.
 * loadDoctors sends cityId, doctorType, currentPage and pageSize. The city picker is a bottom
 * dialog with a wheel. Its listeners, like those set in initData, get this activity and share
 * these fields.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import androidx.core.content.ContextCompat;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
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
  /**
   * Index i in cityNames and index i in cityCodes describe the same city.
   */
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
  /**
   * Paging starts at page 1 with 10 doctors per page.
   */
  int currentPage = 1;
  private int pageSize = 10;
  int cityIndex;
  /**
   * Sent as the string "-1" for "type" until assigned.
   */
  int doctorType = -1;
  
  /**
   * Reads each array element's name and code and adds both at the same index. optString yields ""
   * for a missing key, so the two lists stay aligned. On a JSONException the stack trace is
   * printed and any cities added so far are kept.
   */
  private void loadCities()
  {
    // city names and codes come from the bundled city.json asset
    String json = AssetReader.readAsset(this, "city.json");
    try
    {
      JSONArray cities = new JSONArray(json);
      for (int i = 0; i < cities.length(); i++)
      {
        JSONObject city = (JSONObject)cities.get(i);
        this.cityNames.add(i, city.optString("name"));
        this.cityCodes.add(i, city.optString("code"));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Sets the window width to the screen width through the attributes object, anchors the dialog to
   * the bottom, and applies the Bottom_Top animation style.
   */
  public void applyDialogLayout(Dialog dialog, Context context)
  {
    Window window = dialog.getWindow();
    window.getAttributes().width = ScreenUtils.getScreenWidth(context);
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.Bottom_Top);
  }
  
  @Override
  public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {}
  
  @Override
  public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right)
  {
    title.setText("名医馆");
  }
  
  @Override
  public View createContentView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.activity_doctor_recommend, null);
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
    loadCities();
    // The label is a fixed city name, while the id is the first code from the asset. If the asset
    // yields no cities, get(0) throws IndexOutOfBoundsException.
    this.cityView.setText("北京市");
    this.cityId = this.cityCodes.get(0);
    // Only departments are requested here; loadDoctors is not called in this method.
    loadDepartments();
  }
  
  @Override
  public void initViews()
  {
    this.swipeRefreshLayout.setEnabled(true);
    this.cityView = (TextView) findViewById(R.id.city_text);
    this.departmentGrid = (CustomGridView) findViewById(R.id.recommend_department_grid);
    this.doctorList = (LoadMoreRecyclerView) findViewById(R.id.recommend_doctor_list);
    this.doctorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    this.doctorList.setAutoLoadMoreEnable(true);
    // The department adapter starts with a null list and a limit of 2.
    this.departmentAdapter = new DepartmentChoiceAdapter(this, this.departments);
    this.departmentAdapter.setLimit(2);
    this.departmentGrid.setAdapter(this.departmentAdapter);
    this.doctorAdapter = new DoctorListAdapter(this, this.doctors);
    this.doctorList.setAdapter(this.doctorAdapter);
  }
  
  /**
   * Shows the loading indicator only after page 1. The city comes from the parameter; type, page
   * and limit come from fields. DoctorRecommendDoctorsCallback handles the reply.
   */
  public void loadDoctors(String cityId)
  {
    if (this.currentPage != 1) {
      showLoading();
    }
    Map<String, String> params = new HashMap<>();
    params.put("token", Session.currentUser.getToken());
    params.put("city_id", cityId);
    params.put("type", String.valueOf(this.doctorType));
    params.put("page", String.valueOf(this.currentPage));
    params.put("limit", String.valueOf(this.pageSize));
    HttpManager.getInstance().get("https://api.oblarel.com/doctor/famous", params, new DoctorRecommendDoctorsCallback(this, this));
  }
  
  @Override
  public void onClick(View view)
  {
    super.onClick(view);
    switch (view.getId())
    {
    default: 
      break;
    case R.id.city_text: 
      showCityDialog();
      break;
    }
  }
  
  @Override
  public void onConnectionChanged(boolean connected) {}
  
  /**
   * Each call builds a new dialog. The cancel and confirm listeners each get that dialog, and the
   * wheel is styled before it receives the city names.
   */
  public void showCityDialog()
  {
    Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
    dialog.setContentView(R.layout.dialog_city);
    this.dialogCancelView = (TextView) dialog.findViewById(R.id.dialog_cancel);
    this.dialogConfirmView = (TextView) dialog.findViewById(R.id.dialog_confirm);
    this.cityWheel = (WheelView) dialog.findViewById(R.id.city_wheel);
    this.dialogCancelView.setOnClickListener(new CityDialogCancelListener(this, dialog));
    this.dialogConfirmView.setOnClickListener(new CityDialogConfirmListener(this, dialog));
    setupWheelView(this.cityWheel);
    this.cityWheel.setDatas(this.cityNames);
    this.cityWheel.setOnSelectorListener(new DoctorRecommendWheelListener(this));
    applyDialogLayout(dialog, this);
    dialog.show();
  }
  
  /**
   * Sends only the session token. DoctorRecommendDepartmentsCallback handles the reply.
   */
  public void loadDepartments()
  {
    Map<String, String> params = new HashMap<>();
    params.put("token", Session.currentUser.getToken());
    HttpManager.getInstance().get("https://api.oblarel.com/base/departments", params, new DoctorRecommendDepartmentsCallback(this, this));
  }
  
  /**
   * Three items are visible at once, and the divider lines are 1 wide with no margin.
   */
  public void setupWheelView(WheelView wheel)
  {
    wheel.setTextPaintColor(ContextCompat.getColor(this, R.color.blue_No3));
    wheel.setVisibilityItemCount(3);
    wheel.setLinePaintColor(ContextCompat.getColor(this, R.color.blue_No5));
    wheel.setLinePaintStrokeWidth(1);
    wheel.setLineMarginSpace(0);
  }
}
