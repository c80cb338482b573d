/*
 * Payment screen for a doctor service. It reads the order JSON and the service details from the
 * launching intent and shows the service type, description and amount. The pay button starts a
 * WxPayRunnable on a new thread.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorServeInfo;
import com.oblarel.dadyknows.ui.base.BaseActivity;

public class WXPayActivity extends BaseActivity {

    private TextView titleText, moneyText, descText, payButton;
    private DoctorServeInfo serveInfo;
    private String orderInfo;
    /**
     * Parsed in initEvents from the orderInfo extra, and null until then.
     */
    JSONObject orderJson;

    private void startPay() {
        // Each click starts a new thread, so WxPayRunnable works off the UI thread. Repeated
        // clicks start repeated threads.
        new Thread(new WxPayRunnable(this)).start();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_wxpay, null);
    }

    @Override
    public void bindTitleBar(View layout, TextView titleBarBack, TextView titleBarTitle, TextView titleBarRight) {
        titleBarTitle.setText("付款");
    }

    @Override
    public void bindRadioGroup(View layout, RadioGroup radioGroup) {

    }

    @Override
    public void onConnectionChanged(boolean isNetworkAvailable) {

    }

    @Override
    public void initViews() {
        titleText = (TextView) findViewById(R.id.title_text);
        descText = (TextView) findViewById(R.id.desc_text);
        moneyText = (TextView) findViewById(R.id.money_text);
        payButton = (TextView) findViewById(R.id.pay_button);
    }

    @Override
    protected void initData() {
        payButton.setOnClickListener(this);
    }

    @Override
    public void initEvents() {
        orderInfo = getIntent().getStringExtra("orderInfo");
        orderJson = JSON.parseObject(orderInfo);

        // The serveInfo extra must be present, or the calls below throw NullPointerException.
        serveInfo = (DoctorServeInfo) getIntent().getSerializableExtra("serveInfo");
        titleText.setText(serveInfo.getServe_type() + "健康咨询服务");
        descText.setText(serveInfo.getDescription());
        // A money value of 30 shows as "30元".
        moneyText.setText(serveInfo.getMoney() + "元");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pay_button:
                startPay();
                break;
        }
    }
}
