/*
 * Lets the user edit one section of a case history, chosen by the "flag" extra as an index from 0
 * to 4, with text and up to five images. initEvents fills the text box and image grid from the
 * passed CaseHistoryDetailInfo, and onActivityResult merges picker results into the grid's list.
 * The save button posts each newly picked image that is still in the grid as a multipart upload,
 * or goes straight to submitRecord when there are none. submitRecord writes the edited section
 * back into the case history, then sends every section's text and comma-joined http image URLs in
 * one form post. imagePaths, uploadedCount and selectedImages are shared between these steps and
 * the callbacks, which are handed this activity.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.BitmapAdapter;
import com.oblarel.dadyknows.broadcast.CustomBroadcastReceiver;
import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.model.CaseHistoryDescription;
import com.oblarel.dadyknows.model.CaseHistoryDetailInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.StorageUtils;
import com.oblarel.dadyknows.view.CustomGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 录入病情的文字描述和图片，先上传图片再提交病历
 */
public class PatientConditionActivity extends BaseActivity {
    /**
     * Mutually exclusive tabs: the first makes uploads read each image's zoom path, the second its
     * image path.
     */
    private TextView zoomTab, originalTab;
    private CustomGridView imageGrid;
    private CustomBroadcastReceiver receiver;
    private EditText descriptionInput;

    /**
     * Images from the latest picker result; they also sit inside existingImages, so the next
     * result and each save can find them there by equality.
     */
    List<BitmapInfo> selectedImages;
    /**
     * Server URLs for the edited section; cleared before each upload batch or direct submit, and
     * submitRecord inserts the http paths of existingImages into it before sending.
     */
    List<String> imagePaths;
    /**
     * The grid adapter's list: server images, which carry only a zoom path, followed by the latest
     * picks.
     */
    List<BitmapInfo> existingImages;
    BitmapAdapter gridAdapter;
    private final int maxImages = 5;  // for 5 images as max
    /**
     * Index 0 to 4 from the "flag" extra, defaulting to 0; it indexes the title and hint arrays
     * and picks the section that is read, edited and written back.
     */
    private int recordType;  // record info type

