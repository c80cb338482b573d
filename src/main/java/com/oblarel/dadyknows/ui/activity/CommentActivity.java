package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.adapter.DoctorServeAdapter;
import com.oblarel.dadyknows.model.DoctorServeInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.view.StarLevelCommentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class CommentActivity
  extends BaseActivity
{
  private EditText contentEdit;
  ImageView avatarView;
  String doctorName;
  private TextView doctorNameView;
  String doctorId;
  TextView hospitalView;
  TextView departmentView;
  TextView priceView;
  private TextView tagView;
  private TextView submitBtn;
  int starNum = 0;
  int serveId = 0;
  int unusedStarCount;
  List<DoctorServeInfo> services;
  private StarLevelCommentView starLevelView;
  private RecyclerView serviceList;
  DoctorServeAdapter serviceAdapter;
  
  private void loadDoctorSimple(String paramString)
  {
    showLoading();
    HashMap localHashMap = new HashMap();
    Map localMap = localHashMap;
    String str = Session.currentUser.getToken();
    localMap.put("token", str);
    localHashMap.put("id", paramString);
    HttpManager.getInstance().get("https://api.oblarel.com/service/doctorsimple", localHashMap, new DoctorSimpleCallback(this, this));
  }
  
  final void init()
  {
    Dialog dialog = new Dialog(this, 2131296467);
    dialog.setContentView(2130968660);
    this.serviceList = ((RecyclerView)dialog.findViewById(2131624085));
    this.serviceList.setLayoutManager(new LinearLayoutManager(this, 1, false));
    this.serviceAdapter = new DoctorServeAdapter(this, this.services);
    this.serviceList.setAdapter(this.serviceAdapter);
    this.serviceAdapter.setServes(this.services);
    this.serviceAdapter.setSelectedPosition(this.serveId);
    this.serviceAdapter.notifyDataSetChanged();
    dialog.findViewById(2131624219).setOnClickListener(new DialogConfirmListener(this, dialog));
    dialog.findViewById(2131624218).setOnClickListener(new DialogCancelListener(this, dialog));
    this.serviceAdapter.setOnItemClickListener(new ServiceSelectListener(this));
    // stretch the dialog to the full screen width
    Point point = new Point();
    getWindowManager().getDefaultDisplay().getSize(point);
    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
    attributes.width = point.x;
    dialog.getWindow().setAttributes(attributes);
    dialog.show();
  }
  
  private void initTitleBar()
  {
    HashMap localHashMap = new HashMap();
    Map localMap = localHashMap;
    String str = Session.currentUser.getToken();
    localMap.put("token", str);
    localMap = localHashMap;
    str = String.valueOf(Session.currentUser.getId());
    localMap.put("uid", str);
    localMap = localHashMap;
    str = this.doctorId;
    localMap.put("id", str);
    HttpManager.getInstance().get("https://api.oblarel.com/doctor/info", localHashMap, new DoctorInfoCallback(this, this));
  }
  
  @Override
  public void bindRadioGroup(View paramView, RadioGroup paramRadioGroup) {}
  
  @Override
  public void bindTitleBar(View paramView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    String str = "评价";
    paramTextView2.setText(str);
  }
  
  @Override
  public View createContentView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130968613, null);
  }
  
  @Override
  protected void initData()
  {
    TextView localTextView = this.submitBtn;
    View.OnClickListener localOnClickListener = this;
    localTextView.setOnClickListener(localOnClickListener);
    StarLevelCommentView localStarLevelCommentView = this.starLevelView;
    CommentStarListener localStarLevelListener = new CommentStarListener(this);
    localStarLevelCommentView.setOnStarLevelListener(localStarLevelListener);
  }
  
  @Override
  public void initEvents()
  {
    Intent localIntent1 = getIntent();
    Object localObject1 = "doctorName";
    String str1 = localIntent1.getStringExtra((String)localObject1);
    this.doctorName = str1;
    TextView localTextView1 = this.doctorNameView;
    Object localObject2 = this.doctorName;
    localTextView1.setText((CharSequence)localObject2);
    Intent localIntent2 = getIntent();
    String str2 = "doctorId";
    str1 = localIntent2.getStringExtra(str2);
    this.doctorId = str1;
    initTitleBar();
    str2 = this.doctorId;
    loadDoctorSimple(str2);
  }
  
  @Override
  public void initViews()
  {
    Object localObject = findViewById(2131624107);
    ImageView localImageView = (ImageView)localObject;
    this.avatarView = localImageView;
    localObject = findViewById(2131624082);
    TextView localTextView = (TextView)localObject;
    this.doctorNameView = localTextView;
    localObject = findViewById(2131624058);
    localTextView = (TextView)localObject;
    this.hospitalView = localTextView;
    localObject = findViewById(2131624059);
    localTextView = (TextView)localObject;
    this.departmentView = localTextView;
    localObject = findViewById(2131624109);
    localTextView = (TextView)localObject;
    this.priceView = localTextView;
    localObject = findViewById(2131624111);
    localTextView = (TextView)localObject;
    this.tagView = localTextView;
    localObject = findViewById(2131624112);
    localTextView = (TextView)localObject;
    this.submitBtn = localTextView;
    localObject = findViewById(2131624108);
    StarLevelCommentView localStarLevelCommentView = (StarLevelCommentView)localObject;
    this.starLevelView = localStarLevelCommentView;
    localObject = findViewById(2131624110);
    EditText localEditText = (EditText)localObject;
    this.contentEdit = localEditText;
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
    case 2131624112: 
      EditText localEditText = this.contentEdit;
      String str = localEditText.getText().toString();
      String content = str.trim();
      i = this.starNum;
      submitComment(i, content);
      break;
    }
  }
  
  @Override
  public void onConnectionChanged(boolean paramBoolean) {}
  
  public void submitComment(int paramInt, String paramString)
  {
    FormBody.Builder localBuilder1 = new FormBody.Builder().add("token", Session.currentUser.getToken());
    String str1 = this.doctorId;
    FormBody.Builder localBuilder2 = localBuilder1.add("id", str1);
    str1 = String.valueOf(Session.currentUser.getId());
    localBuilder2 = localBuilder2.add("uid", str1);
    String str2 = String.valueOf(paramInt);
    localBuilder2 = localBuilder2.add("starnum", str2);
    localBuilder2 = localBuilder2.add("content", paramString);
    FormBody localFormBody = localBuilder2.build();
    HttpManager.getInstance().post("https://api.oblarel.com/comment/doctor", localFormBody, new CommentSubmitCallback(this, this));
  }
}
