/*
 * Health-record screen that lists medical records for either the user (userType "1") or the baby
 * (userType "2"). initEvents fills the header name and ID number from the session and hides each
 * one that is empty. For the baby, a missing or unsaved profile hides both. onResume reloads the
 * list from the server through CaseHistoryLoadCallback each time the screen comes to the front.
 * The add button opens AddCaseHistoryActivity, or BasicInfoActivity when a baby profile has not
 * been saved yet. When the "firstEnter" preference is unset or true, a full-width intro dialog
 * opens from initViews.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.CaseHistoryAdapter;
import com.oblarel.dadyknows.model.BabyInfo;
import com.oblarel.dadyknows.model.CaseHistoryInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseHistoryActivity extends BaseActivity {


    private ListView recordList;
    private TextView truenameText;
    private TextView idnumberText;

    private LinearLayout addButton;

    private TextView dialogConfirmText;

    /**
     * Handed to the adapter in initViews. Package-visible, like recordAdapter, so the load
     * callback and item listener can reach them.
     */
    List<CaseHistoryInfo> records;
    CaseHistoryAdapter recordAdapter;

    private String userType;
    SharedPreferences preferences;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_casehistory, null);
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup radioGroup) {

    }

    @Override
    public void bindTitleBar(View titleBarContainer, TextView backButton, final TextView titleTextView, final TextView actionButton) {
        titleTextView.setText("健康夹");
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initViews() {
        // The "config" preferences are private to the app. firstEnter defaults to true, so a
        // missing key shows the intro dialog.
        preferences = this.getSharedPreferences("config",Context.MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("firstEnter", true);//读取SharedPreferences中需要的数据
        if (isFirstRun){
            showIntroDialog();
        }
        truenameText=((TextView) findViewById(R.id.name_text));
        idnumberText=((TextView) findViewById(R.id.case_idnumber_text));

        addButton=(LinearLayout) findViewById(R.id.case_add_button);
        recordList=(ListView) findViewById(R.id.case_list);

        // The adapter is built over records as they are at this point.
        recordAdapter=new CaseHistoryAdapter(this,records);
        recordList.setAdapter(recordAdapter);
    }

    @Override
    protected void initData() {
        addButton.setOnClickListener(this);
        // Row taps go to CaseHistoryItemClickListener, which gets this activity.
        recordList.setOnItemClickListener(new CaseHistoryItemClickListener(this));
    }

    @Override
    public void initEvents() {
        // Kept in a field because onClick and onResume both use it.
        userType=getIntent().getStringExtra("userType");
        String truename= Session.currentUser.getTruename();
        String idnumber=Session.currentUser.getIdnumber();

        if(userType.equals("1")){
            if(TextUtils.isEmpty(truename)){
                truenameText.setVisibility(View.GONE);
            }else {
                truenameText.setText(truename);
            }
            if(TextUtils.isEmpty(idnumber)){
                idnumberText.setVisibility(View.GONE);
            }else {
                idnumberText.setText(idnumber);
            }
        }else if(userType.equals("2")){
            BabyInfo babyInfo=Session.currentUser.getBaby_info();
            // A null baby record or id 0 means no saved baby profile, so the name and ID number
            // are both hidden.
            if(babyInfo == null || babyInfo.getId() ==0){
                truenameText.setVisibility(View.GONE);
                idnumberText.setVisibility(View.GONE);
            }else{
                String babyTruename=babyInfo.getTruename();
                String babyIdnumber=babyInfo.getIdnumber();
                if(TextUtils.isEmpty(babyTruename)){
                    truenameText.setVisibility(View.GONE);
                }else {
                    truenameText.setText(babyTruename);
                }
                if(TextUtils.isEmpty(babyIdnumber)){
                    idnumberText.setVisibility(View.GONE);
                }else {
                    idnumberText.setText(babyIdnumber);
                }
            }
        }
    }

    /**
     * The session token, user id and userType are handed to HttpManager.get, and the loading
     * indicator is shown first.
     */
    private void loadRecords(String userType){
        showLoading();
        Map<String, String> headerParams=new HashMap<>();
        headerParams.put("token", Session.currentUser.getToken());
        headerParams.put("uid",String.valueOf(Session.currentUser.getId()));
        headerParams.put("usertype",userType);
        HttpManager.getInstance().get("https://api.healthapp.example/medicalrecord/medicalrecordlist", headerParams, new CaseHistoryLoadCallback(this, this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent=null;
        switch (view.getId()){
            case R.id.case_add_button:
                // If userType is neither "1" nor "2", intent stays null and the tap does nothing.
                if(userType.equals("1")){
                    intent = new Intent(this,AddCaseHistoryActivity.class);
                }else if(userType.equals("2")){
                    BabyInfo babyInfo=Session.currentUser.getBaby_info();
                    // Adding a baby record needs a saved baby profile (id above 0). Otherwise the
                    // user goes to BasicInfoActivity to create one first.
                    if(babyInfo != null && babyInfo.getId() > 0){
                        intent = new Intent(this,AddCaseHistoryActivity.class);
                    }else{
                        intent = new Intent(this,BasicInfoActivity.class);
                    }
                }
                break;
        }
        if(intent != null){
            // Both target screens get userType. BasicInfoActivity reads it in initEvents.
            intent.putExtra("userType",userType);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRecords(userType);
    }
    /**
     * The cancel view gets FirstEnterDismissListener, which receives the dialog. The confirm view
     * gets PrivacyClickListener.
     */
    private void showIntroDialog(){
        final Dialog dialog = new Dialog(this,R.style.Dialog_Fullscreen);
        dialog.setContentView(R.layout.dialog_case_introduce);

        View dialogCancelText=dialog.findViewById(R.id.dialog_cancel_textview);
        dialogConfirmText=(TextView)dialog.findViewById(R.id.dialog_confirm_textview);
        dialogCancelText.setOnClickListener(new FirstEnterDismissListener(this,dialog));
        dialogConfirmText.setOnClickListener(new PrivacyClickListener(this));
        // The dialog's width is set to the display's width in pixels, read into point.x before
        // show().
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        lParams.width = point.x;// 设置宽度
        dialog.getWindow().setAttributes(lParams);
        dialog.show();
    }
}
