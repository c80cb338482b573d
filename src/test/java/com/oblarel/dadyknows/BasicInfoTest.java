/*
 * Robolectric tests of the basic info screen for the user and for the user's baby, and of the tag
 * editor it opens for rows such as family history and food allergy. Each test logs in, opens the
 * screen from the home screen, waits for the stub server's data to appear, then edits and saves.
 * The editor's result is handed back to the info screen by hand with receiveResult, and the rows
 * and Session.currentUser are checked after each save.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.ui.activity.BasicInfoActivity;
import com.oblarel.dadyknows.ui.activity.FamilyCaseHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone 13800000002 has saved info for both the user and the baby; PHONE starts with no baby
 * info.
 */
public class BasicInfoTest extends AppTest {

    /** The basic info screen of the user's self ("1") or baby ("2"), opened from the family doctor tab. */
    private static BasicInfoActivity basicInfo(String phone, boolean baby) {
        HomeActivity home = login(phone, PASSWORD);
        if (baby) {
            click(home, R.id.tv_baby);
        }
        click(home, R.id.basicInfoLayout);
        return next(home, BasicInfoActivity.class);
    }

    /** Whether the choice at position of a grid shows as chosen. */
    private static boolean chosen(GridView grid, int position) {
        // A fresh row is built from the adapter with no recycled view, so the check reads the
        // adapter's own selection state rather than a view on screen.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.textview).isSelected();
    }

    @Test
    public void viewBasicInfoOfSelfAndBaby() {
        BasicInfoActivity mine = basicInfo("13800000002", false);
        waitFor("the info", () -> text(mine, R.id.basic_truename_text).equals("李妈妈"));
        assertEquals("110101198201010022", text(mine, R.id.basic_idnumber_text));
        assertEquals("13800000002", text(mine, R.id.basic_mobile_text));
        // The user's mobile is shown but cannot be edited, while the baby's can.
        assertFalse(mine.findViewById(R.id.basic_mobile_text).isEnabled());
        assertEquals("青霉素、芒果", text(mine, R.id.basic_drug_history_text));
        // An empty history shows as an empty string rather than as placeholder text.
        assertEquals("", text(mine, R.id.basic_family_history_text));

        BasicInfoActivity baby = basicInfo("13800000002", true);
        waitFor("the baby's info", () -> text(baby, R.id.basic_truename_text).equals("李小宝"));
        assertEquals("110101201801010033", text(baby, R.id.basic_idnumber_text));
        assertTrue(baby.findViewById(R.id.basic_mobile_text).isEnabled());
        assertEquals("", text(baby, R.id.basic_drug_history_text));
    }

