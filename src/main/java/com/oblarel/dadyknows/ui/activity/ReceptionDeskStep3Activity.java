/*
 * Runs the third step of a consultation intake. It loads the selectable attributes for one disease
 * and lets the user pick attribute values in wheel or list dialogs, attach up to five images and
 * type a description, then submits everything. initEvents reads the doctor, service, disease and
 * symptom extras and posts the attribute request. The dialogs, listeners and HTTP callbacks are
 * all built with a reference to this activity. submit checks how many attributes have a choice,
 * serializes the choices to JSON, and then either uploads each selected image in its own request
 * or posts the report directly when no image is selected.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.BitmapAdapter;
import com.oblarel.dadyknows.adapter.SymptomAttrAdapter;
import com.oblarel.dadyknows.adapter.SymptomAttrsRecyclerAdapter;
import com.oblarel.dadyknows.broadcast.CustomBroadcastReceiver;
import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.model.SymptomAttrInfo;
import com.oblarel.dadyknows.model.SymptomAttrs;
import com.oblarel.dadyknows.model.Symptoms;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;
import com.oblarel.dadyknows.util.StorageUtils;
import com.oblarel.dadyknows.view.CustomGridView;
import com.oblarel.dadyknows.view.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReceptionDeskStep3Activity extends BaseActivity {
    private TextView descriptionTitle;
    private NestedScrollView scrollView;
    private EditText descriptionEdit;
    private RecyclerView symptomRecycler;
    private TextView zoomTab;
    private TextView originalTab;
    private CustomGridView imageGrid;
    String doctorId;
    String doctorName;
    private String serveId;
    List<SymptomAttrs> symptomAttrs;
    private String[] attrTitles;
    private String sourceType;
    private String babyId = "";
    private String diseaseId;// 疾病Id
    /**
     * Set by the two image tabs and true from initViews onward; uploadImages reads it to choose,
     * per image, between the zoom path file and the image path file.
     */
    private boolean useZoomPath;// 使用压缩图true 还是原图false
    BitmapAdapter imageAdapter;
    /**
     * Null until a result with request code 4371 arrives. onDestroy deletes the zoom path file of
     * each entry, and a non-empty list makes submit upload before posting.
     */
    List<BitmapInfo> selectedImages;
    SymptomAttrsRecyclerAdapter symptomAdapter;
    private CustomBroadcastReceiver broadcastReceiver;
    /**
     * Cleared at the start of each upload batch. postReport keeps only the entries that contain
     * "http" when it builds the images field.
     */
    List<String> imageUrls;
    /**
     * Passed to the image grid adapter as its maximum count.
     */
    private final int maxImageCount = 5;
    private String imageUrlsJoined = "";
    int uploadedCount;
    int attrIndex;
    int pendingCount;
    String pendingValue;
    /**
     * -1 means no wheel pick yet; showAttrWheel resets it each time a wheel dialog opens.
     */
    int pickedIndex = -1;
    /**
     * Filled by submit before it calls uploadImages or postReport, so the report carries the
     * choices of the latest submit.
     */
    private String symptomAttrJson;
    private String symptomName;

    @Override
    public void initEvents() {
        imageUrls = new ArrayList<String>();
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        serveId = getIntent().getStringExtra("serveId");
        sourceType = getIntent().getStringExtra("type");
        diseaseId = getIntent().getStringExtra("disease_id");
        symptomName = getIntent().getStringExtra("symptomName");

        // descriptionTitle must already be bound by initViews when this runs, or the setText call
        // fails.
        descriptionTitle.setText("描述一下"+symptomName+"的情况");

        // Sends no request when the disease id is empty or no user is signed in, so symptomAttrs
        // stays null and submit skips attribute validation.
        loadDiseaseAttrs(diseaseId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Request code 4371 carries the picked images under
        // "selectList", and they replace the grid's list.
        if (data != null) {
            if (requestCode == 4371) {
                selectedImages = (List<BitmapInfo>) data.getSerializableExtra("selectList");
                imageAdapter.setBitmaps(selectedImages);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.id_scrollView);
        // Both calls move the outer scroll view to the top when the views are first bound.
        scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        scrollView.smoothScrollTo(0, 0);

        descriptionEdit = (EditText) findViewById(R.id.id_edit_discription);
        symptomRecycler = (RecyclerView) findViewById(R.id.id_recycler_symptom_list);

        descriptionTitle = (TextView) findViewById(R.id.id_tv_description);
        zoomTab = (TextView) findViewById(R.id.id_btn_zoom_image);
        originalTab = (TextView) findViewById(R.id.id_btn_original_image);
        // The assignment inside the call sets the flag and the tab state together, so the zoom tab
        // starts out as the active choice.
        zoomTab.setSelected(useZoomPath = true);

        imageGrid = (CustomGridView) findViewById(R.id.id_grid_selected_bitmap);

        symptomRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the recycler scrolls as part of the outer NestedScrollView
        // instead of on its own.
        symptomRecycler.setNestedScrollingEnabled(false);
        // symptomAttrs is still null here, so the adapter starts with a null reference; the same
        // goes for selectedImages in the image adapter below.
        symptomAdapter = new SymptomAttrsRecyclerAdapter(this, symptomAttrs);
        symptomRecycler.setAdapter(symptomAdapter);

        imageAdapter = new BitmapAdapter(this, selectedImages);
        imageAdapter.setShowAddButton(true);
        imageAdapter.setMaxCount(maxImageCount);
        imageGrid.setAdapter(imageAdapter);
        // 注册广播
        broadcastReceiver = new CustomBroadcastReceiver();
        broadcastReceiver.register(this);
        broadcastReceiver.setListener(new AttrsRefreshListener(this));

    }

    @Override
    protected void initData() {
        zoomTab.setOnClickListener(this);
        originalTab.setOnClickListener(this);
        imageGrid.setOnItemClickListener(new ImagePickClickListener(this));
        symptomAdapter.setClickListener(new AttrTypeClickListener(this));
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_reception_desk_step3, null);
        return view;
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup group) {

    }

    @Override
    public void bindTitleBar(View titleBarView, TextView tvTitle, TextView tvLeft, TextView tvRight) {
        tvLeft.setText("咨询台");
        tvRight.setText("提交病情");
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.orange_FE6E27));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title bar's right text, labelled "提交病情" in bindTitleBar, is what triggers
            // submission.
            case R.id.rightbutton:
                submit();
                break;
            case R.id.id_btn_original_image:
                // Switching tabs only changes which file later uploads read; already selected
                // images are left unchanged.
                useZoomPath = false;
                zoomTab.setSelected(false);
                originalTab.setSelected(true);
                break;
            case R.id.id_btn_zoom_image:
                useZoomPath = true;
                zoomTab.setSelected(true);
                originalTab.setSelected(false);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        if (selectedImages != null) {
            for (int i = 0; i < selectedImages.size(); i++) {
                // Only the zoom path files are deleted; the files at each image path stay in
                // place.
                StorageUtils.deleteFile(selectedImages.get(i).getZoomPath());
            }
        }
    }

    @Override
    public void onConnectionChanged(boolean blnIsConnected) {

    }

    /**
     * 获取可操作的属性
     */
    private void loadDiseaseAttrs(String diseaseId) {
        if (TextUtils.isEmpty(diseaseId) || Session.currentUser == null) {
            return;
        }

        // The response goes to SymptomAttrsCallback, which receives this activity twice, as
        // context and as owner.
        showLoading();
        FormBody request = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("disease_id", diseaseId)
                .build();
        HttpManager.getInstance().post("https://api.healthdesk.example/service/diseaseattr", request, new SymptomAttrsCallback(this, this));
    }

    private void submit() {
        try {
            if (!TextUtils.isEmpty(sourceType)) {
                // babyId is set only for type "baby": a baby id of 0 becomes "" and 12 becomes
                // "12". Otherwise babyId keeps its "" default or the value from an earlier submit.
                if (sourceType.equals("baby")) {
                    // 如果选择了是宝宝的时候，则应该填写宝宝的id
                    babyId = Session.currentUser.getBaby_id()==0?"":Session.currentUser.getBaby_id()+"";
                }
            }
            List<SymptomAttrs> symptomAttrsListTemp = new ArrayList<SymptomAttrs>();// 选择属性后的数据
            List<SymptomAttrs> symptomAttrsListTempTwo = new ArrayList<SymptomAttrs>();// 没有选择属性的数据

            if (symptomAttrs != null) {
                // An attribute goes into the first list when at least one of its options is
                // selected. Otherwise, including when its option list is null or empty, it goes
                // into the second list.
                for (int i = 0; i < symptomAttrs.size(); i++) {
                    List<SymptomAttrInfo> attrInfoList = symptomAttrs.get(i)
                            .getAttr_ext();
                    if (attrInfoList !=
                            null && attrInfoList.size() > 0) {
                        List<SymptomAttrInfo> symptomAttrInfoList = new ArrayList<SymptomAttrInfo>();// 存放已选择的数据
                        for (int j = 0; j < attrInfoList.size(); j++) {
                            if (attrInfoList.get(j).isSelected()) {
                                symptomAttrInfoList.add(attrInfoList.get(j));
                            }
                        }
                        if (symptomAttrInfoList.size() > 0) {// 如果有选择的则获取当前属性数据
                            // a copy, so the attribute shown keeps all its choices
                            SymptomAttrs picked = new SymptomAttrs();
                            picked.setAttr_id(symptomAttrs.get(i).getAttr_id());
                            picked.setAttr_name(symptomAttrs.get(i).getAttr_name());
                            picked.setAttr_detail(symptomAttrs.get(i).getAttr_detail());
                            symptomAttrsListTemp.add(picked);
                            symptomAttrsListTemp.get(
                                    symptomAttrsListTemp.size() - 1).setAttr_ext(
                                    symptomAttrInfoList);
                        } else {
                            symptomAttrsListTempTwo.add(symptomAttrs.get(i));
                        }
                    } else {
                        symptomAttrsListTempTwo.add(symptomAttrs.get(i));
                    }
                }

                // With three or fewer attributes, every one needs a choice: with 3 attributes and
                // 2 chosen, 2 != 3 and the second list holds 1, so the toast shows and submit
                // stops.
                if (symptomAttrs.size() <= 3) {
                    if (symptomAttrsListTemp.size() != symptomAttrs.size()) {
                        if (symptomAttrsListTempTwo != null
                                && symptomAttrsListTempTwo.size() > 0) {
                            // The body returns on its first pass, so one toast is shown however
                            // many attributes lack a choice.
                            for (int i = 0; i < symptomAttrsListTempTwo.size(); i++) {
                                Toast.makeText(this, "请选择症状", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                } else if (symptomAttrs.size() > 3) {
                    // With more than three attributes, at least three need a choice: with 5
                    // attributes and 2 chosen, 2 < 3 and the second list holds 3, so submission
                    // stops.
                    if (symptomAttrsListTemp.size() < 3) {
                        if (symptomAttrsListTempTwo != null
                                && symptomAttrsListTempTwo.size() > 0) {
                            for (int i = 0; i < symptomAttrsListTempTwo.size(); i++) {
                                Toast.makeText(this, "请选择症状", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }
            }

            List<Symptoms> symptomsList = new ArrayList<Symptoms>();// 要提交后台的数据
            if (symptomAttrsListTemp != null) {
                for (int i = 0; i < symptomAttrsListTemp.size(); i++) {
                    Symptoms symptoms = new Symptoms();
                    symptoms.setAttr_detail(symptomAttrsListTemp.get(i)
                            .getAttr_detail());
                    symptoms.setAttr_id(symptomAttrsListTemp.get(i).getAttr_id());
                    symptoms.setAttr_name(symptomAttrsListTemp.get(i)
                            .getAttr_name());
                    List<SymptomAttrInfo> attrInfoList = symptomAttrsListTemp.get(i)
                            .getAttr_ext();
                    // The selected option ids are joined with commas and no trailing comma; ids 4
                    // and 7 give "4,7".
                    String extIds = "";
                    if (attrInfoList != null && attrInfoList.size() > 0) {
                        for (int j = 0; j < attrInfoList.size(); j++) {
                            if (j == 0) {
                                extIds += attrInfoList.get(j).getExt_id();
                            } else {
                                extIds += "," + attrInfoList.get(j).getExt_id();
                            }
                        }
                    }
                    symptoms.setAttr_ext(extIds);
                    symptomsList.add(symptoms);
                }
            }

            // The Symptoms list is serialized with fastjson into the disease_attr field that
            // postReport sends.
            symptomAttrJson = JSON.toJSONString(symptomsList);

            // With images selected, the report is not posted here; sending it is left to the
            // upload path.
            if (selectedImages != null && selectedImages.size() > 0) {
                uploadImages(selectedImages);
            } else {
                postReport();
            }
        } catch (Exception e) {
            // Any exception in validation or serialization is printed, and nothing is sent.
            e.printStackTrace();
        }
    }

    /**
     * 实现图片批量上传～
     */
    private void uploadImages(List<BitmapInfo> bitmapInfo) {
        if (bitmapInfo == null) {
            return;
        }

        if (imageUrls != null) {
            // Clearing here keeps URLs from an earlier submit out of this batch.
            imageUrls.clear();
        }

        // Counter reset for the new batch, before any upload request is queued.
        uploadedCount = 0;
        showLoading();
        // Posts one request per image, one after another without waiting for a response; each
        // callback gets this activity and the whole image list.
        for (int i = 0; i < bitmapInfo.size(); i++) {
            RequestBody body = null;
            if (useZoomPath) {
                body = createImagePart("upfile", new File(bitmapInfo.get(i).getZoomPath()));
            } else {
                body = createImagePart("upfile", new File(bitmapInfo.get(i).getImagePath()));
            }

            // The same multipart field name, "upfile", is used for every image.
            HttpManager.getInstance().post("https://img.healthdesk.example/index.php?action=uploadimage", body, new UploadImageCallback(this, this, bitmapInfo));
        }
    }

    final void postReport() {
        if (Session.currentUser == null) {
            return;
        }

        if (imageUrls != null && imageUrls.size() > 0) {
            // Reset so that a repeated submit does not append to the previous join.
            imageUrlsJoined = "";
            for (int i = 0; i < imageUrls.size(); i++) {
                // Entries without "http" are dropped. With two entries containing it and one
                // without, the result is the two kept entries joined by commas with the last comma
                // cut off.
                if (imageUrls.get(i).contains("http")) {
                    imageUrlsJoined += imageUrls.get(i) + ",";
                }
            }

            if (!TextUtils.isEmpty(imageUrlsJoined) && imageUrlsJoined.length() > 0) {
                imageUrlsJoined = imageUrlsJoined.substring(0,
                        imageUrlsJoined.length() - 1);
            }
        }

        // The description is trimmed. babyId is "" unless type "baby" set it, and images is ""
        // when no URL was kept.
        FormBody request = new FormBody.Builder()
                .add("token", Session.currentUser.getToken())
                .add("uid", String.valueOf(Session.currentUser.getId()))
                .add("baby_id", babyId)// 宝宝id
                .add("serve_id", serveId)// 服务id
                .add("disease_id", diseaseId)// 疾病id
                .add("disease_attr", symptomAttrJson)// 症状属性
                .add("disease_desc", descriptionEdit.getText().toString().trim())// 疾病描述
                .add("images", imageUrlsJoined)// 疾病图片
                .build();
        HttpManager.getInstance().post("https://api.healthdesk.example/service/postmedical", request, new ChatNavigationCallback(this, this));
    }

    private RequestBody createImagePart(String fieldName, File uploadFile) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"" + fieldName + "\"; filename=\"" + uploadFile.getName() + "\""),
                        RequestBody.create(MediaType.parse("image/*"), uploadFile))
                .build();
    }

    public void showAttrWheel(final int position) {
        // position must be a valid index into symptomAttrs. Titles are rebuilt only when this
        // attribute has options, and the dialog opens only when there is at least one title.
        List<SymptomAttrInfo> attrInfoList = symptomAttrs.get(position).getAttr_ext();
        if (attrInfoList != null && attrInfoList.size() > 0) {
            attrTitles = new String[attrInfoList.size()];
            for (int i = 0; i < attrInfoList.size(); i++) {
                attrTitles[i] = attrInfoList.get(i).getExt_title();
            }
        }

        if (!(attrTitles == null || attrTitles.length == 0)) {
            final Dialog popWheel;
            final TextView tvCancel;
            final TextView tvSave;

            popWheel = new Dialog(this, R.style.Bottom_Dialog);
            popWheel.setContentView(R.layout.layout_wheel_symptom_attr);
            tvCancel = (TextView) popWheel.findViewById(R.id.id_tv_cancel);
            tvSave = (TextView) popWheel.findViewById(R.id.id_tv_save);

            TextView tvTitle = (TextView) popWheel.findViewById(R.id.id_tv_attr_title);// 属性标题
            tvTitle.setText(symptomAttrs.get(position).getAttr_name());
            WheelView wheelView = (WheelView) popWheel.findViewById(R.id.wheel_view_attr);
            wheelView.setTextPaintColor(ContextCompat.getColor(this, R.color.blue_No3));
            // The wheel shows three rows at a time.
            wheelView.setVisibilityItemCount(3);
            wheelView.setLinePaintColor(ContextCompat.getColor(this, R.color.blue_No5));
            wheelView.setLinePaintStrokeWidth(1);
            wheelView.setLineMarginSpace(0);
            wheelView.setDatas(attrTitles);

            wheelView.setOnSelectorListener(new ReceptionWheelListener(this));

            pickedIndex = -1;// 重置滚轮选中项

            // The save listener gets the dialog and the attribute position; the cancel listener
            // gets only the dialog.
            tvSave.setOnClickListener(new AttrSelectConfirmListener(this, popWheel, position));
            tvCancel.setOnClickListener(new AttrDialogCancelListener(this, popWheel));

            Window popWheelWindow = popWheel.getWindow();
            // Matching the window width to the screen and docking it at the bottom makes the
            // dialog span the bottom edge.
            popWheelWindow.getAttributes().width = ScreenUtils.getScreenWidth(this);
            popWheelWindow.setGravity(Gravity.BOTTOM);
            popWheelWindow.setWindowAnimations(R.style.Bottom_Top);
            popWheel.show();
        }
    }

    public void showAttrListDialog(final int position) {
        final Dialog popList;
        final TextView tvCancel;
        final TextView tvSave;
        popList = new Dialog(this, R.style.Bottom_Dialog);
        popList.setContentView(R.layout.layout_list_symptom_attr);
        tvCancel = (TextView) popList.findViewById(R.id.id_tv_cancel);
        tvSave = (TextView) popList.findViewById(R.id.id_tv_save);

        TextView tvTitle = (TextView) popList.findViewById(R.id.id_tv_list_attr_title);// 属性标题
        tvTitle.setText(symptomAttrs.get(position).getAttr_name());

        ListView listViewAttr = (ListView) popList.findViewById(R.id.list_view_attr);
        // This is the same list object held in symptomAttrs, so any isSelected changes made
        // through the adapter or the item listener are the ones submit later reads.
        final List<SymptomAttrInfo> symptomAttrInfoList = symptomAttrs.get(
                position).getAttr_ext();
        final SymptomAttrAdapter adapter = new SymptomAttrAdapter(this,
                symptomAttrInfoList);
        listViewAttr.setAdapter(adapter);
        listViewAttr.setOnItemClickListener(new AttrItemClickListener(this, symptomAttrInfoList, adapter));

        // The save listener gets the dialog, the shared option list and the position; the cancel
        // listener gets only the dialog.
        tvSave.setOnClickListener(new AttrConfirmListener(this, popList, symptomAttrInfoList, position));
        tvCancel.setOnClickListener(new AttrDialogDismissListener(this, popList));

        Window popListWin = popList.getWindow();
        popListWin.getAttributes().width = ScreenUtils.getScreenWidth(this);
        popListWin.setGravity(Gravity.BOTTOM);
        popListWin.setWindowAnimations(R.style.Bottom_Top);
        popList.show();
    }
}
