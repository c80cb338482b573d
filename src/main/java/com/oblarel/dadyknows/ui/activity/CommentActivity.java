/*
 * Lets the user rate a doctor. It reads the doctor's name and id from the launching intent, then
 * requests the doctor's info and a short service summary. When submit is tapped, it posts a star
 * count and the trimmed text. Each network callback and listener gets this activity, so they share
 * its fields (starNum, serveId, services) with the methods here. initViews must run before
 * initData and initEvents, because both use the views it looks up.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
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

import com.oblarel.dadyknows.R;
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
  TextView ratingText;
  private TextView tagView;
  private TextView submitBtn;
  /**
   * Posted as the star count when submit is tapped. It is read at tap time and stays 0 until
   * something assigns it.
   */
  int starNum = 0;
  /**
   * Handed to the dialog adapter as its selected position, so it works as an index into services,
   * not a server id.
   */
  int serveId = 0;
  int showServiceBox;
  /**
   * Null until assigned. showServiceDialog passes it to the adapter as it is, so it should be
   * filled before the dialog opens.
   */
  List<DoctorServeInfo> services;
  private StarLevelCommentView starLevelView;
  private RecyclerView serviceList;
  DoctorServeAdapter serviceAdapter;
  
  /**
   * Shows the loading indicator and sends a GET with the session token and the doctor id.
   * DoctorSimpleCallback handles the reply and gets this activity as both context and owner.
   */
  private void loadDoctorSimple(String doctorId)
  {
    showLoading();
    Map<String, String> params = new HashMap<>();
    params.put("token", Session.currentUser.getToken());
    params.put("id", doctorId);
    HttpManager.getInstance().get("https://api.oblarel.com/service/doctorsimple", params, new DoctorSimpleCallback(this, this));
  }
  
  /**
   * Builds a bottom-styled dialog with a vertical list of services, marks serveId as selected, and
   * makes the dialog span the display width. A new dialog and a new adapter are made on every
   * call. The confirm and cancel listeners each get that dialog instance, and the item listener
   * gets this activity.
   */
  final void showServiceDialog()
  {
    Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
    dialog.setContentView(R.layout.dialog_comment_service);
    this.serviceList = (RecyclerView) dialog.findViewById(R.id.service_list);
    this.serviceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    this.serviceAdapter = new DoctorServeAdapter(this, this.services);
    this.serviceList.setAdapter(this.serviceAdapter);
    this.serviceAdapter.setServes(this.services);
    this.serviceAdapter.setSelectedPosition(this.serveId);
    this.serviceAdapter.notifyDataSetChanged();
    dialog.findViewById(R.id.service_dialog_confirm).setOnClickListener(new DialogConfirmListener(this, dialog));
    dialog.findViewById(R.id.service_dialog_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
    this.serviceAdapter.setOnItemClickListener(new ServiceSelectListener(this));
    // stretch the dialog to the full screen width
    Point point = new Point();
    getWindowManager().getDefaultDisplay().getSize(point);
    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
    attributes.width = point.x;
    // Writing the changed attributes back to the window is what applies the new width.
    dialog.getWindow().setAttributes(attributes);
    dialog.show();
  }
  
  /**
   * Sends a GET with the token, the user id as a decimal string, and the doctorId field. Unlike
   * loadDoctorSimple, it shows no loading indicator. DoctorInfoCallback handles the reply.
   */
  private void loadDoctorInfo()
  {
    Map<String, String> params = new HashMap<>();
    params.put("token", Session.currentUser.getToken());
    params.put("uid", String.valueOf(Session.currentUser.getId()));
    params.put("id", this.doctorId);
    HttpManager.getInstance().get("https://api.oblarel.com/doctor/info", params, new DoctorInfoCallback(this, this));
  }
  
  @Override
  public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {}
  
  @Override
  public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right)
  {
    title.setText("评价");
  }
  
  @Override
  public View createContentView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.activity_comment, null);
  }
  
  @Override
  protected void initData()
  {
    // The activity itself is the click listener, so the submit tap arrives in onClick. The star
    // listener gets this activity.
    this.submitBtn.setOnClickListener(this);
    this.starLevelView.setOnStarLevelListener(new CommentStarListener(this));
  }
  
  @Override
  public void initEvents()
  {
    // The name is shown at once from the intent, before any network reply arrives.
    this.doctorName = getIntent().getStringExtra("doctorName");
    this.doctorNameView.setText(this.doctorName);
    // doctorId must be stored before loadDoctorInfo, which reads the field rather than taking a
    // parameter.
    this.doctorId = getIntent().getStringExtra("doctorId");
    loadDoctorInfo();
    loadDoctorSimple(this.doctorId);
  }
  
  @Override
  public void initViews()
  {
    this.avatarView = (ImageView) findViewById(R.id.avatar_view);
    this.doctorNameView = (TextView) findViewById(R.id.name_text);
    this.hospitalView = (TextView) findViewById(R.id.hospital_text);
    this.departmentView = (TextView) findViewById(R.id.department_text);
    this.ratingText = (TextView) findViewById(R.id.comment_price);
    this.tagView = (TextView) findViewById(R.id.comment_tag);
    this.submitBtn = (TextView) findViewById(R.id.comment_submit);
    this.starLevelView = (StarLevelCommentView) findViewById(R.id.comment_star_level);
    this.contentEdit = (EditText) findViewById(R.id.comment_content);
  }
  
  @Override
  public void onClick(View view)
  {
    // The base class sees every click before the switch handles the submit button.
    super.onClick(view);
    switch (view.getId())
    {
    default:
      break;
    case R.id.comment_submit: 
      // The text is trimmed, so input made only of spaces is posted as an empty string.
      String content = this.contentEdit.getText().toString().trim();
      submitComment(this.starNum, content);
      break;
    }
  }
  
  @Override
  public void onConnectionChanged(boolean connected) {}
  
  /**
   * Builds a form POST with the token, doctor id, user id, star count and content. The star count
   * comes from the parameter, not the field. CommentSubmitCallback handles the reply.
   */
  public void submitComment(int starNum, String content)
  {
    FormBody body = new FormBody.Builder().add("token", Session.currentUser.getToken())
        .add("id", this.doctorId)
        .add("uid", String.valueOf(Session.currentUser.getId()))
        .add("starnum", String.valueOf(starNum))
        .add("content", content)
        .build();
    HttpManager.getInstance().post("https://api.oblarel.com/comment/doctor", body, new CommentSubmitCallback(this, this));
  }
}
