/*
 * Robolectric tests of health records. They cover the record lists of the user and of the baby,
 * the intro dialog that shows until it is dismissed, adding a record through its date, hospital,
 * department and doctor pickers, editing a record section with pictures, and the picture picker
 * with its camera and preview. A small content provider registered under the media authority
 * serves a picture library built from real JPEG files that the tests write. Helpers build each
 * picker from the intent its screen started and hand the picker's result back, which drives every
 * step from one screen to the next.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.model.CaseHistoryDetailInfo;
import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.ui.activity.AddCaseHistoryActivity;
import com.oblarel.dadyknows.ui.activity.CaseHistoryActivity;
import com.oblarel.dadyknows.ui.activity.DoctorNameActivity;
import com.oblarel.dadyknows.ui.activity.EditCaseHistoryDetailActivity;
import com.oblarel.dadyknows.ui.activity.HospitalLocationActivity;
import com.oblarel.dadyknows.ui.activity.ImagePreviewActivity;
import com.oblarel.dadyknows.ui.activity.LoadImageActivity;
import com.oblarel.dadyknows.ui.activity.PatientConditionActivity;
import com.oblarel.dadyknows.ui.activity.PrivacyAboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import uk.co.senab.photoview.PhotoView;

public class HealthTest extends AppTest {

    /** The device's picture library: the rows a test puts there, newest first. */
    public static class DevicePictures extends ContentProvider {
        /**
         * Each row holds a path, a MIME type and a date-added value, in the column order that
         * query declares; the list stays newest first because add inserts at the front.
         */
        final List<Object[]> rows = new ArrayList<>();

        /** A picture file on the device, listed in the library. */
        String add(String name) throws IOException {
            // Files go in the public DCIM directory, whose parent folders are created when
            // missing.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writes a real 40x30 JPEG, so the file decodes as an image wherever the app reads
                // it.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The date-added value is the row count before the insert, so later files get larger
            // values: a.jpg gets 0 and b.jpg gets 1. Inserting at index 0 keeps the newest row
            // first.
            rows.add(0, new Object[]{file.getPath(), "image/jpeg", rows.size()});
            return file.getPath();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns all rows with these three columns, whatever projection,
            // selection or order was asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes through the resolver are refused; the library changes only through add.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Works on any view, so it reads texts from adapter rows as well as from whole screens.
     */
    private static String text(View view, int id) {
        return view.<TextView>findViewById(id).getText().toString();
    }

    private static void grantPictures() {
        // Grants storage reading and the camera together on the application's shadow.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The record screen for rid, loaded. */
    private static ActivityController<EditCaseHistoryDetailActivity> detail(String rid, String hospital) {
        // Waits until the hospital line shows the expected name, which marks the record as loaded.
        // The controller is returned so tests can pause and resume the screen.
        ActivityController<EditCaseHistoryDetailActivity> detail = Robolectric.buildActivity(
                EditCaseHistoryDetailActivity.class, new Intent().putExtra("rid", rid)).setup();
        waitFor("the record", () -> text(detail.get(), R.id.hospital_text).equals(hospital));
        return detail;
    }

    /**
     * Opens the picker of the row, pages through its list when it has all rows in pages (else 0),
     * taps the choice at position, saves and hands the choice back.
     */
    private static void choose(AddCaseHistoryActivity add, int row, Class<? extends Activity> pickerClass, int listId, int all, int position) {
        click(add, row);
        // The started intent serves both as the picker's launch intent and as the request that the
        // result answers.
        Intent request = started(add);
        Activity picker = Robolectric.buildActivity(pickerClass, request).setup().get();
        ListView list = picker.findViewById(listId);
        // The list must hold more than position entries before the tap.
        waitFor("the choices", () -> list.getAdapter().getCount() > position);
        if (all > 0) {
            pageAndRefresh(picker, listId, all);
        }
        // performItemClick with a null view passes position as both the position and the id.
        list.performItemClick(null, position, position);
        click(picker, R.id.rightbutton);
        // Saving is expected to finish the picker, with its result set by then.
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Scrolls a picker's list to its next page, then refreshes it: the first page, then the next again. */
    private static void pageAndRefresh(Activity picker, int listId, int all) {
        ListView list = picker.findViewById(listId);
        // Selecting the last item scrolls to the end, which makes the list load its next page.
        list.setSelection(list.getCount() - 1);
        waitFor("the next page", () -> list.getAdapter().getCount() == all);
        // Once all entries are in, auto load-more is off.
        assertFalse(ReflectionHelpers.<Boolean>getField(list, "autoLoadMoreEnable"));
        SwipeRefreshLayout refresh = ReflectionHelpers.getField(picker, "swipeRefreshLayout");
        // The refreshing flag is set by hand, as a swipe would set it, so the next wait depends on
        // the screen clearing it when the reload ends.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor("the refresh", () -> !refresh.isRefreshing());
        waitFor("all pages again", () -> list.getAdapter().getCount() == all);
    }

    @Test
    public void recordsOfSelfAndBaby() {
        HomeActivity home = login(PHONE, PASSWORD);
        click(home, R.id.caseHistoryLayout);
        CaseHistoryActivity mine = next(home, CaseHistoryActivity.class);
        ListView list = mine.findViewById(R.id.case_list);
        waitFor("my record", () -> list.getAdapter().getCount() == 1);
        assertEquals("张爸爸", text(mine, R.id.name_text));
        // Row 0 is inflated fresh, with no convertView, so its texts can be read.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("孕期检查", text(row, R.id.disease_text));
        assertEquals("北京妇产医院", text(row, R.id.hospital_text));
        // The doctor line joins the doctor's name and title with a space.
        assertEquals("刘文 主任医师", text(row, R.id.doctor_text));
        list.performItemClick(row, 0, 0);
        Intent open = started(mine);
        assertEquals(EditCaseHistoryDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("rid"));
        click(mine, R.id.case_add_button);
        // Adding from the user's own list passes user type 1, and adding from the baby's list
        // passes 2.
        assertEquals("1", next(mine, AddCaseHistoryActivity.class).getIntent().getStringExtra("userType"));

        // A second account, switched to its baby, shows the baby's name and the baby's one record.
        HomeActivity mother = login("13800000002", PASSWORD);
        click(mother, R.id.tv_baby);
        click(mother, R.id.caseHistoryLayout);
        CaseHistoryActivity baby = next(mother, CaseHistoryActivity.class);
        ListView babyList = baby.findViewById(R.id.case_list);
        waitFor("the baby's record", () -> babyList.getAdapter().getCount() == 1);
        assertEquals("李小宝", text(baby, R.id.name_text));
        assertEquals("上呼吸道感染", text(babyList.getAdapter().getView(0, null, babyList), R.id.disease_text));
        click(baby, R.id.case_add_button);
        assertEquals("2", next(baby, AddCaseHistoryActivity.class).getIntent().getStringExtra("userType"));
    }

    /** The intro dialogs shown so far. */
    private static List<Dialog> intros() {
        // Dialogs are picked out by their cancel text view and kept in the order they were shown.
        List<Dialog> intros = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.dialog_cancel_textview) != null) {
                intros.add(dialog);
            }
        }
        return intros;
    }

    @Test
    public void introShowsUntilDismissed() {
        login(PHONE, PASSWORD);
        Intent mine = new Intent().putExtra("userType", "1");
        CaseHistoryActivity first = Robolectric.buildActivity(CaseHistoryActivity.class, mine).setup().get();
        Dialog intro = intros().get(0);
        // Confirming opens the privacy page for privacyProtect, but the intro stays up.
        intro.findViewById(R.id.dialog_confirm_textview).performClick();
        Intent privacy = started(first);
        assertEquals(PrivacyAboutActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacyProtect", privacy.getStringExtra("type"));
        assertTrue(intro.isShowing());

        // A second screen shows a new intro. Cancelling it dismisses it, and a third screen shows
        // no intro at all, so the count stays at 2.
        Robolectric.buildActivity(CaseHistoryActivity.class, mine).setup();
        Dialog again = intros().get(1);
        again.findViewById(R.id.dialog_cancel_textview).performClick();
        assertFalse(again.isShowing());
        Robolectric.buildActivity(CaseHistoryActivity.class, mine).setup();
        assertEquals(2, intros().size());
    }

    @Test
    public void addARecord() {
        login(PHONE, PASSWORD);
        AddCaseHistoryActivity add = Robolectric.buildActivity(AddCaseHistoryActivity.class,
                new Intent().putExtra("userType", "1")).setup().get();
        // Without a hospital, both saving and the department row first ask for one.
        click(add, R.id.rightbutton);
        assertEquals("请选择医院", toast());
        click(add, R.id.add_case_history_department);
        assertEquals("请选择医院", toast());

        click(add, R.id.add_case_history_date);
        Dialog dates = ShadowDialog.getLatestDialog();
        // Tomorrow's month and day, in the year already on the wheel, make a future date. The date
        // is refused with a toast and the dialog stays open.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        if (tomorrow.get(Calendar.DAY_OF_YEAR) != 1) { // on new year's eve no later day is offered
            pick(dates.findViewById(R.id.view_dialog_wheel_date_1), String.format("%02d", tomorrow.get(Calendar.MONTH) + 1));
            pick(dates.findViewById(R.id.view_dialog_wheel_case_day), String.format("%02d", tomorrow.get(Calendar.DAY_OF_MONTH)));
            dates.findViewById(R.id.view_dialog_tv_2).performClick();
            assertEquals("时间选择不正确,不能大于当前时间", toast());
            assertTrue(dates.isShowing());
        }
        // 2020 is a leap year, so February 29 can be picked. It is accepted as a past date and
        // shown as 2020-02-29.
        pick(dates.findViewById(R.id.view_dialog_wheel_case_year), "2020");
        pick(dates.findViewById(R.id.view_dialog_wheel_date_1), "02");
        pick(dates.findViewById(R.id.view_dialog_wheel_case_day), "29");
        dates.findViewById(R.id.view_dialog_tv_2).performClick();
        assertFalse(dates.isShowing());
        assertEquals("2020-02-29", text(add, R.id.add_case_history_date));

        // The hospital list holds 12 entries across its pages, and the one at position 3 has no
        // departments.
        choose(add, R.id.add_case_history_hospital, HospitalLocationActivity.class, R.id.hospitals_listView, 12, 3);
        assertEquals("北京协和医院", text(add, R.id.add_case_history_hospital));
        click(add, R.id.add_case_history_department);
        waitFor("no departments", () -> toasted("暂无科室信息"));
        // Switching to the hospital at position 0, which has departments, without paging this
        // time.
        choose(add, R.id.add_case_history_hospital, HospitalLocationActivity.class, R.id.hospitals_listView, 0, 0);
        assertEquals("北京妇产医院", text(add, R.id.add_case_history_hospital));
        // The doctor row asks for a department first.
        click(add, R.id.add_case_history_doctor);
        assertEquals("请选择科室", toast());

        click(add, R.id.add_case_history_department);
        // The department dialog opens only after its data loads, so the wait looks for its wheel.
        waitFor("the departments", () -> ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_wheel_list) != null);
        Dialog departments = ShadowDialog.getLatestDialog();
        pick(departments.findViewById(R.id.view_dialog_wheel_list), "儿科");
        departments.findViewById(R.id.view_dialog_tv_2).performClick();
        assertEquals("儿科", text(add, R.id.add_case_history_department));

        // This department lists 14 doctors across its pages, and the first is picked.
        choose(add, R.id.add_case_history_doctor, DoctorNameActivity.class, R.id.doctor_name_list, 14, 0);
        assertEquals("陈静", text(add, R.id.add_case_history_doctor));
        // a hospital chosen again takes its department and doctor anew
        choose(add, R.id.add_case_history_hospital, HospitalLocationActivity.class, R.id.hospitals_listView, 0, 0);
        // The doctor is cleared when the hospital is chosen again.
        assertEquals("", text(add, R.id.add_case_history_doctor));
        click(add, R.id.add_case_history_department);
        // Comparing against the earlier dialog makes sure the wheel that is picked belongs to the
        // new department dialog.
        waitFor("the departments", () -> ShadowDialog.getLatestDialog() != departments
                && ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_wheel_list) != null);
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_wheel_list), "儿科");
        ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_tv_2).performClick();
        choose(add, R.id.add_case_history_doctor, DoctorNameActivity.class, R.id.doctor_name_list, 0, 0);
        // Saving opens the new record's details, carrying its rid, and finishes the add screen.
        click(add, R.id.rightbutton);
        Intent saved = started(add);
        assertEquals(EditCaseHistoryDetailActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(add.isFinishing());
        // The detail screen loads the saved record, so the stored date, department and doctor are
        // checked against what was picked.
        EditCaseHistoryDetailActivity record = detail(saved.getStringExtra("rid"), "北京妇产医院").get();
        assertEquals("2020-02-29", text(record, R.id.curetime_text));
        assertEquals("儿科", text(record, R.id.department_text));
        assertEquals("陈静", text(record, R.id.doctor_text));
    }

    @Test
    public void editASectionWithPictures() throws IOException {
        grantPictures();
        // The provider is registered under MediaStore's authority, so the app's queries on media
        // content URIs reach it.
        DevicePictures device = Robolectric.setupContentProvider(DevicePictures.class, "media");
        device.add("a.jpg");
        device.add("b.jpg");
        login(PHONE, PASSWORD);
        ActivityController<EditCaseHistoryDetailActivity> detail = detail("1", "北京妇产医院");
        EditCaseHistoryDetailActivity record = detail.get();
        assertEquals("孕期检查", text(record, R.id.disease_text));
        click(record, R.id.sick_describe_layout);
        PatientConditionActivity section = next(record, PatientConditionActivity.class);
        assertEquals("看病描述", text(section, R.id.base_title));
        assertEquals("孕12周，无明显不适", text(section, R.id.et_declaration));
        // A single space counts as no text, and with no pictures either, saving is refused.
        type(section, R.id.et_declaration, " ");
        click(section, R.id.rightbutton);
        assertEquals("请填写内容或选择图片上传", toast());

        GridView grid = section.findViewById(R.id.gv_pictures);
        // While there are no pictures, cell 0 opens the picker, which allows up to 5 pictures.
        grid.performItemClick(null, 0, 0);
        Intent request = started(section);
        assertEquals(5, request.getIntExtra("maxImageCount", 0));
        LoadImageActivity picker = Robolectric.buildActivity(LoadImageActivity.class, request).setup().get();
        GridView pictures = picker.findViewById(R.id.image_grid_gv);
        // The 3 cells are the camera cell followed by the two files, newest first.
        waitFor("the pictures", () -> pictures.getAdapter().getCount() == 3);
        pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.iv_selected).performClick();
        pictures.getAdapter().getView(2, null, pictures).findViewById(R.id.iv_selected).performClick();
        click(picker, R.id.rightbutton);
        List<BitmapInfo> picked = (List<BitmapInfo>) shadowOf(picker).getResultIntent().getSerializableExtra("selectList");
        // Thumbnails are written in the background, so the second pick's zoom file must exist with
        // some content before the result is delivered.
        waitFor("the thumbnails", () -> new File(picked.get(1).getZoomPath()).length() > 0);
        shadowOf(section).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The grid shows the two pictures and, at position 2, the add cell that is tapped next.
        assertEquals(3, grid.getAdapter().getCount());
        // opened again, the picker returns the two picks: each is shown once
        grid.performItemClick(null, 2, 2);
        Intent again = started(section);
        LoadImageActivity second = Robolectric.buildActivity(LoadImageActivity.class, again).setup().get();
        click(second, R.id.rightbutton);
        shadowOf(section).receiveResult(again, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        assertEquals(3, grid.getAdapter().getCount());

        // Measured and laid out at 1080x2000, the grid creates child views whose delete buttons
        // can be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // Deleting the first picture removes its cell and deletes its thumbnail file.
        grid.getChildAt(0).findViewById(R.id.bitmap_item_delete).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        assertFalse(new File(picked.get(0).getZoomPath()).exists());
        type(section, R.id.et_declaration, "复诊，一切正常");
        click(section, R.id.rightbutton);
        waitFor("the saved section", section::isFinishing);
        assertEquals("保存成功", toast());

        // Pausing and resuming the detail screen makes it reload the record.
        detail.pause().resume();
        waitFor("the new text", () -> text(record, R.id.sick_describe_text).equals("复诊，一切正常"));
        waitFor("the picture", () -> record.<GridView>findViewById(R.id.sick_describe_grid).getAdapter().getCount() == 1);
        CaseHistoryDetailInfo info = ReflectionHelpers.getField(record, "caseHistoryInfo");
        // The saved picture's URL must be served with a non-empty body.
        String url = info.getSick_describe().getImgs().get(0);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        // saved again with no new picture, after a save that failed: the picture is kept once
        click(record, R.id.sick_describe_layout);
        PatientConditionActivity resaved = next(record, PatientConditionActivity.class);
        // The API address property is swapped for a closed address so that one save fails, then
        // put back before the save that succeeds.
        String api = System.getProperty("dadyknows.api");
        System.setProperty("dadyknows.api", closedAddress());
        click(resaved, R.id.rightbutton);
        waitFor("the failure", () -> toasted(resaved.getString(R.string.network_connect_no)));
        System.setProperty("dadyknows.api", api);
        click(resaved, R.id.rightbutton);
        waitFor("the saved section", resaved::isFinishing);
        detail.pause().resume();
        // Waiting for a different record object ensures the picture count below comes from the
        // reload.
        waitFor("the record again", () -> ReflectionHelpers.<CaseHistoryDetailInfo>getField(record, "caseHistoryInfo") != info);
        assertEquals(1, ReflectionHelpers.<CaseHistoryDetailInfo>getField(record, "caseHistoryInfo").getSick_describe().getImgs().size());
    }

    @Test
    public void pickPictures() throws IOException {
        DevicePictures device = Robolectric.setupContentProvider(DevicePictures.class, "media");
        device.add("1.jpg");
        String second = device.add("2.jpg");
        String newest = device.add("3.jpg");
        login(PHONE, PASSWORD);
        // The picker allows 2 pictures here. Before the storage permission it shows only the
        // camera cell and requests permission to read storage.
        LoadImageActivity picker = Robolectric.buildActivity(LoadImageActivity.class,
                new Intent().putExtra("maxImageCount", 2)).setup().get();
        GridView grid = picker.findViewById(R.id.image_grid_gv);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, grid.getAdapter().getCount());
        grantPictures();
        // Answering the request with a grant loads the three files after the camera cell.
        picker.onRequestPermissionsResult(4371, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("the pictures", () -> grid.getAdapter().getCount() == 4);

        TextView counter = picker.findViewById(R.id.rightbutton);
        // Selecting cells 1 to 3 attempts three pictures. The third is refused with a toast, and
        // the counter stays at 2/2.
        for (int cell = 1; cell <= 3; cell++) {
            grid.getAdapter().getView(cell, null, grid).findViewById(R.id.iv_selected).performClick();
        }
        assertEquals("[2/2", counter.getText().toString());
        assertEquals("图片总数不能超过2", toast());
        // Unselecting cell 1, the newest file, leaves only the second file selected, shown as 1/2.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_selected).performClick();
        assertEquals("[1/2", counter.getText().toString());

        // Cell 0 starts the camera. It writes to a .jpg content URI of the app's file provider and
        // grants write permission on it.
        grid.performItemClick(null, 0, 0);
        Intent camera = started(picker);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.oblarel.dadyknows.fileprovider", output.getScheme() + "://" + output.getAuthority());
        assertTrue(output.getPath().endsWith(".jpg"));
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // Tapping the first picture opens the preview with all three paths, newest first, at
        // position 1 of 3.
        grid.performItemClick(null, 1, 1);
        Intent preview = started(picker);
        assertEquals(newest, ((List<?>) preview.getSerializableExtra("images")).get(0));
        ImagePreviewActivity viewer = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals("1", text(viewer, R.id.position_Yekan));
        assertEquals("3", text(viewer, R.id.total_Yekan));
        ViewPager pager = viewer.findViewById(R.id.view_hackyviewpager);
        pager.setCurrentItem(2);
        assertEquals("3", text(viewer, R.id.position_Yekan));
        // The pager's first child is a PhotoView, and a tap on the photo closes the viewer.
        PhotoView photo = (PhotoView) pager.getChildAt(0);
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(viewer.isFinishing());

        // Confirming returns the one remaining pick, the second file.
        click(picker, R.id.rightbutton);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<?> picked = (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("selectList");
        assertEquals(1, picked.size());
        assertEquals(second, ((BitmapInfo) picked.get(0)).getImagePath());
    }
}
