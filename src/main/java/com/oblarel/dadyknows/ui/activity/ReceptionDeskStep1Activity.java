/*
 * First step of the reception desk: lists the signed-in user's family members so one can be
 * picked. The serveId, doctorId and doctorName extras are kept in fields, and the member list is
 * requested with the user's token and id. The response goes to FamilyMembersCallback and item
 * clicks to FamilyMemberClickListener, both handed this activity. The adapter is built in
 * initViews from familyMembers, which is still null at that point.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.FamilyMembersAdapter;
import com.oblarel.dadyknows.manager.AppManager;
import com.oblarel.dadyknows.model.FamilyMembersInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择家庭成员界面
 */
public class ReceptionDeskStep1Activity extends BaseActivity {
    private RecyclerView familyList;

    FamilyMembersAdapter familyAdapter;
    /**
     * Package-visible, as are the doctor fields below; never assigned in this class, so it starts
     * null.
     */
    List<FamilyMembersInfo> familyMembers;
    String doctorId, doctorName, serveId;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_reception_desk_step1, null);
    }

    @Override
    public void bindTitleBar(View titleBarView, TextView tvBack, TextView tvTitle, TextView btnOperaterRight) {
        tvTitle.setText("咨询台");
    }

    @Override
    public void bindRadioGroup(View rdgMenu, RadioGroup rdgGroup) {
        // Finishes every other activity AppManager tracks, leaving this screen as the only one.
        AppManager.getInstance().finishAllActivitiesExcept(ReceptionDeskStep1Activity.this);
    }

    @Override
    public void initViews() {
        familyList = (RecyclerView) findViewById(R.id.rv_service_family);
        familyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        familyAdapter = new FamilyMembersAdapter(this, familyMembers);
        familyList.setAdapter(familyAdapter);
    }

    @Override
    protected void initData() {
        familyAdapter.setItemClickListener(new FamilyMemberClickListener(this));
    }

    @Override
    public void initEvents() {
        Intent data = getIntent();
        serveId = data.getStringExtra("serveId");
        doctorId = data.getStringExtra("doctorId");
        doctorName = data.getStringExtra("doctorName");
        loadFamilyMembers();
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

    private void loadFamilyMembers() {
        // Needs a signed-in user, because Session.currentUser is read without a null check; token
        // and uid go as GET parameters.
        showLoading();
        final String familyMemberUrl = "https://api.health.example/user/familyMember";
        Map<String, String> params = new HashMap<>();
        params.put("token", Session.currentUser.getToken());
        params.put("uid", String.valueOf(Session.currentUser.getId()));

        FamilyMembersCallback familyMembersCallback = new FamilyMembersCallback(this, this);
        HttpManager.getInstance().get(familyMemberUrl, params, familyMembersCallback);
    }
}
