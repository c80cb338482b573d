/*
 * Second reception desk step: shows a grid of symptom or disease categories for the chosen doctor
 * and service. It reads doctorId, doctorName, serveId and type from the intent and requests the
 * first page of the list. The response goes to SymptomsCallback and item clicks to
 * SymptomClickListener, each given this activity. The adapter is built in initViews over symptoms,
 * which starts null.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.SymptomAdapter;
import com.oblarel.dadyknows.model.SymptomInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 有关咨询的类别，显示的类别名称
 */
public class ReceptionDeskStep2Activity extends BaseActivity {
    private GridView diseaseGrid;

    SymptomAdapter symptomAdapter;
    List<SymptomInfo> symptoms;
    /**
     * Copied from the intent in initEvents; type decides whether the baby id is sent.
     */
    String doctorId, doctorName, serveId, type;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_reception_desk_step2, null);
    }

    @Override
    public void bindTitleBar(View titleBarView, TextView tvBack, TextView tvTitle, TextView btnOperaterRight) {
        tvTitle.setText("咨询台");
    }

    @Override
    public void bindRadioGroup(View rdgMenu, RadioGroup rdgGroup) {
    }

    @Override
    public void initViews() {
        diseaseGrid = (GridView) findViewById(R.id.gv_disease);
        symptomAdapter = new SymptomAdapter(this, symptoms);
        diseaseGrid.setAdapter(symptomAdapter);
    }

    @Override
    protected void initData() {
        diseaseGrid.setOnItemClickListener(new SymptomClickListener(this));
    }

    @Override
    public void initEvents() {
        Intent data = getIntent();
        doctorId = data.getStringExtra("doctorId");
        doctorName = data.getStringExtra("doctorName");
        serveId = data.getStringExtra("serveId");
        type = data.getStringExtra("type");
        // Asks for page 0 with ten items per page.
        loadDiseases(0, 10);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

    /**
     * 加载症状列表，type 为 baby 时附带宝宝 id
     */
    public void loadDiseases(int page, int pageSize) {
        // Without a signed-in user nothing is requested.
        if (Session.currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", Session.currentUser.getToken());
            params.put("uid", String.valueOf(Session.currentUser.getId()));

            // The baby id is added only for type baby, and an id of 0 is sent as an empty string:
            // 0 gives "" and 12 gives "12".
            if(!TextUtils.isEmpty(type) && type.equals("baby")) {
                params.put("baby_id", Session.currentUser.getBaby_id() == 0 ? "":
                        Session.currentUser.getBaby_id() + "");
            }
            HttpManager.getInstance().get("https://api.health.example/service/diseaselist", params, new SymptomsCallback(this, this));
        }
    }
}