    /**
     * Passed in by the caller; when it is null the screen starts empty and submitRecord sends
     * nothing.
     */
    CaseHistoryDetailInfo caseHistory;
    private boolean useZoomPath;  // flag for ZoomedPath or not
    /**
     * Reset to zero before each upload batch; this class never reads it.
     */
    int uploadedCount;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_patient_condition, null);
    }

    @Override
    public void bindTitleBar(View titleBarView, TextView tvBack, TextView tvTitle, TextView btnOperaterRight) {
        recordType = getIntent().getIntExtra("flag", 0);
        final String[] recordTypes = getResources().getStringArray(R.array.record_types);
        tvTitle.setText(recordTypes[recordType]);

        btnOperaterRight.setText("保存");
        btnOperaterRight.setTextColor(ContextCompat.getColor(this, R.color.color_red_sh));
    }

    @Override
    public void bindRadioGroup(View rdgMenu, RadioGroup rdgGroup) {

    }

    @Override
    public void initViews() {
        final String[] recordHints = getResources().getStringArray(R.array.record_hint);
        final String hint = recordHints[recordType];
        descriptionInput = (EditText) findViewById(R.id.et_declaration);
        descriptionInput.setHint(hint);

        zoomTab = (TextView) findViewById(R.id.tv_otherReason);
        originalTab = (TextView) findViewById(R.id.tv_cancelReason);
        // The zoom tab starts selected, so uploads send zoom paths until the user switches tabs.
        zoomTab.setSelected(true);
        useZoomPath = true;
        imageGrid = (CustomGridView) findViewById(R.id.gv_pictures);
    }

    @Override
    protected void initData() {
        zoomTab.setOnClickListener(this);
        originalTab.setOnClickListener(this);
        imageGrid.setOnItemClickListener(new PatientConditionItemClickListener(this));
    }

    @Override
    public void initEvents() {
        imagePaths = new ArrayList<>();
        existingImages = new ArrayList<>();
        caseHistory = (CaseHistoryDetailInfo) getIntent().getSerializableExtra("caseHistoryInfo");
        if(caseHistory != null) {
            CaseHistoryDescription sickDes = caseHistory.getSick_describe();
            CaseHistoryDescription disease = caseHistory.getDisease();
            CaseHistoryDescription advice = caseHistory.getDoctor_advice();
            CaseHistoryDescription inspection = caseHistory.getInspection();
            CaseHistoryDescription medication = caseHistory.getMedication();
            String text = "";
            List<String> histories = null;
            // Reads only the section for recordType; a value outside 0 to 4 leaves text empty and
            // histories null, so nothing is prefilled.
            switch (recordType) {
                case 0:
                    text = sickDes.getTxt();
                    histories = sickDes.getImgs();
                    break;
                case 1:
                    text = disease.getTxt();
                    histories = disease.getImgs();
                    break;
                case 2:
                    text = advice.getTxt();
                    histories = advice.getImgs();
                    break;
                case 3:
                    text = inspection.getTxt();
                    histories = inspection.getImgs();
                    break;
                case 4:
                    text = medication.getTxt();
                    histories = medication.getImgs();
                    break;
            }
            if(histories != null && histories.size() > 0) {
                for(int i = 0; i < histories.size(); i++) {
                    // Server images get only a zoom path, which is how submitRecord later tells
                    // them apart by the http in it.
                    BitmapInfo info = new BitmapInfo();
                    // 目前使用zoom图片
                    info.setZoomPath(histories.get(i));
                    existingImages.add(info);
                }
            }
            if(!TextUtils.isEmpty(text)) {
                descriptionInput.setText(text);
            }
        }
        gridAdapter = new BitmapAdapter(this, existingImages);
        gridAdapter.setShowAddButton(true);
        gridAdapter.setMaxCount(maxImages);
        imageGrid.setAdapter(gridAdapter);

        // Broadcasts go to PatientConditionDataListener; onDestroy unregisters this receiver.
        receiver = new CustomBroadcastReceiver();
        receiver.register(this);
        receiver.setListener(new PatientConditionDataListener(this));
    }

    /**
     * 将返回的选中图片加到显示图片的列表中，并更新。
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4371 is the request code for the image picker result. Picked images are added after the
        // existing ones, so they are not re-fetched; the picker returns the earlier picks again.
        if (data != null && requestCode == 4371 && resultCode == RESULT_OK) {
            // With two server images and earlier picks A and B, a new result of A, B and C leaves
            // five entries instead of seven; removeAll matches by BitmapInfo equality.
            if (selectedImages != null) {
                existingImages.removeAll(selectedImages);
            }
            selectedImages = (List<BitmapInfo>) data.getSerializableExtra("selectList");
            if(selectedImages != null && selectedImages.size() > 0) {
                existingImages.addAll(selectedImages);
            }
            // The same list is handed back to the adapter before it redraws.
            gridAdapter.setBitmaps(existingImages);
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightbutton: // 保存提交
                // Saving needs non-blank text or at least one image in the grid; whitespace alone
                // counts as empty.
                if (TextUtils.isEmpty(descriptionInput.getText().toString().trim()) &&
                        gridAdapter.getBitmapCount() == 0) {
                    Toast.makeText(this, "请填写内容或选择图片上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 保存实现，先上传图片...再提交 (pictures deleted from the grid are not uploaded)
                if (selectedImages != null) {
                    // For example, picks A, B and C with B deleted from the grid leave A and C to
                    // upload.
                    selectedImages.retainAll(existingImages);
                }
                if (selectedImages != null && selectedImages.size() > 0) {
                    uploadImages(selectedImages);
                } else {
                    // a save again after a failed one starts with no paths
                    imagePaths.clear();
                    // Server images still reach the form here, because submitRecord collects their
                    // URLs from existingImages itself.
                    submitRecord(caseHistory);
                }
                break;
            case R.id.tv_otherReason:
                // The tabs only set the flag; nothing already picked changes, and the choice takes
                // effect at the next upload.
                useZoomPath = true;
                zoomTab.setSelected(true);
                originalTab.setSelected(false);
                break;
            case R.id.tv_cancelReason:
                useZoomPath = false;
                zoomTab.setSelected(false);
                originalTab.setSelected(true);
                break;
        }
    }

    /**
     * 上传选中的图片
     */
    private void uploadImages(List<BitmapInfo> bitmapInfos) {
        // A null list does nothing, not even the loading indicator.
        if (bitmapInfos != null) {
            showLoading();
            // Paths and answers are collected again on every upload, so a second save does not
            // repeat URLs.
            imagePaths.clear();
            uploadedCount = 0;
            // One request per image, all posted without waiting on each other; each has its own
            // callback holding the whole list.
            for (int i = 0; i < bitmapInfos.size(); i++) {
                RequestBody body;
                // The tab choice is read at posting time, and every file goes under the form name
                // upfile.
                if (useZoomPath) {
                    body = buildImagePart("upfile", new File(bitmapInfos.get(i).getZoomPath()));
                } else {
                    body = buildImagePart("upfile", new File(bitmapInfos.get(i).getImagePath()));
                }
                final PatientConditionUploadCallback callback = new PatientConditionUploadCallback(this, this, bitmapInfos);
                HttpManager.getInstance().post("https://img.health.example/index.php?action=uploadimage", body, callback);
            }
        }
    }

    /**
     * 将病历信息提交到服务器进行存储
     */
    void submitRecord(CaseHistoryDetailInfo info) {
        // A null case history skips the submit entirely, including the loading indicator.
        if(info != null) {
            // 已经上传到服务器的图片依然保留在CaseHistoryDetailInfo中
            if (existingImages != null && existingImages.size() > 0) {
                // Server images start at the front of existingImages, so inserting each at its
                // index places their URLs before any already collected.
                for (int i = 0; i < existingImages.size(); i++) {
                    String path = existingImages.get(i).getZoomPath();
                    if (TextUtils.isEmpty(path)) continue;
                    // Only paths containing http count as uploaded; local picked files are passed
                    // over.
                    if (path.contains("http")) {
                        imagePaths.add(i, path);
                    }
                }
            }
            final String description = descriptionInput.getText().toString();
            // A new description replaces the section, so its images are exactly imagePaths and its
            // text is the untrimmed input.
            CaseHistoryDescription record = new CaseHistoryDescription();
            record.setTxt(description);
            record.setImgs(imagePaths);
            // Same 0 to 4 mapping as in initEvents; any other value leaves all five sections as
            // they were.
            switch (recordType) {
                case 0:
                    info.setSick_describe(record);
                    break;
                case 1:
                    info.setDisease(record);
                    break;
                case 2:
                    info.setDoctor_advice(record);
                    break;
                case 3:
                    info.setInspection(record);
                    break;
                case 4:
                    info.setMedication(record);
                    break;
            }
            // All five sections are read back because the form sends every section, not just the
            // edited one.
            CaseHistoryDescription sickDes = info.getSick_describe();
            CaseHistoryDescription advice = info.getDoctor_advice();
            CaseHistoryDescription disease = info.getDisease();
            CaseHistoryDescription inspection = info.getInspection();
            CaseHistoryDescription medication = info.getMedication();

            showLoading();
            String sickDescribeImgs = joinImageUrls(sickDes);
            String doctorAdviceImgs = joinImageUrls(advice);
            String diseaseImgs = joinImageUrls(disease);
            String inspectionImgs = joinImageUrls(inspection);
            String medicationImgs = joinImageUrls(medication);

            // Every value must be non-null, since OkHttp's FormBody.Builder.add does not accept
            // null; that covers each section's text, rid and curetime.
            FormBody body = new FormBody.Builder()
                    .add("token", Session.currentUser.getToken())
                    .add("rid", info.getRid())
                    .add("curetime", info.getCuretime())
                    .add("hospitalId", String.valueOf(info.getHospital_id()))
                    .add("departmentId", String.valueOf(info.getDepartment_id()))
                    .add("doctorId", String.valueOf(info.getDoctor_id()))
                    .add("sick_describe_txt", info.getSick_describe().getTxt())
                    .add("sick_describe_imgs", sickDescribeImgs)
                    .add("doctor_advice_txt", info.getDoctor_advice().getTxt())
                    .add("doctor_advice_imgs", doctorAdviceImgs)
                    .add("disease_txt", info.getDisease().getTxt())
                    .add("disease_imgs", diseaseImgs)
                    .add("inspection_txt", info.getInspection().getTxt())
                    .add("inspection_imgs", inspectionImgs)
                    .add("medication_txt", info.getMedication().getTxt())
                    .add("medication_imgs", medicationImgs)
                    .build();
            final PatientConditionSubmitCallback callback = new PatientConditionSubmitCallback(this, this);
            HttpManager.getInstance().post("https://api.health.example/medicalrecord/editmedicalrecord", body, callback);
        }
    }

    /**
     * Joins a section's http image entries with commas: for httpA, x.jpg and httpB it returns
     * httpA,httpB; a null or empty list, or one with no http entries, gives an empty string.
     */
    private String joinImageUrls(CaseHistoryDescription description) {
        String result = "";
        if(description.getImgs() != null && description.getImgs().size() > 0) {
            for(int i = 0;i < description.getImgs().size(); i++) {
                result = description.getImgs().get(i).contains("http") ?
                        result + description.getImgs().get(i) + "," : result;
            }
            // Drops the one trailing comma the loop leaves behind.
            if(!TextUtils.isEmpty(result) && result.length() > 0) {
                result = result.substring(0, result.length() - 1);
            }

        }
        return result;
    }
    /**
     * 构造上传图片文件的 multipart 请求体
     */
    private RequestBody buildImagePart(String name, File file) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition",
                                "form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\""),
                        RequestBody.create(MediaType.parse("image/*"), file))
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Deletes the zoom file of each image in the latest picks.
        if (selectedImages != null) {
            for (int i = 0; i < selectedImages.size(); i++) {
                StorageUtils.deleteFile(selectedImages.get(i).getZoomPath());
            }
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

}
