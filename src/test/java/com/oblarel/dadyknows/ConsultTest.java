/*
 * Robolectric tests of a consultation with doctor 11 through service 101: the doctor's home
 * screen, step 1 choosing who is ill, step 2 choosing the illness, and step 3 describing the
 * symptoms, adding a picture and submitting. Steps can be built alone with the extras the previous
 * step would hand on, so each is checked on its own. Dialogs are reached through ShadowDialog, and
 * picker results are passed back by hand. The last test follows the submission into the chat
 * screen and reads the notice message from the chat client's conversation.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.model.SymptomInfo;
import com.oblarel.dadyknows.ui.activity.ChatActivity;
import com.oblarel.dadyknows.ui.activity.DoctorHomeActivity;
import com.oblarel.dadyknows.ui.activity.LoadImageActivity;
import com.oblarel.dadyknows.ui.activity.ReceptionDeskStep1Activity;
import com.oblarel.dadyknows.ui.activity.ReceptionDeskStep2Activity;
import com.oblarel.dadyknows.ui.activity.ReceptionDeskStep3Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test logs in first, because the steps load data for the user held in Session.
 */
public class ConsultTest extends AppTest {

    /** A step of the consultation for doctor 11's monthly service, with the extras the steps hand on. */
    private static <T extends Activity> T step(Class<T> step, String type, String diseaseId, String symptomName) {
        return Robolectric.buildActivity(step, new Intent().putExtra("serveId", "101").putExtra("doctorId", "11")
                .putExtra("doctorName", "刘文").putExtra("type", type).putExtra("disease_id", diseaseId)
                .putExtra("symptomName", symptomName)).setup().get();
    }

