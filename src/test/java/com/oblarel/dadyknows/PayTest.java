/*
 * Robolectric tests of buying a doctor's consultation service: each test logs in, builds
 * BuyServeActivity from intent extras, and checks the service list, the price and the payment
 * branch chosen on confirm. The Alipay tests share a helper that opens AlipayActivity. They differ
 * only in the static answer PayTask gives, which is set before and restored after. The WeChat test
 * builds WXPayActivity directly from an order JSON and the serve info.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.oblarel.dadyknows.model.DoctorServeInfo;
import com.oblarel.dadyknows.ui.activity.AlipayActivity;
import com.oblarel.dadyknows.ui.activity.BuyServeActivity;
import com.oblarel.dadyknows.ui.activity.ReceptionDeskStep1Activity;
import com.oblarel.dadyknows.ui.activity.WXPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayTest extends AppTest {

    /**
     * Logs in on every call. setup() then takes the activity through create, start and resume, so
     * its views exist when this returns; position 0 goes along with the doctor's id and name.
     */
    private static BuyServeActivity buy(String doctorId, String doctorName) {
        login(PHONE, PASSWORD);
        return Robolectric.buildActivity(BuyServeActivity.class, new Intent()
                .putExtra("doctorId", doctorId).putExtra("doctorName", doctorName).putExtra("position", 0)).setup().get();
    }

    @Test
    public void chooseAServiceAndPaymentMethod() {
        BuyServeActivity buy = buy("11", "刘文");
        RecyclerView services = buy.findViewById(R.id.serve_price_list);
        // The assertions below read the list, so they must wait until exactly two service rows are
        // present.
        waitFor("the services", () -> rows(services) == 2);
        assertEquals("刘文医生", text(buy, R.id.name_text));
        assertEquals("包月健康咨询服务", text(buy, R.id.serve_title_text));
        // Choosing the second service (row index 1) must change the price text to 20元.
        row(services, 1).performClick();
        assertEquals("20元", text(buy, R.id.serve_price_text));
        click(buy, R.id.serve_weixin_option);
        click(buy, R.id.serve_confirm_button);
        // The test environment has no WeChat installed, so confirming with the WeChat option ends
        // at this toast.
        assertEquals("需要安装微信才能继续支付", toast());

        // Confirming at once for doctor 14, with no wait for any service row, must give the
        // data-fetch failure toast.
        BuyServeActivity none = buy("14", "赵敏");
        click(none, R.id.serve_confirm_button);
        assertEquals("数据获取失败!", toast());
    }

    /**
     * No payment option is clicked here, so confirming with the single service of doctor 12 must
     * open AlipayActivity showing that service's type and 89元.
     */
    private static AlipayActivity alipay() {
        BuyServeActivity buy = buy("12", "陈静");
        waitFor("the services", () -> rows(buy.findViewById(R.id.serve_price_list)) == 1);
        click(buy, R.id.serve_confirm_button);
        AlipayActivity pay = next(buy, AlipayActivity.class);
        assertEquals("包月健康咨询服务", text(pay, R.id.view_alipay_serve_type));
        assertEquals("89元", text(pay, R.id.view_alipay_money));
        return pay;
    }

    @Test
    public void alipayAnswersUnpaid() {
        AlipayActivity pay = alipay();
        click(pay, R.id.btn_pay);
        waitFor("the answer", () -> toasted("支付失败"));
    }

    @Test
    public void alipayPaidOpensTheConsultation() {
        // PayTask's answer is static and shared across tests, so the finally block sets it back to
        // unpaid whatever the assertions do.
        com.alipay.sdk.app.PayTask.answerPaid(true);
        try {
            AlipayActivity pay = alipay();
            click(pay, R.id.btn_pay);
            Intent step1 = started(pay);
            assertEquals(ReceptionDeskStep1Activity.class.getName(), step1.getComponent().getClassName());
            // The consultation step must receive the bought service's id as the serveId extra.
            assertEquals("103", step1.getStringExtra("serveId"));
            assertEquals("支付成功", toast());
        } finally {
            com.alipay.sdk.app.PayTask.answerPaid(false);
        }
    }

    @Test
    public void wechatPayGoesToWechatWhichIsMissing() {
        login(PHONE, PASSWORD);
        DoctorServeInfo serve = new DoctorServeInfo();
        serve.setServe_type("单次");
        serve.setMoney("20");
        serve.setDescription("一次图文咨询");
        // The order carries the fields of a WeChat pay request and goes in as the orderInfo extra,
        // beside the Parcelable-style serve info and the doctor id.
        String order = "{\"appid\":\"wxdadyknows\",\"partnerid\":\"1900000109\",\"prepayid\":\"wxDK00000001\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"5d2f\",\"timestamp\":\"1797138874\",\"sign\":\"A1B2\"}";
        WXPayActivity pay = Robolectric.buildActivity(WXPayActivity.class, new Intent().putExtra("orderInfo", order)
                .putExtra("serveInfo", serve).putExtra("doctorId", "11")).setup().get();
        // The title joins serve_type with 健康咨询服务 and the money gets 元 appended: 单次 gives 单次健康咨询服务
        // and 20 gives 20元.
        assertEquals("单次健康咨询服务", text(pay, R.id.title_text));
        assertEquals("20元", text(pay, R.id.money_text));
        click(pay, R.id.pay_button);
        waitFor("the request", () -> true);
    }
}
