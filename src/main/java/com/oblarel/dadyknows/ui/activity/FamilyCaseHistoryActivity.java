/*
 * Loads the tag choices for one history type, lets the user toggle tags and relatives, and posts
 * the selection. initViews reads the intent extras and binds both grids to lists that start empty.
 * initEvents requests the choices with the user's token, id, usertype and type. The
 * FamilyCaseHistory listener and callback classes work on the package-visible lists, adapters and
 * fields. On save, the chosen ids go to the server comma-joined, while the chosen names are kept
 * in selectedSymptomNames for the submit callback.
 */
package com.oblarel.dadyknows.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.KinshipAdapter;
import com.oblarel.dadyknows.adapter.SymptomTagAdapter;
import com.oblarel.dadyknows.model.KinshipInfo;
import com.oblarel.dadyknows.model.SymptomInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Edits one history or allergy tag row ("type" 1 to 5, titled "title") of the user or the baby
 * ("userType"): the tags to choose, for family history also the relatives, and a remark. Saving
 * returns the chosen tag names as "tags".
 */
public class FamilyCaseHistoryActivity extends BaseActivity {
    private String type;
    private String userType;
    private GridView kinshipGrid;
    private GridView symptomGrid;
    /**
     * Package-visible, like the lists and adapters below, so the listener and callback classes in
     * this package can reach them.
     */
    EditText remarkEdit;

    /**
     * The adapters are built on these list objects and read their is_select flags when saving.
     */
    List<KinshipInfo> kinshipList = new ArrayList<>();
    List<SymptomInfo> symptomList = new ArrayList<>();
    KinshipAdapter kinshipAdapter;
    SymptomTagAdapter symptomAdapter;
    /**
     * Set on each save, before the request is sent.
     */
    String selectedSymptomNames;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_family_case_history, null);
    }

    @Override
    public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right) {
        title.setText(getIntent().getStringExtra("title"));
        right.setText("保存");
    }

    @Override
    public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {
    }

    @Override
    public void initViews() {
        type = getIntent().getStringExtra("type");
        userType = getIntent().getStringExtra("userType");
        kinshipGrid = (GridView) findViewById(R.id.kinship_grid);
        symptomGrid = (GridView) findViewById(R.id.symptom_grid);
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        remarkEdit.setHint(getIntent().getStringExtra("hintMessage"));
        // A missing "isShowKinship" extra counts as false, hiding both the grid and its title.
        int kinshipVisibility = getIntent().getBooleanExtra("isShowKinship", false) ? View.VISIBLE : View.GONE;
        kinshipGrid.setVisibility(kinshipVisibility);
        findViewById(R.id.kinship_title).setVisibility(kinshipVisibility);
        kinshipAdapter = new KinshipAdapter(this, kinshipList);
        kinshipGrid.setAdapter(kinshipAdapter);
        symptomAdapter = new SymptomTagAdapter(this, symptomList);
        symptomGrid.setAdapter(symptomAdapter);
    }

    @Override
    protected void initData() {
        kinshipGrid.setOnItemClickListener(new FamilyCaseHistoryKinshipClickListener(this));
        symptomGrid.setOnItemClickListener(new FamilyCaseHistorySymptomClickListener(this));
    }

    @Override
    public void initEvents() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Session.currentUser.getToken());
        params.put("uid", String.valueOf(Session.currentUser.getId()));
        params.put("usertype", userType);
        params.put("type", type);
        // The reply is handled by FamilyCaseHistoryLoadCallback, which is given this activity.
        HttpManager.getInstance().get("https://api.healthapp.example/user/historytag", params, new FamilyCaseHistoryLoadCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightbutton:
                List<String> kinshipIds = new ArrayList<>();
                // Only relatives whose is_select is true are sent.
                for (KinshipInfo kinship : kinshipList) {
                    if (kinship.is_select()) {
                        kinshipIds.add(String.valueOf(kinship.getId()));
                    }
                }
                List<String> tagIds = new ArrayList<>();
                List<String> tagNames = new ArrayList<>();
                for (SymptomInfo tag : symptomList) {
                    if (tag.is_select()) {
                        tagIds.add(String.valueOf(tag.getId()));
                        tagNames.add(tag.getName());
                    }
                }
                // The names are joined with "、" for display, while the ids below use ",": names
                // "A" and "B" give "A、B".
                selectedSymptomNames = TextUtils.join("、", tagNames);
                FormBody formBody = new FormBody.Builder()
                        .add("token", Session.currentUser.getToken())
                        .add("uid", String.valueOf(Session.currentUser.getId()))
                        .add("usertype", userType)
                        .add("type", type)
                        .add("kinship", TextUtils.join(",", kinshipIds))
                        .add("tags", TextUtils.join(",", tagIds))
                        .add("othertag", remarkEdit.getText().toString().trim())
                        .build();
                HttpManager.getInstance().post("https://api.healthapp.example/user/madehistorytag", formBody, new FamilyCaseHistorySubmitCallback(this, this));
                break;
        }
    }
}
