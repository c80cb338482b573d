/*
 * Robolectric tests, run with native graphics, that drive the doctor screens through their real
 * views and check what the app does in response. They cover the family-doctor cover flow on the
 * home screen, saving doctors after that screen is gone, the health-record summary, a doctor's
 * page with follow, share, team and comments, paged comments, rating a doctor and scanning a
 * doctor's QR code. Each test logs in through the base test's helpers, then clicks views, waits
 * for asynchronous loads and checks texts or the intents that were started. Private fields and
 * classes are reached through ReflectionHelpers where the screens offer no public hook.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.activity.CaptureActivity;
import com.oblarel.dadyknows.database.DoctorDao;
import com.oblarel.dadyknows.fancycoverflow.FancyCoverFlow;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.listener.LoadMoreCallback;
import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.ui.activity.BasicInfoActivity;
import com.oblarel.dadyknows.ui.activity.BuyServeActivity;
import com.oblarel.dadyknows.ui.activity.CaseHistoryActivity;
import com.oblarel.dadyknows.ui.activity.CommentActivity;
import com.oblarel.dadyknows.ui.activity.DoctorHomeActivity;
import com.oblarel.dadyknows.ui.activity.MoreCommentActivity;
import com.oblarel.dadyknows.ui.activity.ReceptionDeskStep1Activity;
import com.oblarel.dadyknows.ui.fragment.FamilyDoctorFragment;
import com.oblarel.dadyknows.ui.fragment.MessageFragment;
import com.oblarel.dadyknows.view.StarLevelCommentView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Native graphics give Bitmap real pixel storage and real PNG encoding, which the QR frames
 * written by scan need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorTest extends AppTest {

    /**
     * Waits until the adapter holds exactly the expected number of doctors and, unless none are
     * expected, at least one child is laid out, so callers can use getChildAt(0). For example,
     * coverFlow(home, 0) returns as soon as the adapter reports 0, without waiting for children.
     */
    private static FancyCoverFlow coverFlow(HomeActivity home, int doctors) {
        FancyCoverFlow flow = home.findViewById(R.id.coverflow);
        waitFor(doctors + " doctors", () -> flow.getAdapter() != null && flow.getAdapter().getCount() == doctors
                && (doctors == 0 || flow.getChildCount() > 0));
        return flow;
    }

    /** Taps the consult button of the card in the cover flow, and returns what it started. */
    private static Intent consult(HomeActivity home, FancyCoverFlow flow, int position) {
        // getView with a null convertView builds a fresh card bound to that position, so the click
        // reaches that card's own button even when it is not on screen.
        View card = flow.getAdapter().getView(position, null, flow);
        card.findViewById(R.id.consult_button).performClick();
        return started(home);
    }

    @Test
    public void familyDoctorsInTheCoverFlow() {
        HomeActivity home = login(PHONE, PASSWORD);
        FancyCoverFlow flow = coverFlow(home, 2);
        assertEquals(View.GONE, home.findViewById(R.id.emptyLayout).getVisibility());
        // Tapping the first laid-out card opens that doctor's page, and doctor 11 is expected to
        // be the first card.
        flow.performItemClick(flow.getChildAt(0), 0, 0);
        assertEquals("11", started(home).getStringExtra("doctorId"));
        // The first card's doctor has a monthly service, so consulting goes straight to the
        // reception desk with that service's id. The second card's doctor has none, so consulting
        // leads to buying a service.
        Intent step1 = consult(home, flow, 0);
        assertEquals(ReceptionDeskStep1Activity.class.getName(), step1.getComponent().getClassName());
        assertEquals("101", step1.getStringExtra("serveId"));
        assertEquals(BuyServeActivity.class.getName(), consult(home, flow, 1).getComponent().getClassName());
        // a card bound again to a doctor without a monthly service drops the label it showed
        View card = flow.getAdapter().getView(0, null, flow);
        assertEquals("包月", ((TextView) card.findViewById(R.id.doctor_status)).getText().toString());
        // The first card is passed back as convertView, so the adapter rebinds that same view to
        // position 1 instead of inflating a new one.
        flow.getAdapter().getView(1, card, flow);
        assertEquals("", ((TextView) card.findViewById(R.id.doctor_status)).getText().toString());

        // This account has one family doctor but an incomplete profile, so consulting sends the
        // user to the basic-info form with a prompt.
        HomeActivity other = login("13800000004", PASSWORD);
        Intent basic = consult(other, coverFlow(other, 1), 0);
        assertEquals(BasicInfoActivity.class.getName(), basic.getComponent().getClassName());
        assertEquals("请完善基本信息", toast());
        // For an account with no family doctors, the empty layout that was hidden above must now
        // be visible.
        HomeActivity none = login("13800000003", PASSWORD);
        coverFlow(none, 0);
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyLayout).getVisibility());
    }

    /** The message and family-doctor tabs save their doctors on a thread, which may run after the home screen is gone. */
    @Test
    public void doctorsAreSavedAfterTheHomeScreenIsGone() throws Exception {
        login(PHONE, PASSWORD);
        // A second home screen is built under the test's own controller, so it can be destroyed
        // while the two runnables have not yet run.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The fragments are read from private fields of the home activity.
        FamilyDoctorFragment family = ReflectionHelpers.getField(home, "familyDoctorFragment");
        MessageFragment messages = ReflectionHelpers.getField(home, "messageFragment");
        coverFlow(home, 2);
        // The message tab must hold its doctors before its refresher is built from it.
        waitFor("the home doctors", () -> ReflectionHelpers.getField(messages, "homeDoctors") != null);
        String tabs = "com.oblarel.dadyknows.ui.fragment.";
        // Both runnables are loaded by name and built by reflection. Each gets the input the tab
        // would give it: the family tab's doctor list, or the message tab itself.
        Runnable cache = (Runnable) ReflectionHelpers.callConstructor(Class.forName(tabs + "DoctorCacheRunnable"),
                ClassParameter.from(List.class, ReflectionHelpers.getField(family, "doctorList")));
        Runnable faces = (Runnable) ReflectionHelpers.callConstructor(Class.forName(tabs + "DoctorFaceRefresher"),
                ClassParameter.from(MessageFragment.class, messages));
        // The activity is torn down before either runnable runs, and the next assertion confirms
        // the message fragment has lost its context.
        controller.pause().stop().destroy();
        assertNull(messages.getContext());
        // Both runnables run on the test thread after the fragments are detached. The lookups
        // below then require that both doctors reached the local database anyway.
        cache.run();
        faces.run();
        // A new DAO over the application context reads back what the runnables wrote.
        DoctorDao doctors = new DoctorDao(RuntimeEnvironment.getApplication());
        assertEquals("刘文", doctors.queryDoctor("11").getDoctor_name());
        assertEquals("王海", doctors.queryDoctor("13").getDoctor_name());
    }

    @Test
    public void healthRecordSummaryForSelfAndBaby() {
        HomeActivity home = login(PHONE, PASSWORD);
        // The fixed instant is formatted in the JVM's default zone. The screen shows the local
        // day, which can differ between zones for the same instant.
        String visit = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1700000000000L)); // the seeded record's day here
        waitFor("the summary", () -> text(home, R.id.tv_medicalrecord).equals(visit + " 北京妇产医院"));
        assertEquals("37%", text(home, R.id.tv_perfect_degree));
        assertEquals("她的健康档案", text(home, R.id.tv_title));
        click(home, R.id.caseHistoryLayout);
        assertEquals(CaseHistoryActivity.class.getName(), started(home).getComponent().getClassName());

        // The baby has no records, so its summary is blank and shows 0%. The record entry then
        // opens the basic-info form for user type 2 instead of the case history.
        click(home, R.id.tv_baby);
        waitFor("the baby's summary", () -> text(home, R.id.tv_perfect_degree).equals("0%"));
        assertEquals("", text(home, R.id.tv_medicalrecord) + text(home, R.id.tv_report));
        click(home, R.id.caseHistoryLayout);
        Intent basic = started(home);
        assertEquals(BasicInfoActivity.class.getName(), basic.getComponent().getClassName());
        assertEquals("2", basic.getStringExtra("userType"));
    }

    /**
     * Logs in and opens the page for id. It waits until the fans line carries its label, which
     * marks the doctor's details as loaded; the lists on the page may still be loading.
     */
    private static DoctorHomeActivity doctorHome(String id) {
        login(PHONE, PASSWORD);
        DoctorHomeActivity page = Robolectric.buildActivity(DoctorHomeActivity.class,
                new Intent().putExtra("doctorId", id)).setup().get();
        waitFor("the doctor", () -> text(page, R.id.fans_text).startsWith("粉丝数"));
        return page;
    }

    /**
     * Returns 0 while no adapter is set, so waits can poll a list before its first load has
     * attached one.
     */
    private static int count(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void doctorHomePageFollowTeamAndShare() {
        DoctorHomeActivity page = doctorHome("11");
        assertEquals("刘文", text(page, R.id.name_text));
        assertEquals("粉丝数 120", text(page, R.id.fans_text));
        assertTrue(text(page, R.id.best_time).endsWith("周一上午\n周三下午"));
        // Services, team and comments load separately, so all three counts are awaited together.
        waitFor("services, team and comments", () -> count(page, R.id.doctor_service_list) == 2
                && count(page, R.id.team_list) == 1 && count(page, R.id.comment_list) == 2);

        // Following raises the fan count from 120 to 121 and switches the label to its followed
        // text. The second click unfollows and brings the count back to 120.
        click(page, R.id.attention_text);
        waitFor("the follow", () -> text(page, R.id.fans_text).equals("粉丝数 121"));
        assertEquals(page.getString(R.string.attentioned), text(page, R.id.attention_text));
        click(page, R.id.attention_text);
        waitFor("the unfollow", () -> text(page, R.id.fans_text).equals("粉丝数 120"));

        // The right title button opens a share dialog. With neither app installed on the test
        // device, each share target only shows a toast.
        click(page, R.id.rightbutton);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        assertEquals("您还没有安装微信", toast());
        click(page, R.id.rightbutton);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        assertEquals("您还没有安装QQ", toast());

        // Nothing lays the list out in this test, so it is measured and laid out by hand to create
        // the child that is clicked.
        RecyclerView team = page.findViewById(R.id.team_list);
        team.measure(0, 0);
        team.layout(0, 0, 1000, 1000);
        team.getChildAt(0).performClick();
        // Tapping a team member reloads this same page for that doctor, so the name changes in
        // place instead of a new screen starting.
        waitFor("the team member's page", () -> text(page, R.id.name_text).equals("陈静"));
        // 陈静 has one service and no comments: the page lists only hers
        waitFor("her lists", () -> count(page, R.id.doctor_service_list) == 1 && count(page, R.id.comment_list) == 0);
        // With no comments, the more-comments link is INVISIBLE: it is hidden but still takes up
        // its space.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.more_comment).getVisibility());

        // logged out, following does nothing
        Session.currentUser = null;
        click(page, R.id.attention_text);
        // After the logged-out click, the label must still read as followed.
        assertEquals(page.getString(R.string.attentioned), text(page, R.id.attention_text));
    }

    @Test
    public void moreCommentsArePagedAndRefreshed() {
        DoctorHomeActivity page = doctorHome("11");
        click(page, R.id.more_comment);
        MoreCommentActivity more = next(page, MoreCommentActivity.class);
        ListView list = more.findViewById(R.id.commentListView);
        // The first page holds 10 comments, and this doctor has 12 in all.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // The list's private load-more callback is called directly, as a scroll to the end would
        // call it.
        ReflectionHelpers.<LoadMoreCallback>getField(list, "onLoadMoreListener").onLoadMore();
        // The second page adds the last 2, after which auto load-more is switched off.
        waitFor("the last page", () -> list.getAdapter().getCount() == 12);
        assertFalse(ReflectionHelpers.<Boolean>getField(list, "autoLoadMoreEnable"));
        // Calling the SwipeRefreshLayout's listener reloads from the first page, replacing the
        // rows rather than appending to them, so the count falls back from 12 to 10.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(more.swipeRefreshLayout, "mListener").onRefresh();
        waitFor("the first page again", () -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void rateADoctor() {
        login(PHONE, PASSWORD);
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("doctorId", "12").putExtra("doctorName", "陈静")).setup().get();
        waitFor("the doctor", () -> text(comment, R.id.hospital_text).equals("北京妇产医院"));
        StarLevelCommentView stars = comment.findViewById(R.id.comment_star_level);
        // The child at index 3 is the fourth star, and tapping it sets the matching rating word.
        stars.getChildAt(3).performClick();
        assertEquals("满意", text(comment, R.id.comment_price));
        type(comment, R.id.comment_content, "孩子的问题解决了");
        click(comment, R.id.comment_submit);
        // Submitting opens a renewal dialog whose service list fills in afterwards, so the wait
        // first needs the dialog and then its single service.
        waitFor("the renewal offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.service_list) != null);
        RecyclerView services = ShadowDialog.getLatestDialog().findViewById(R.id.service_list);
        waitFor("the services", () -> services.getAdapter().getItemCount() == 1);
        // Even the dialog's cancel button leads to buying a service.
        ShadowDialog.getLatestDialog().findViewById(R.id.service_dialog_cancel).performClick();
        assertEquals(BuyServeActivity.class.getName(), started(comment).getComponent().getClassName());

        // A fresh page for the same doctor must list the comment just posted.
        DoctorHomeActivity page = Robolectric.buildActivity(DoctorHomeActivity.class,
                new Intent().putExtra("doctorId", "12")).setup().get();
        waitFor("the new comment", () -> count(page, R.id.comment_list) == 1);
    }

    /**
     * Encodes text as a 200x200 QR code, writes it to a temporary PNG and puts that path in the
     * capture.frame system property. It then clicks the scan button, builds the CaptureActivity
     * from the intent that was started, and hands the scanner's result code and data back to the
     * home screen.
     */
    private static void scan(HomeActivity home, int button, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Each matrix cell becomes one pixel: set cells are black and the others white, so the
        // image is a plain black-on-white code.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the modules keep their exact colours; the quality argument has
            // no effect for PNG.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("capture.frame", file.getPath());
        click(home, button);
        Intent capture = started(home);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        // receiveResult delivers the scanner's result to the home activity as the answer to the
        // original capture request.
        shadowOf(home).receiveResult(capture, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scanADoctorsQrCode() throws Exception {
        HomeActivity home = login(PHONE, PASSWORD);
        // Without camera permission the first tap requests it; the intent that tap starts is taken
        // off the queue and not checked.
        click(home, R.id.titlebar_scan_btn);
        started(home);
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Denying the request shows the settings hint and leaves the scan button unclickable.
        home.onRequestPermissionsResult(0x1111, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限已被禁止,请在设置里面开启权限", toast());
        assertFalse(home.findViewById(R.id.titlebar_scan_btn).isClickable());

        // After the grant, the button is made clickable again by hand, because the denial disabled
        // it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.titlebar_scan_btn).setClickable(true);
        // A code without the doctor prefix starts nothing. "OblaRel_12" opens the page of doctor
        // 12, the id that follows the underscore.
        scan(home, R.id.titlebar_scan_btn, "hello");
        assertNull(shadowOf(home).getNextStartedActivity());
        scan(home, R.id.titlebar_scan_btn, "OblaRel_12");
        Intent page = started(home);
        assertEquals(DoctorHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("12", page.getStringExtra("doctorId"));
    }

    @Test
    public void scanTileOfTheDoctorTab() throws Exception {
        HomeActivity home = login(PHONE, PASSWORD);
        // The scan tile on the doctor tab takes the same path: a permission request first, then a
        // scanned code opens doctor 12's page.
        click(home, R.id.scanLayout);
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the intent started by the first tap off the queue, so the intents fetched later
        // are the ones that scan and the scanned code start.
        started(home);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan(home, R.id.scanLayout, "OblaRel_12");
        Intent page = started(home);
        assertEquals(DoctorHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("12", page.getStringExtra("doctorId"));
    }
}
