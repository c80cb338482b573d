/*
 * Shows a doctor's profile page. initEvents reads doctorId from the intent and starts two requests
 * whose callbacks get this activity. bindDoctorInfo fills the header, follow state, avatar and
 * share data. bindHomeInfo fills the service, team and comment lists. All taps go through onClick:
 * more comments, follow, consult, the title bar's right button, and the three buttons in the share
 * dialog. The share fields written by bindDoctorInfo are read when a share button is tapped. The
 * share methods dismiss shareDialog, so showShareDialog must run first.
 */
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
  /**
   * Null until bindHomeInfo receives a team list.
   */
  List<DoctorInfo> team;
  String doctorId;
  String doctorName;
  private TextView nameView;
  TextView shareButton;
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
  /**
   * Sent as the string extra "serveId" when consult is tapped, for example "0" if never assigned.
   */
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
  
  /**
   * A null homeInfo returns with nothing changed. Services, team and comments are each checked on
   * their own, so a missing part leaves that adapter's earlier data in place.
   */
  void bindHomeInfo(DoctorHomeInfo homeInfo)
  {
    if (homeInfo == null) {
      return;
    }
    this.services = homeInfo.getService();
    if (this.services != null)
    {
      this.serviceAdapter.setServes(this.services);
      this.serviceAdapter.notifyDataSetChanged();
    }
    this.team = homeInfo.getTeam();
    if (this.team != null)
    {
      this.teamAdapter.setDoctors(this.team);
      this.teamAdapter.notifyDataSetChanged();
    }
    this.comments = homeInfo.getComments().getList();
    if (this.comments != null)
    {
      // the home page shows at most two comments, so "more" is only useful beyond that
      this.moreCommentView.setVisibility(homeInfo.getComments().getTotal() <= 2 ? View.INVISIBLE : View.VISIBLE);
      this.commentAdapter.setComments(this.comments);
      this.commentAdapter.notifyDataSetChanged();
    }
  }
  
  /**
   * A null doctorInfo makes the share button unclickable and returns, leaving every other view as
   * it was. Otherwise it re-enables sharing and caches the title, description, image and page URL
   * used by onClick's share cases.
   */
  void bindDoctorInfo(DoctorInfo doctorInfo)
  {
    if (doctorInfo == null)
    {
      this.shareButton.setClickable(false);
      return;
    }
    this.shareButton.setClickable(true);
    this.doctorName = doctorInfo.getName();
    this.shareTitle = doctorInfo.getName();
    this.shareDescription = (doctorInfo.getHospital_name() + " " + doctorInfo.getDepartment_name());
    this.shareImageUrl = doctorInfo.getFace();
    this.shareUrl = doctorInfo.getDoctor_home_url();
    int attention = doctorInfo.getAttention();
    // 0 shows the unselected "follow" state with an icon. 1 shows the selected state with no icon
    // and the followed string. Any other value leaves the view unchanged.
    if (attention == 0)
    {
      this.attentionView.setSelected(false);
      this.attentionView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_attention, 0, 0, 0);
      this.attentionView.setText("加关注");
    }
    else if (attention == 1)
    {
      this.attentionView.setSelected(true);
      this.attentionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      this.attentionView.setText(getString(R.string.attentioned));
    }
    // Loads the face image as a bitmap, crops it to a circle and caches it on disk. On error it
    // uses a rounded placeholder. The result goes to an AvatarLoadListener target that gets this
    // activity.
    Glide.with(this).load(doctorInfo.getFace()).asBitmap().error(ImageUtils.getRoundedPlaceholder(this))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(new CircleTransform(this))
        .into(new AvatarLoadListener(this));
    this.nameView.setText(doctorInfo.getName());
    this.nicknameView.setText(doctorInfo.getNickname());
    this.hospitalView.setText(doctorInfo.getHospital_name());
    this.fansView.setText("粉丝数 " + doctorInfo.getFans());
    this.rateView.setText("好评率 " + doctorInfo.getRate());
    this.goodAtView.setText(doctorInfo.getGoodat());
    this.summaryView.setText(doctorInfo.getSummary());
    // Hidden first so an earlier value does not linger. It is shown only with at least two
    // entries, and only the first two are used, each on its own line after the prompt.
    this.bestTimeView.setVisibility(View.GONE);
    String[] bestTime = doctorInfo.getBest_time();
    if ((bestTime != null) && (bestTime.length >= 2))
    {
      this.bestTimeView.setVisibility(View.VISIBLE);
      this.bestTimeView.setText("在以下时间段咨询，能获得更及时的回复\n\n" + bestTime[0] + "\n" + bestTime[1]);
    }
  }
  
  /**
   * Does nothing without a logged-in user. Otherwise it posts the token, doctor id, user id and
   * the intent's "source" extra. The follow label is not changed here; AttentionCallback gets the
   * reply.
   */
  private void attentionDoctor(String doctorId)
  {
    if (Session.currentUser == null) {
      return;
    }
    String source = getIntent().getStringExtra("source");
    FormBody.Builder builder = new FormBody.Builder().add("token", Session.currentUser.getToken()).add("id", doctorId);
    builder.add("uid", String.valueOf(Session.currentUser.getId()));
    // A missing or empty source becomes "", so the form field always has a non-null value.
    if (TextUtils.isEmpty(source)) {
      source = "";
    }
    builder.add("source", source);
    HttpManager.getInstance().post("https://api.oblarel.com/doctor/attention", builder.build(), new AttentionCallback(this, this));
  }
  
  /**
   * Does nothing without a logged-in user. Otherwise it shows the loading indicator and requests
   * the doctor's details for DoctorDetailCallback.
   */
  final void loadDoctorInfo(String doctorId)
  {
    if (Session.currentUser == null) {
      return;
    }
    showLoading();
    Map<String, String> params = new HashMap<>();
    params.put("token", Session.currentUser.getToken());
    params.put("uid", String.valueOf(Session.currentUser.getId()));
    params.put("id", doctorId);
    HttpManager.getInstance().get("https://api.oblarel.com/doctor/info", params, new DoctorDetailCallback(this, this));
  }
  
  /**
   * Does nothing without a logged-in user. Otherwise it requests the doctor's services for
   * DoctorServiceCallback and shows no loading indicator.
   */
  final void loadServices(String doctorId)
  {
    if (Session.currentUser == null) {
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("token", Session.currentUser.getToken());
    params.put("id", doctorId);
    HttpManager.getInstance().get("https://api.oblarel.com/service/doctor", params, new DoctorServiceCallback(this, this));
  }
  
  @Override
  public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {}
  
  @Override
  public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right)
  {
    // The right title-bar button is kept as shareButton. This must happen before bindDoctorInfo,
    // which toggles its clickability.
    this.shareButton = right;
    right.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_share, 0, 0, 0);
  }
  
  @Override
  public View createContentView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.activity_doctor_home, null);
  }
  
  @Override
  protected void initData()
  {
    // Needs the views and adapters made in initViews. The activity is the click listener for these
    // three views.
    this.moreCommentView.setOnClickListener(this);
    this.attentionView.setOnClickListener(this);
    this.consultButton.setOnClickListener(this);
    this.serviceAdapter.setItemClickListener(new ServiceItemListener(this));
    this.teamAdapter.setItemClickListener(new TeamItemListener(this));
  }
  
  @Override
  public void initEvents()
  {
    // Both loads return at once if no user is logged in.
    this.doctorId = getIntent().getStringExtra("doctorId");
    loadDoctorInfo(this.doctorId);
    loadServices(this.doctorId);
  }
  
  @Override
  public void initViews()
  {
    this.avatarView = (ImageView) findViewById(R.id.avatar_view);
    this.nameView = (TextView) findViewById(R.id.name_text);
    this.consultButton = (TextView) findViewById(R.id.consult_text);
    this.consultLayout = (LinearLayout) findViewById(R.id.consult_layout);
    this.nicknameView = (TextView) findViewById(R.id.nickname_text);
    this.hospitalView = (TextView) findViewById(R.id.hospital_text);
    this.attentionView = (TextView) findViewById(R.id.attention_text);
    this.fansView = (TextView) findViewById(R.id.fans_text);
    this.rateView = (TextView) findViewById(R.id.rate_text);
    this.goodAtView = (TextView) findViewById(R.id.good_at_text);
    this.summaryView = (TextView) findViewById(R.id.summary_text);
    this.moreCommentView = (TextView) findViewById(R.id.more_comment);
    this.bestTimeView = (TextView) findViewById(R.id.best_time);
    this.teamLayout = (LinearLayout) findViewById(R.id.team_layout);
    this.serviceList = (RecyclerView) findViewById(R.id.doctor_service_list);
    // Nested scrolling is off, so this list and the comment list scroll with the surrounding page
    // instead of on their own.
    this.serviceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    this.serviceList.setNestedScrollingEnabled(false);
    // The adapters are built while services, team and comments are still null. Their data arrives
    // later through the setters in bindHomeInfo.
    this.serviceAdapter = new DoctorServeCardAdapter(this, this.services);
    // The service and comment adapters both get a limit of 2, which matches the "more" threshold
    // in bindHomeInfo.
    this.serviceAdapter.setLimit(2);
    this.serviceList.setAdapter(this.serviceAdapter);
    this.teamList = (RecyclerView) findViewById(R.id.team_list);
    this.teamList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    this.teamAdapter = new DoctorRecyclerAdapter(this, this.team);
    this.teamList.setAdapter(this.teamAdapter);
    this.commentList = (RecyclerView) findViewById(R.id.comment_list);
    this.commentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    this.commentList.setNestedScrollingEnabled(false);
    this.commentAdapter = new DoctorCommentRecyclerAdapter(this, this.comments);
    this.commentAdapter.setLimit(2);
    this.commentList.setAdapter(this.commentAdapter);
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
      showShareDialog();
      break;
    case R.id.more_comment: 
      // Ignored until bindDoctorInfo has stored a non-empty name.
      if (!TextUtils.isEmpty(this.doctorName))
      {
        Intent moreIntent = new Intent(this, MoreCommentActivity.class);
        moreIntent.putExtra("doctorId", this.doctorId);
        moreIntent.putExtra("name", this.doctorName);
        startActivity(moreIntent);
      }
      break;
    case R.id.consult_text: 
      Intent consultIntent = new Intent(this, ReceptionDeskStep1Activity.class);
      consultIntent.putExtra("serveId", String.valueOf(this.serveId));
      consultIntent.putExtra("doctorId", this.doctorId);
      consultIntent.putExtra("doctorName", this.doctorName);
      startActivity(consultIntent);
      break;
    case R.id.attention_text: 
      attentionDoctor(this.doctorId);
      break;
    // The share buttons sit inside shareDialog, but their taps land here because showShareDialog
    // registers this activity as their listener.
    case R.id.share_qq: 
      shareToQQ(this.shareTitle, this.shareDescription, this.shareUrl, this.shareImageUrl);
      break;
    case R.id.share_moments: 
      // Scene 1 sends "title:description" as the description. Scene 0 below sends the plain
      // description.
      shareToWechat(1, this.shareTitle, this.shareTitle + ":" + this.shareDescription, this.shareBitmap, this.shareUrl);
      break;
    case R.id.share_wechat: 
      shareToWechat(0, this.shareTitle, this.shareDescription, this.shareBitmap, this.shareUrl);
      break;
    }
  }
  
  /**
   * Replaced on every showShareDialog call and dismissed at the start of each share method.
   */
  private Dialog shareDialog;
  
  final void showShareDialog()
  {
    this.shareDialog = new Dialog(this, R.style.Bottom_Dialog);
    this.shareDialog.setContentView(R.layout.dialog_share);
    this.shareDialog.findViewById(R.id.share_wechat).setOnClickListener(this);
    this.shareDialog.findViewById(R.id.share_moments).setOnClickListener(this);
    this.shareDialog.findViewById(R.id.share_qq).setOnClickListener(this);
    this.shareDialog.show();
  }
  
  /**
   * Shares the doctor's page as text through QQ, when it is installed.
   */
  final void shareToQQ(String title, String description, String url, String imageUrl)
  {
    this.shareDialog.dismiss();
    // Setting the package limits ACTION_SEND to that one app. resolveActivity returns null when it
    // is absent, so the user sees a toast and nothing starts.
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
    // Installation is checked through WeChatChecker before the intent is built, not through
    // resolveActivity.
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