    @Test
    public void editATagRow() {
        BasicInfoActivity info = basicInfo("13800000002", false);
        waitFor("the info", () -> text(info, R.id.basic_truename_text).equals("李妈妈"));
        click(info, R.id.basic_family_history_layout);
        Intent request = started(info);
        // Family history is passed to the editor as type "1".
        assertEquals("1", request.getStringExtra("type"));
        FamilyCaseHistoryActivity editor = Robolectric.buildActivity(FamilyCaseHistoryActivity.class, request).setup().get();
        assertEquals("家族病史", text(editor, R.id.base_title));
        assertEquals("请输入家族病史", editor.<TextView>findViewById(R.id.remark_edit).getHint().toString());
        GridView kinship = editor.findViewById(R.id.kinship_grid);
        GridView tags = editor.findViewById(R.id.symptom_grid);
        // Waits for both choice grids to be loaded from the server.
        waitFor("the choices", () -> kinship.getCount() == 4 && tags.getCount() == 4);
        kinship.performItemClick(null, 0, 0);
        tags.performItemClick(null, 0, 0);
        // Clicking tag 1 twice selects it and then clears it, so only tags 0 and 2 stay chosen.
        tags.performItemClick(null, 1, 1);
        tags.performItemClick(null, 1, 1);
        tags.performItemClick(null, 2, 2);
        type(editor, R.id.remark_edit, "痛风");
        click(editor, R.id.rightbutton);
        waitFor("the saved row", editor::isFinishing);
        assertEquals("保存成功", toast());
        // Robolectric does not deliver results between activities built by hand, so the editor's
        // result is passed to the info screen here.
        shadowOf(info).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The row joins the chosen tag names and the remark with "、": two tags plus "痛风" give
        // three items.
        assertEquals("高血压、心脏病、痛风", text(info, R.id.basic_family_history_text));

        // A new editor with the same request loads the saved kinship, tags and remark from the
        // server.
        FamilyCaseHistoryActivity again = Robolectric.buildActivity(FamilyCaseHistoryActivity.class, request).setup().get();
        GridView kinshipAgain = again.findViewById(R.id.kinship_grid);
        GridView tagsAgain = again.findViewById(R.id.symptom_grid);
        waitFor("the saved choices", () -> text(again, R.id.remark_edit).equals("痛风"));
        assertTrue(chosen(kinshipAgain, 0) && chosen(tagsAgain, 0) && chosen(tagsAgain, 2));
        assertFalse(chosen(kinshipAgain, 1) || chosen(tagsAgain, 1));
        // Clearing the remark still saves the row, and the row then shows only the two tags.
        type(again, R.id.remark_edit, "");
        click(again, R.id.rightbutton);
        waitFor("the row saved without a remark", again::isFinishing);
        shadowOf(info).receiveResult(request, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("高血压、心脏病", text(info, R.id.basic_family_history_text));

        click(info, R.id.basic_food_allergy_layout);
        FamilyCaseHistoryActivity food = next(info, FamilyCaseHistoryActivity.class);
        // The food allergy editor has no kinship grid, only the tag grid.
        assertEquals(View.GONE, food.findViewById(R.id.kinship_grid).getVisibility());
        waitFor("the food choices", () -> food.<GridView>findViewById(R.id.symptom_grid).getCount() == 4);
    }

    @Test
    public void saveBasicInfo() {
        BasicInfoActivity mine = basicInfo(PHONE, false);
        waitFor("the info", () -> text(mine, R.id.basic_truename_text).equals("张爸爸"));
        // A name of only a space counts as empty and is refused.
        type(mine, R.id.basic_truename_text, " ");
        click(mine, R.id.rightbutton);
        assertEquals("请输入姓名", toast());
        type(mine, R.id.basic_truename_text, "张大爸");
        click(mine, R.id.rightbutton);
        waitFor("the saved info", mine::isFinishing);
        assertEquals("保存成功", toast());
        // Saving also updates the logged-in user held in Session.
        assertEquals("张大爸", Session.currentUser.getTruename());

        BasicInfoActivity baby = basicInfo(PHONE, true);
        // The baby has no saved info yet, so there is no text to wait for; the private
        // loadingDialog field is read by reflection and the test waits until it closes.
        Dialog loading = ReflectionHelpers.getField(baby, "loadingDialog");
        waitFor("the empty info", () -> !loading.isShowing());
        click(baby, R.id.basic_family_history_layout);
        // History rows stay locked until the baby's info has been saved once.
        assertEquals("请先保存信息", toast());
        type(baby, R.id.basic_truename_text, "张小宝");
        // "1380000" has 7 digits, so it fails the mobile check.
        type(baby, R.id.basic_mobile_text, "1380000");
        click(baby, R.id.rightbutton);
        assertEquals("手机号码格式不正确", toast());
        // An empty mobile is accepted for the baby.
        type(baby, R.id.basic_mobile_text, "");
        click(baby, R.id.rightbutton);
        waitFor("the baby's saved info", baby::isFinishing);
        assertEquals("张小宝", Session.currentUser.getBaby_info().getTruename());
        // The baby id on the user matches the id of the saved baby info.
        assertEquals(Session.currentUser.getBaby_info().getId(), Session.currentUser.getBaby_id());
        click(baby, R.id.basic_family_history_layout);
        // Once saved, the history row opens the tag editor.
        assertEquals(FamilyCaseHistoryActivity.class.getName(), started(baby).getComponent().getClassName());
    }
}
