package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.DoctorCommentRecyclerAdapter;
import com.oblarel.dadyknows.adapter.DoctorRecyclerAdapter;
import com.oblarel.dadyknows.adapter.DoctorServeCardAdapter;
import com.oblarel.dadyknows.model.DoctorCommentInfo;
import com.oblarel.dadyknows.model.DoctorHomeInfo;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.model.DoctorServeInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ImageUtils;
import com.oblarel.dadyknows.util.WeChatChecker;
import com.oblarel.dadyknows.view.CircleTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class DoctorHomeActivity
  extends BaseActivity
{
  LinearLayout consultLayout;
  TextView consultButton;
  ImageView avatarView;
  List<DoctorInfo> team;
  String doctorId;
  String doctorName;
  private TextView nameView;
  TextView attentionButton;
  private TextView nicknameView;
  private TextView hospitalView;
  TextView attentionView;
  TextView fansView;
  private TextView rateView;
  private TextView goodAtView;
  private TextView summaryView;
  private TextView moreCommentView;
  private TextView bestTimeView;
  private List<DoctorCommentInfo> comments;
  List<DoctorServeInfo> services;
  private DoctorCommentRecyclerAdapter commentAdapter;
  private DoctorServeCardAdapter serviceAdapter;
  private DoctorRecyclerAdapter teamAdapter;
  LinearLayout teamLayout;
  int serveId;
  Bitmap shareBitmap;
  String shareUrl;
  String shareTitle;
  String shareDescription;
  String shareImageUrl;
  private RecyclerView commentList;
  private RecyclerView teamList;
  private RecyclerView serviceList;
  boolean autoLoad = true;
  
  void bindHomeInfo(DoctorHomeInfo paramDoctorHomeInfo)
  {
    if (paramDoctorHomeInfo == null) {
      return;
    }
    this.services = paramDoctorHomeInfo.getService();
    if (this.services != null)
    {
      this.serviceAdapter.setServes(this.services);
      this.serviceAdapter.notifyDataSetChanged();
    }
    this.team = paramDoctorHomeInfo.getTeam();
    if (this.team != null)
    {
      this.teamAdapter.setDoctors(this.team);
      this.teamAdapter.notifyDataSetChanged();
    }
    this.comments = paramDoctorHomeInfo.getComments().getList();
    if (this.comments != null)
    {
      // the home page shows at most two comments, so "more" is only useful beyond that
      this.moreCommentView.setVisibility(paramDoctorHomeInfo.getComments().getTotal() <= 2 ? 4 : 0);
      this.commentAdapter.setComments(this.comments);
      this.commentAdapter.notifyDataSetChanged();
    }
  }
  
  void bindDoctorInfo(DoctorInfo paramDoctorInfo)
  {
    if (paramDoctorInfo == null)
    {
      this.attentionButton.setClickable(false);
      return;
    }
    this.attentionButton.setClickable(true);
    this.doctorName = paramDoctorInfo.getName();
    this.shareTitle = paramDoctorInfo.getName();
    this.shareDescription = (paramDoctorInfo.getHospital_name() + " " + paramDoctorInfo.getDepartment_name());
    this.shareImageUrl = paramDoctorInfo.getFace();
    this.shareUrl = paramDoctorInfo.getDoctor_home_url();
    int attention = paramDoctorInfo.getAttention();
    if (attention == 0)
    {
      this.attentionView.setSelected(false);
      this.attentionView.setCompoundDrawablesWithIntrinsicBounds(2130903042, 0, 0, 0);
      this.attentionView.setText("加关注");
    }
    else if (attention == 1)
    {
      this.attentionView.setSelected(true);
      this.attentionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      this.attentionView.setText(getString(2131165521));
    }
    Glide.with(this).load(paramDoctorInfo.getFace()).asBitmap().error(ImageUtils.getRoundedPlaceholder(this))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(new CircleTransform(this))
        .into(new AvatarLoadListener(this));
    this.nameView.setText(paramDoctorInfo.getName());
    this.nicknameView.setText(paramDoctorInfo.getNickname());
    this.hospitalView.setText(paramDoctorInfo.getHospital_name());
    this.fansView.setText("粉丝数 " + paramDoctorInfo.getFans());
    this.rateView.setText("好评率 " + paramDoctorInfo.getRate());
    this.goodAtView.setText(paramDoctorInfo.getGoodat());
    this.summaryView.setText(paramDoctorInfo.getSummary());
    this.bestTimeView.setVisibility(8);
    String[] bestTime = paramDoctorInfo.getBest_time();
    if ((bestTime != null) && (bestTime.length >= 2))
    {
      this.bestTimeView.setVisibility(0);
      this.bestTimeView.setText("在以下时间段咨询，能获得更及时的回复\n\n" + bestTime[0] + "\n" + bestTime[1]);
    }
  }
  
  private void attentionDoctor(String paramString)
  {
    if (Session.currentUser == null) {
      return;
    }
    String str1 = getIntent().getStringExtra("source");
    FormBody.Builder localBuilder1 = new FormBody.Builder().add("token", Session.currentUser.getToken()).add("id", paramString);
    String str2 = String.valueOf(Session.currentUser.getId());
    localBuilder1 = localBuilder1.add("uid", str2);
    if (TextUtils.isEmpty(str1)) {
      str1 = "";
    }
    localBuilder1 = localBuilder1.add("source", str1);
    FormBody localFormBody = localBuilder1.build();
    String str3 = "https://api.oblarel.com/doctor/attention";
    HttpManager.getInstance().post(str3, localFormBody, new AttentionCallback(this, this));
  }
  
  final void loadDoctorInfo(String paramString)
  {
    if (Session.currentUser == null) {
      return;
    }
    showLoading();
    HashMap localHashMap = new HashMap();
    Map localMap = localHashMap;
    String str = Session.currentUser.getToken();
    localMap.put("token", str);
    localMap = localHashMap;
    str = String.valueOf(Session.currentUser.getId());
    localMap.put("uid", str);
    localHashMap.put("id", paramString);
    HttpManager.getInstance().get("https://api.oblarel.com/doctor/info", localHashMap, new DoctorDetailCallback(this, this));
  }
  
  final void loadServices(String paramString)
  {
    if (Session.currentUser == null) {
      return;
    }
    HashMap localHashMap = new HashMap();
    Map localMap = localHashMap;
    String str = Session.currentUser.getToken();
    localMap.put("token", str);
    localHashMap.put("id", paramString);
    HttpManager.getInstance().get("https://api.oblarel.com/service/doctor", localHashMap, new DoctorServiceCallback(this, this));
  }
  
  @Override
  public void bindRadioGroup(View paramView, RadioGroup paramRadioGroup) {}
  
  @Override
  public void bindTitleBar(View paramView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    this.attentionButton = paramTextView3;
    paramTextView3.setCompoundDrawablesWithIntrinsicBounds(2130903139, 0, 0, 0);
  }
  
  @Override
  public View createContentView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130968614, null);
  }
  
  @Override
  protected void initData()
  {
    this.moreCommentView.setOnClickListener(this);
    this.attentionView.setOnClickListener(this);
    this.consultButton.setOnClickListener(this);
    this.serviceAdapter.setItemClickListener(new ServiceItemListener(this));
    this.teamAdapter.setItemClickListener(new TeamItemListener(this));
  }
  
  @Override
  public void initEvents()
  {
    String str = getIntent().getStringExtra("doctorId");
    this.doctorId = str;
    str = this.doctorId;
    loadDoctorInfo(str);
    str = this.doctorId;
    loadServices(str);
  }
  
  @Override
  public void initViews()
  {
    this.avatarView = ((ImageView)findViewById(2131624107));
    this.nameView = ((TextView)findViewById(2131624082));
    this.consultButton = ((TextView)findViewById(2131624119));
    this.consultLayout = ((LinearLayout)findViewById(2131624118));
    this.nicknameView = ((TextView)findViewById(2131624114));
    this.hospitalView = ((TextView)findViewById(2131624058));
    this.attentionView = ((TextView)findViewById(2131624115));
    this.fansView = ((TextView)findViewById(2131624116));
    this.rateView = ((TextView)findViewById(2131624117));
    this.goodAtView = ((TextView)findViewById(2131624122));
    this.summaryView = ((TextView)findViewById(2131624123));
    this.moreCommentView = ((TextView)findViewById(2131624128));
    this.bestTimeView = ((TextView)findViewById(2131624083));
    this.teamLayout = ((LinearLayout)findViewById(2131624120));
    this.serviceList = ((RecyclerView)findViewById(2131624121));
    this.serviceList.setLayoutManager(new LinearLayoutManager(this, 1, false));
    this.serviceList.setNestedScrollingEnabled(false);
    this.serviceAdapter = new DoctorServeCardAdapter(this, this.services);
    this.serviceAdapter.setLimit(2);
    this.serviceList.setAdapter(this.serviceAdapter);
    this.teamList = ((RecyclerView)findViewById(2131624125));
    this.teamList.setLayoutManager(new LinearLayoutManager(this, 0, false));
    this.teamAdapter = new DoctorRecyclerAdapter(this, this.team);
    this.teamList.setAdapter(this.teamAdapter);
    this.commentList = ((RecyclerView)findViewById(2131624127));
    this.commentList.setLayoutManager(new LinearLayoutManager(this, 1, false));
    this.commentList.setNestedScrollingEnabled(false);
    this.commentAdapter = new DoctorCommentRecyclerAdapter(this, this.comments);
    this.commentAdapter.setLimit(2);
    this.commentList.setAdapter(this.commentAdapter);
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
      showShareDialog();
      break;
    case 2131624128: 
      if (!TextUtils.isEmpty(this.doctorName))
      {
        Intent moreIntent = new Intent(this, MoreCommentActivity.class);
        moreIntent.putExtra("doctorId", this.doctorId);
        moreIntent.putExtra("name", this.doctorName);
        startActivity(moreIntent);
      }
      break;
    case 2131624119: 
      Intent consultIntent = new Intent(this, ReceptionDeskStep1Activity.class);
      consultIntent.putExtra("serveId", String.valueOf(this.serveId));
      consultIntent.putExtra("doctorId", this.doctorId);
      consultIntent.putExtra("doctorName", this.doctorName);
      startActivity(consultIntent);
      break;
    case 2131624115: 
      attentionDoctor(this.doctorId);
      break;
    case 2131624237: 
      shareToQQ(this.shareTitle, this.shareDescription, this.shareUrl, this.shareImageUrl);
      break;
    case 2131624236: 
      shareToWechat(1, this.shareTitle, this.shareTitle + ":" + this.shareDescription, this.shareBitmap, this.shareUrl);
      break;
    case 2131624235: 
      shareToWechat(0, this.shareTitle, this.shareDescription, this.shareBitmap, this.shareUrl);
      break;
    }
  }
  
  private Dialog shareDialog;
  
  final void showShareDialog()
  {
    this.shareDialog = new Dialog(this, R.style.Bottom_Dialog);
    this.shareDialog.setContentView(R.layout.dialog_share);
    this.shareDialog.findViewById(2131624235).setOnClickListener(this);
    this.shareDialog.findViewById(2131624236).setOnClickListener(this);
    this.shareDialog.findViewById(2131624237).setOnClickListener(this);
    this.shareDialog.show();
  }
  
  /**
   * Shares the doctor's page as text through QQ, when it is installed.
   */
  final void shareToQQ(String title, String description, String url, String imageUrl)
  {
    this.shareDialog.dismiss();
    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq");
    intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
    if (intent.resolveActivity(getPackageManager()) == null)
    {
      Toast.makeText(this, "您还没有安装QQ", Toast.LENGTH_SHORT).show();
      return;
    }
    startActivity(intent);
  }
  
  /**
   * Shares the doctor's page as text through WeChat, when it is installed; WeChat's own screen
   * then offers a chat (scene 0) or the moments (scene 1).
   */
  final void shareToWechat(int scene, String title, String description, Bitmap bitmap, String url)
  {
    this.shareDialog.dismiss();
    if (!WeChatChecker.isWeChatInstalled(this))
    {
      Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
      return;
    }
    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm");
    intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
    startActivity(intent);
  }
}
