/*
 * Shows a doctor's consultation service type, description and price taken from the launching
 * intent, and pays a prepared order string when the pay button is tapped. The payment runs in an
 * AlipayPayRunnable on a new thread, built with this activity and the order string. handler is an
 * AlipayHandler that holds this activity.
 */
package com.oblarel.dadyknows.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorServeInfo;
import com.oblarel.dadyknows.ui.base.BaseActivity;

/**
 * 
 * @Description 支付宝支付
 */
public class AlipayActivity extends BaseActivity {

	private String orderInfo;
	private TextView serveTypeView, descriptionView, moneyView;
	private TextView payButton;
	// 医生名称和id
	String doctorId;
	String doctorName;
	DoctorServeInfo serveInfo;

	/**
	 * Created by a field initializer, so it exists before any pay thread is started.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AlipayHandler(this);
	
	/**
	 * Each call starts its own thread, so the payment work stays off the main thread; orderInfo is
	 * passed exactly as it came from the intent.
	 */
	private void startPay(String orderInfo) {
		
		AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, orderInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_alipay, null);
	}

	@Override
	public void initViews() {
		serveTypeView = (TextView) findViewById(R.id.view_alipay_serve_type);
		descriptionView = (TextView) findViewById(R.id.view_alipay_description);
		moneyView = (TextView) findViewById(R.id.view_alipay_money);
		payButton = (TextView) findViewById(R.id.btn_pay);
	}

	@Override
	protected void initData() {
		payButton.setOnClickListener(this);
	}

	@Override
	public void initEvents() {
		// 医生id&名字
		doctorId = getIntent().getStringExtra("doctorId");
		doctorName = getIntent().getStringExtra("doctorName");
		orderInfo = getIntent().getStringExtra("orderInfo");

		// 该医生所提供的服务
		serveInfo = (DoctorServeInfo) getIntent().getSerializableExtra("serveInfo");
		// The serveInfo extra must be present, since its getters are called right away to fill the
		// three labels; the price label appends 元.
		serveTypeView.setText(serveInfo.getServe_type() + "健康咨询服务");
		descriptionView.setText(serveInfo.getDescription());
		moneyView.setText(serveInfo.getMoney() + "元");
	}

	@Override
	public void bindTitleBar(View v, TextView left, TextView center, TextView right) {
		center.setText("付款");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.btn_pay:
			startPay(orderInfo);
			break;
		default:
			break;
		}
	}

    @Override
    public void bindRadioGroup(View vg, RadioGroup r) {
    }
	
    @Override
	public void onConnectionChanged(boolean isOnConnection) {
	}

}