    /**
     * Reads each row's name and joins the names with spaces. row lays the list out 1080 px wide
     * and 20000 px tall, so every row is bound and can be found.
     */
    private static String names(RecyclerView members) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(members); i++) {
            names.add(((TextView) row(members, i).findViewById(R.id.name_text)).getText().toString());
        }
        return String.join(" ", names);
    }

    /**
     * Reads the names from the adapter's SymptomInfo items rather than from views, so no layout is
     * needed.
     */
    private static String diseases(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((SymptomInfo) grid.getAdapter().getItem(i)).getName());
        }
        return String.join(" ", names);
    }

    @Test
    public void chooseWhoIsIll() {
        login(PHONE, PASSWORD);
        DoctorHomeActivity home = Robolectric.buildActivity(DoctorHomeActivity.class,
                new Intent().putExtra("doctorId", "11")).setup().get();
        RecyclerView services = home.findViewById(R.id.doctor_service_list);
        // Waits for the service list and for the consult button's text, which shows once the
        // doctor's signing is known.
        waitFor("the signed doctor", () -> rows(services) > 0 && text(home, R.id.consult_text).equals("咨询医生"));
        // The service row and the consult button both start step 1 with serveId "101".
        row(services, 0).performClick();
        Intent fromService = started(home);
        assertEquals(ReceptionDeskStep1Activity.class.getName(), fromService.getComponent().getClassName());
        assertEquals("101", fromService.getStringExtra("serveId"));
        click(home, R.id.consult_text);
        assertEquals("101", started(home).getStringExtra("serveId"));
        ReceptionDeskStep1Activity mine = Robolectric.buildActivity(ReceptionDeskStep1Activity.class, fromService).setup().get();
        RecyclerView members = mine.findViewById(R.id.rv_service_family);
        // PHONE has no baby, so the list holds only the user.
        waitFor("the user alone", () -> names(members).equals("张爸爸"));

        login("13800000002", PASSWORD);
        ReceptionDeskStep1Activity family = step(ReceptionDeskStep1Activity.class, null, null, null);
        RecyclerView both = family.findViewById(R.id.rv_service_family);
        waitFor("the mother and her baby", () -> names(both).equals("李妈妈 李小宝"));
        // Row 1 is the baby, so step 2 receives type "baby" together with the service id.
        row(both, 1).performClick();
        Intent step2 = started(family);
        assertEquals(ReceptionDeskStep2Activity.class.getName(), step2.getComponent().getClassName());
        assertEquals("baby", step2.getStringExtra("type"));
        assertEquals("101", step2.getStringExtra("serveId"));
    }

    @Test
    public void chooseTheIllness() {
        login("13800000002", PASSWORD);
        GridView mine = step(ReceptionDeskStep2Activity.class, "self", null, null).findViewById(R.id.gv_disease);
        // The "self" and "baby" lists share their first three diseases and differ in the last two.
        waitFor("a grown-up's diseases", () -> diseases(mine).equals("发热 咳嗽 腹泻 月经不调 头痛"));
        ReceptionDeskStep2Activity baby = step(ReceptionDeskStep2Activity.class, "baby", null, null);
        GridView babys = baby.findViewById(R.id.gv_disease);
        waitFor("a baby's diseases", () -> diseases(babys).equals("发热 咳嗽 腹泻 湿疹 黄疸"));
        // Position 3 is the fourth disease; its name and id "4" are passed to step 3 with the
        // service id.
        babys.performItemClick(null, 3, 3);
        Intent step3 = started(baby);
        assertEquals(ReceptionDeskStep3Activity.class.getName(), step3.getComponent().getClassName());
        assertEquals("湿疹", step3.getStringExtra("symptomName"));
        assertEquals("4", step3.getStringExtra("disease_id"));
        assertEquals("101", step3.getStringExtra("serveId"));
    }

    @Test
    public void describeAndSubmit() throws IOException {
        // The picture picker reads device media, which needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers HealthTest.DevicePictures as the "media" provider and adds "fever.jpg", so the
        // picker has a picture to show.
        Robolectric.setupContentProvider(HealthTest.DevicePictures.class, "media").add("fever.jpg");
        login("13800000002", PASSWORD);
        ReceptionDeskStep3Activity step = step(ReceptionDeskStep3Activity.class, "baby", "1", "发热");
        // The description heading names the symptom passed in symptomName.
        assertEquals("描述一下发热的情况", text(step, R.id.id_tv_description));
        RecyclerView attrs = step.findViewById(R.id.id_recycler_symptom_list);
        // Disease "1" has three attributes to fill in, each one a row.
        waitFor("the attributes", () -> rows(attrs) == 3);
        click(step, R.id.rightbutton);
        // Submitting with no attribute chosen is refused.
        assertEquals("请选择症状", toast());

        row(attrs, 0).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Row 0 opens a wheel dialog; pick sets the value and lets the wheel settle before it is
        // saved.
        pick(wheel.findViewById(R.id.wheel_view_attr), "38.5℃以上");
        wheel.findViewById(R.id.id_tv_save).performClick();
        row(attrs, 1).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView choices = list.findViewById(R.id.list_view_attr);
        choices.performItemClick(null, 0, 0);
        // Row 1 opens a list dialog that allows several choices; items 0 and 2 are saved as
        // "咳嗽,呕吐", joined with a comma.
        choices.performItemClick(null, 2, 2);
        list.findViewById(R.id.id_tv_save).performClick();
        assertEquals("38.5℃以上", ((TextView) row(attrs, 0).findViewById(R.id.symptom_attr_item_value)).getText().toString());
        assertEquals("咳嗽,呕吐", ((TextView) row(attrs, 1).findViewById(R.id.symptom_attr_item_value)).getText().toString());
        click(step, R.id.rightbutton);
        // The submission is still refused, because row 2 has no value yet.
        assertEquals("请选择症状", toast());
        // the refused submission leaves every choice of an attribute on offer
        row(attrs, 1).performClick();
        // All three choices are still offered after the refused submission.
        assertEquals(3, ShadowDialog.getLatestDialog().<ListView>findViewById(R.id.list_view_attr).getAdapter().getCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_cancel).performClick();
        row(attrs, 2).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view_attr), "1-3天");
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_save).performClick();
        type(step, R.id.id_edit_discription, "烧了一夜");

        GridView images = step.findViewById(R.id.id_grid_selected_bitmap);
        // Cell 0 of the image grid opens the picker, which allows up to 5 images.
        images.performItemClick(null, 0, 0);
        Intent request = started(step);
        assertEquals(5, request.getIntExtra("maxImageCount", 0));
        LoadImageActivity picker = Robolectric.buildActivity(LoadImageActivity.class, request).setup().get();
        GridView pictures = picker.findViewById(R.id.image_grid_gv);
        // Waits until the picker's grid holds two cells after loading the device picture.
        waitFor("the picture", () -> pictures.getAdapter().getCount() == 2);
        pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.iv_selected).performClick();
        click(picker, R.id.rightbutton);
        // The picked picture comes back as the first BitmapInfo in the result's "selectList".
        BitmapInfo picked = (BitmapInfo) ((List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("selectList")).get(0);
        // The thumbnail is written off the main thread, so the test waits until its file has
        // content.
        waitFor("the thumbnail", () -> new File(picked.getZoomPath()).length() > 0);
        // Passes the picker's result to step 3 by hand, as done for the editor in the basic info
        // tests.
        shadowOf(step).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The image grid now holds two cells.
        assertEquals(2, images.getAdapter().getCount());

        // With every attribute filled, the submission starts the chat with doctor 11 for report
        // "1".
        click(step, R.id.rightbutton);
        Intent chat = started(step);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("reportId"));
        assertEquals("11", chat.getStringExtra("doctorId"));
        ChatActivity shown = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // The input menu gets its children once the chat screen is set up; only then can the
        // message list be waited on.
        waitFor("the chat", () -> ((ViewGroup) shown.findViewById(R.id.input_menu)).getChildCount() > 0);
        waitFor("the notice", () -> ((EaseChatMessageList) shown.findViewById(R.id.message_list)).getListView().getCount() == 1);
        // The notice lies in the conversation "y11". It is plain text, and its reportId attribute
        // links it to the submitted report.
        EMMessage notice = EMClient.getInstance().chatManager().getConversation("y11").getAllMessages().get(0);
        assertEquals("txt:\"报告已推送给您的家庭医生。\"", notice.getBody().toString());
        assertEquals("1", notice.getStringAttribute("reportId", null));
    }
}
