/*
 * Shows and edits one profile's basic information: name, ID number, mobile and five tag-list
 * fields for family history, personal history, surgical history, drug allergy and food allergy.
 * initEvents reads the userType extra and starts a GET. BasicInfoCallback gets the response
 * together with this activity, and fillBasicInfo fills the form from a BasicInfo. Tapping a tag
 * row opens FamilyCaseHistoryActivity for a result under that field's request code.
 * onActivityResult maps the code back to the matching TextView. The title-bar action button posts
 * only name, ID number and mobile, so the tag fields change only through the editor screen.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.BasicInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class BasicInfoActivity extends BaseActivity {

    private TextView truenameText;
    private TextView idnumberText;
    private TextView mobileText;
    private TextView familyHistoryText;
    private LinearLayout familyHistoryLayout;
    private LinearLayout personalHistoryLayout;
    private LinearLayout surgicalHistoryLayout;
    private LinearLayout drugAllergyLayout;
    private LinearLayout foodAllergyLayout;

    private TextView personalHistoryText;
    private TextView surgicalHistoryText;
    private TextView drugAllergyText;
    private TextView foodAllergyText;

    /**
     * The five request codes tell onActivityResult which tag field a returned result belongs to.
     * They must stay distinct from each other.
     */
    private final int requestCodeFamilyHistory=4369;
    private final int requestCodePersonalHistory=4370;
    private final int requestCodeSurgicalHistory=4371;
    private final int requestCodeDrugAllergy=4372;
    private final int requestCodeFoodAllergy=4373;

    /**
     * Empty until initEvents replaces it with the intent extra. The code compares it with "1" and
     * "2", and it is sent as usertype on both the load and the save.
     */
    String userType="";

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_basic_info, null);
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup radioGroup) {

    }

    @Override
    public void bindTitleBar(View titleBarContainer, TextView backButton, final TextView titleTextView, final TextView actionButton) {
        // The action button doubles as the save button; onClick routes its id
        // (rightbutton) to saveBasicInfo().
        titleTextView.setText("基本信息");
        actionButton.setText("保存");
        actionButton.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initViews() {
        truenameText=((TextView) findViewById(R.id.basic_truename_text));
        idnumberText=((TextView) findViewById(R.id.basic_idnumber_text));
        mobileText=((TextView) findViewById(R.id.basic_mobile_text));
        familyHistoryText=((TextView) findViewById(R.id.basic_family_history_text));
        personalHistoryText=((TextView) findViewById(R.id.basic_personal_history_text));
        surgicalHistoryText=((TextView) findViewById(R.id.basic_surgical_history_text));
        drugAllergyText=((TextView) findViewById(R.id.basic_drug_history_text));
        foodAllergyText=((TextView) findViewById(R.id.basic_food_history_text));

        familyHistoryLayout=(LinearLayout) findViewById(R.id.basic_family_history_layout);
        personalHistoryLayout=(LinearLayout) findViewById(R.id.basic_personal_history_layout);
        surgicalHistoryLayout=(LinearLayout) findViewById(R.id.basic_surgical_history_layout);
        drugAllergyLayout=(LinearLayout) findViewById(R.id.basic_drug_allergy_layout);
        foodAllergyLayout=(LinearLayout) findViewById(R.id.basic_food_allergy_layout);
    }

    @Override
    protected void initData() {
        familyHistoryLayout.setOnClickListener(this);
        personalHistoryLayout.setOnClickListener(this);
        surgicalHistoryLayout.setOnClickListener(this);
        drugAllergyLayout.setOnClickListener(this);
        foodAllergyLayout.setOnClickListener(this);
    }

    @Override
    public void initEvents() {
        // Read before loadBasicInfo and before any click, because the request parameters and the
        // userType "2" check in openTagEditor both depend on it.
        userType=getIntent().getStringExtra("userType");
        // For userType "1" the mobile field is shown but cannot be edited. It is still sent on
        // save.
        if(userType.equals("1")){
            mobileText.setEnabled(false);
        }
        // The load starts only after userType is set, because that value goes into the request as
        // usertype.
        loadBasicInfo(userType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example when the editor is closed with back, leaves every field
        // unchanged. resultCode is not read, so any returned Intent updates the field.
        if(data != null) {
            // formatTags turns a missing "tags" extra into "", so an Intent with no tags clears
            // the field. For example, "a,b" becomes "a、b".
            String tags=formatTags(data.getStringExtra("tags"));
            // Request codes outside the five above match no case and are ignored.
            switch (requestCode){
                case requestCodeFamilyHistory:
                    familyHistoryText.setText(tags);
                    break;
                case requestCodePersonalHistory:
                    personalHistoryText.setText(tags);
                    break;
                case requestCodeSurgicalHistory:
                    surgicalHistoryText.setText(tags);
                    break;
                case requestCodeDrugAllergy:
                    drugAllergyText.setText(tags);
                    break;
                case requestCodeFoodAllergy:
                    foodAllergyText.setText(tags);
                    break;
            }
        }
    }

    private void loadBasicInfo(String userType){
        showLoading();
        // The session token, numeric user id and userType are handed to HttpManager.get as its
        // parameter map.
        Map<String, String> headerParams=new HashMap<>();
        headerParams.put("token", Session.currentUser.getToken());
        headerParams.put("uid",String.valueOf(Session.currentUser.getId()));
        headerParams.put("usertype",userType);
        HttpManager.getInstance().get("https://api.healthapp.example/user/basicinfo", headerParams, new BasicInfoCallback(this, this));
    }

    private void openTagEditor(int requestCode,String title, String typeId){
        // For userType "2", a baby record that is null or has id 0 counts as unsaved. The editor
        // is refused with a toast until the profile has been saved once.
        if (userType.equals("2") && (Session.currentUser.getBaby_info()== null || Session.currentUser.getBaby_info().getId()==0)) {
            Toast.makeText(this, "请先保存信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every tag field uses the same editor. The title, the type id from "1" to "5" and
        // userType tell it which list to edit.
        Intent intent=new Intent(this,FamilyCaseHistoryActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",typeId);
        intent.putExtra("userType",userType);
        intent.putExtra("hintMessage","请输入"+title);
        // Only type "1", family history, asks the editor to show the kinship choice.
        if(typeId.equals("1")){
            intent.putExtra("isShowKinship",true);
        }
        // The result comes back through onActivityResult under the same requestCode.
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The save button has the id rightbutton because it is the title bar's action button. The
        // other cases are the five tag rows wired in initData.
        switch (view.getId()){
            case R.id.rightbutton:
                saveBasicInfo();
                break;
            case R.id.basic_family_history_layout:
                openTagEditor(requestCodeFamilyHistory,"家族病史","1");
                break;
            case R.id.basic_personal_history_layout:
                openTagEditor(requestCodePersonalHistory,"个人病史","2");
                break;
            case R.id.basic_surgical_history_layout:
                openTagEditor(requestCodeSurgicalHistory,"手术外伤史","3");
                break;
            case R.id.basic_drug_allergy_layout:
                openTagEditor(requestCodeDrugAllergy,"药物过敏","4");
                break;
            case R.id.basic_food_allergy_layout:
                openTagEditor(requestCodeFoodAllergy,"食物过敏","5");
        }
    }

    /**
     * Saves name, ID number and mobile. The tag fields are not part of this form. Name is
     * required. Mobile is optional but must pass ScreenUtils.isPhoneNumber when given. The ID
     * number is sent without validation.
     */
    private void saveBasicInfo() {
        String truename=truenameText.getText().toString().trim();
        String mobile=mobileText.getText().toString().trim();

        if(!TextUtils.isEmpty(truename)){
            // An empty mobile skips the format check and is sent as an empty field. Only non-empty
            // text that fails isPhoneNumber stops the save.
            if(!TextUtils.isEmpty(mobile) && mobile.length()>0 && !ScreenUtils.isPhoneNumber(mobile)) {
                Toast.makeText(this, getString(R.string.activity_register_toast_invalid_mobile), Toast.LENGTH_SHORT).show();
            }else{
                // The loading indicator is shown before the POST. BasicInfoSaveCallback gets the
                // response with this activity.
                showLoading();
                FormBody formBody = new FormBody.Builder()
                        .add("token", Session.currentUser.getToken())
                        .add("uid", String.valueOf(Session.currentUser.getId()))
                        .add("usertype",userType)
                        .add("truename",truename)
                        .add("idnumber",idnumberText.getText().toString().trim())
                        .add("mobile",mobile)
                        .build();
                HttpManager.getInstance().post("https://api.healthapp.example/user/madebasicinfo", formBody, new BasicInfoSaveCallback(this, this));
            }
        }else{
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces every comma with "、" for display. For example, "a,b,c" becomes "a、b、c". Both null
     * and "" become "".
     */
    private String formatTags(String tags){
        if(!TextUtils.isEmpty(tags)){
            tags=tags.replace(",","、");
        }else{
            tags="";
        }
        return tags;
    }

    /**
     * Package-visible so code outside this class can fill the form. A null BasicInfo leaves every
     * field as it is.
     */
    void fillBasicInfo(BasicInfo basicInfo){
        if(basicInfo!=null){
            truenameText.setText(basicInfo.getTruename());
            idnumberText.setText(basicInfo.getIdnumber());
            mobileText.setText(basicInfo.getMobile());
            // Focus goes to the name field after filling, so editing starts there.
            truenameText.requestFocus();

            // Each history object is dereferenced without a null check. Empty tag text leaves the
            // field's current text instead of clearing it.
            String familyHistory=basicInfo.getFamily_medical_history().getTagstxt();
            if(!TextUtils.isEmpty(familyHistory)){
                familyHistoryText.setText(formatTags(familyHistory));
            }

            String personalHistory=basicInfo.getPersonal_history().getTagstxt();
            if(!TextUtils.isEmpty(personalHistory)){
                personalHistoryText.setText(formatTags(personalHistory));
            }

            String surgicalHistory=basicInfo.getSurgical_history().getTagstxt();
            if(!TextUtils.isEmpty(surgicalHistory)){
                surgicalHistoryText.setText(formatTags(surgicalHistory));
            }

            String drugAllergyHistory=basicInfo.getDrug_allergy().getTagstxt();
            if(!TextUtils.isEmpty(drugAllergyHistory)){
                drugAllergyText.setText(formatTags(drugAllergyHistory));
            }

            String allergyHistory=basicInfo.getFood_allergy().getTagstxt();
            if(!TextUtils.isEmpty(allergyHistory)){
                foodAllergyText.setText(formatTags(allergyHistory));
            }
        }
    }
}
