/*
 * Lets the user pick a hospital from a paged list fetched from the server and returns the pick to
 * the caller. initEvents creates the list and requests the first page. The item-click, load-more
 * and refresh listeners registered in initData are each handed this activity. HospitalListCallback
 * receives the reply to every request. Pressing the title bar's right button sends the chosen name
 * and id back with RESULT_OK, or shows a toast and stays open if nothing has been picked.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.HospitalAdapter;
import com.oblarel.dadyknows.model.HospitalInfo;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalLocationActivity extends BaseActivity {
    TextView hospitalNameView;
    LoadMoreListView hospitalListView;
    /**
     * Adapter data. It is created in initEvents and is package-visible, like page and
     * selectedHospitalId, so code in this package that is handed the activity can reach it.
     */
    List<HospitalInfo> hospitals;
    /**
     * 1-based page number sent with each request. Pages above 1 make loadHospitals show the
     * loading indicator first.
     */
    int page = 1;
    private int limit = 10;
    HospitalAdapter hospitalAdapter;
    /**
     * -1 means no hospital has been chosen yet. onClick refuses to return a result while it still
     * holds -1.
     */
    int selectedHospitalId=-1;


    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_hospital_location, null);
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup radioGroup) {

    }

    @Override
    public void bindTitleBar(View topBar, TextView leftBt, TextView titleName, TextView rightBt) {
        titleName.setText("");
        rightBt.setText("");
        rightBt.setTextColor(ContextCompat.getColor(this, R.color.comment_action));
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initViews() {
        swipeRefreshLayout.setEnabled(true);
        hospitalNameView = (TextView) findViewById(R.id.hospitalName);
        hospitalListView = (LoadMoreListView) findViewById(R.id.hospitals_listView);
        // The list loads more by itself and is tied to the base class's swipeRefreshLayout, whose
        // pull-to-refresh is enabled above.
        hospitalListView.setAutoLoadMoreEnable(true);
        hospitalListView.setSwipeRefreshLayout(swipeRefreshLayout);
        hospitalAdapter = new HospitalAdapter(this, hospitals);
        hospitalListView.setAdapter(hospitalAdapter);

    }


    @Override
    protected void initData() {
        hospitalListView.setOnItemClickListener(new HospitalLocationItemClickListener(this));
        hospitalListView.setOnLoadMoreListener(new HospitalLoadMoreListener(this));
        swipeRefreshLayout.setOnRefreshListener(new HospitalRefreshListener(this));

    }

    @Override
    public void initEvents() {
        hospitals = new ArrayList<>();
        loadHospitals();
    }

    /**
     * 加载网络所有医院信息
     */
    final void loadHospitals() {
        // Only pages after the first show the loading indicator, so the first load runs without
        // it.
        if (page != 1) {
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        // Session.currentUser must already be set, because its token goes into every request.
        params.put("token", Session.currentUser.getToken());
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        // The token, page and limit go out as query parameters through HttpManager. The callback
        // is passed this activity in both of its arguments.
        HttpManager.getInstance().get("https://api.oblarel.com/base/allhospital", params, new HospitalListCallback(this,this));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //保存
            case R.id.rightbutton:
                if(selectedHospitalId==-1){
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                // The name is read from the hospitalName view rather than a field, so the caller
                // gets whatever that view shows at the moment of saving.
                data.putExtra("hospitalName", hospitalNameView.getText().toString().trim());
                // The id goes back as a string, e.g. 42 becomes "42".
                data.putExtra("hospitalId", selectedHospitalId + "");
                setResult(RESULT_OK, data);
                finish();
                break;

        }
    }
}
