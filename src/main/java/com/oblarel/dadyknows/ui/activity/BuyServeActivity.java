/*
 * Lets the user buy a doctor's consultation service and choose how to pay. initEvents reads the
 * doctor's id and name from the intent and requests the doctor's service data, which goes to
 * ServeInfoCallback. showDoctorTitle puts the service title and price on screen. The three payment
 * options behave as a single choice: tapping one selects it and clears the others, and the Alipay
 * and WeChat options also set payType. Confirm calls createOrder, which checks the data and the
 * WeChat install, then posts the order to PayOrderCallback. startAlipayInBackground and
 * startWechatPayInBackground each run a payment task on a new thread, and messageHandler is a
 * PayResultHandler bound to this activity.
 */
package com.oblarel.dadyknows.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.DoctorServeAdapter;
import com.oblarel.dadyknows.model.DoctorServeInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.WeChatChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class BuyServeActivity extends BaseActivity {

    private TextView doctorNameTitleText;

    private TextView submitButton;
    private TextView alipayOption;
    private TextView weixinOption;
    private TextView thirdPayOption;

    private TextView priceText;
    private TextView titleText;

    private RecyclerView serviceList;
    /**
     * Package-visible, as are the fields below, so the helper callback and listener classes can
     * reach them through this activity.
     */
    DoctorServeAdapter serviceAdapter;

    int position;
    String doctorId;
    String doctorName;
    String serviceId;
    /**
     * Holds "alipay" or "weixin" and is sent as paytype. The WeChat check in createOrder depends
     * on the exact value "weixin".
     */
    String payType;

    /**
     * Handed to the adapter in initViews. createOrder refuses to run while it is null or empty.
     */
    List<DoctorServeInfo> serviceInfos;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_buy_serve, null);
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup radioGroup) {

    }

    @Override
    public void bindTitleBar(View titleBarContainer, TextView backButton, final TextView titleTextView, final TextView actionButton) {
        titleTextView.setText("购买服务");
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initViews() {
        doctorNameTitleText =((TextView) findViewById(R.id.name_text));
        titleText =((TextView) findViewById(R.id.serve_title_text));
        priceText=((TextView) findViewById(R.id.serve_price_text));
        alipayOption=(TextView) findViewById(R.id.serve_alipay_option);
        weixinOption=(TextView) findViewById(R.id.serve_weixin_option);
        thirdPayOption=(TextView) findViewById(R.id.serve_third_pay_option);
        submitButton=(TextView) findViewById(R.id.serve_confirm_button);

        // Alipay starts selected, so payType is never null when createOrder() runs.
        alipayOption.setSelected(true);
        payType="alipay";

        serviceList=((RecyclerView) findViewById(R.id.serve_price_list));
        serviceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter receives serviceInfos as it is at this point.
        serviceAdapter=new DoctorServeAdapter(this,serviceInfos);
        serviceList.setAdapter(serviceAdapter);
    }

    @Override
    protected void initData() {
        alipayOption.setOnClickListener(this);
        weixinOption.setOnClickListener(this);
        thirdPayOption.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Item taps go to BuyServeItemClickListener, which gets this activity.
        serviceAdapter.setOnItemClickListener(new BuyServeItemClickListener(this));
    }

    @Override
    public void initEvents() {
        // Defaults to 0 when the extra is absent.
        position=getIntent().getIntExtra("position",0);
        doctorName=getIntent().getStringExtra("doctorName");
        doctorId=getIntent().getStringExtra("doctorId");
        doctorNameTitleText.setText(doctorName+"医生");

        // Called after doctorId is read, because the id is sent with the request.
        loadDoctorInfo(doctorId);
    }

    private void loadDoctorInfo(String doctorId){
        showLoading();
        Map<String, String> headerParams=new HashMap<>();
        headerParams.put("token", Session.currentUser.getToken());
        headerParams.put("id",doctorId);
        HttpManager.getInstance().get("https://api.healthapp.example/service/doctorsimple", headerParams, new ServeInfoCallback(this, this));
    }

    void showDoctorTitle(String title,String price){
        // For example, price "50" is shown as "50元". The title gets a fixed suffix.
        titleText.setText(title+"健康咨询服务");
        priceText.setText(price+"元");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.serve_confirm_button:
                createOrder();
                break;
            case R.id.serve_alipay_option:
                alipayOption.setSelected(true);
                weixinOption.setSelected(false);
                thirdPayOption.setSelected(false);
                payType="alipay";
                break;
            case R.id.serve_weixin_option:
                alipayOption.setSelected(false);
                weixinOption.setSelected(true);
                thirdPayOption.setSelected(false);
                payType="weixin";
                break;
            case R.id.serve_third_pay_option:
                alipayOption.setSelected(false);
                weixinOption.setSelected(false);
                thirdPayOption.setSelected(true);
                break;
        }
    }

    /**
     * HandlerLeak is suppressed for this handler. It is created once per activity instance and
     * bound to it.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler=new PayResultHandler(this);

    /**
     * Each call starts a new thread running AlipayTask with the order JSON, so the payment call
     * stays off the UI thread.
     */
    final void startAlipayInBackground(final String orderJson) {
         new Thread(new AlipayTask(this, orderJson)).start();
    }

    /**
     * Same pattern as the Alipay path, with WechatPayTask.
     */
    final void startWechatPayInBackground(final String orderJson){
        new Thread(new WechatPayTask(this, orderJson)).start();
    }

    private void createOrder(){
        // With no service data loaded there is nothing to order, so a toast is shown and no
        // request is made.
        if (serviceInfos==null || serviceInfos.size() == 0) {
            Toast.makeText(getBaseContext(), "数据获取失败!", Toast.LENGTH_LONG).show();
            return;
        }
        // The WeChat install is checked before the order request, so no order is created for a
        // WeChat payment that could not proceed.
        if(payType.equals("weixin") && !WeChatChecker.isWeChatInstalled(this)) {
            Toast.makeText(getBaseContext(), "需要安装微信才能继续支付", Toast.LENGTH_LONG).show();
            return;
        }

        // The form carries the session token and user id, the chosen serviceId and payType.
        FormBody formBody = new FormBody.Builder()
                    .add("token", Session.currentUser.getToken())
                    .add("uid",String.valueOf(Session.currentUser.getId()))
                    .add("serviceId",serviceId)
                    .add("paytype",payType)
                    .build();
        HttpManager.getInstance().post("https://api.healthapp.example/order/createorder", formBody, new PayOrderCallback(this, this));
    }
}
