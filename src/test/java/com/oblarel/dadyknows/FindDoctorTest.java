/*
 * Robolectric tests of finding doctors. They cover the department grid and keyword search on the
 * find screen, the paged and searchable list of one department's doctors, and the famous-doctor
 * screen filtered by city and department. Each test logs in, drives views directly and checks
 * either the rows of the lists or the intents the screens start.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblarel.dadyknows.listener.LoadMoreCallback;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.ui.activity.DoctorHomeActivity;
import com.oblarel.dadyknows.ui.activity.DoctorRecommendActivity;
import com.oblarel.dadyknows.ui.activity.FindDoctoryActivity;
import com.oblarel.dadyknows.ui.activity.GynecologyDoctoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class FindDoctorTest extends AppTest {

    /**
     * Reads the name from the row view that row returns for the given position.
     */
    private static String doctorName(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void findByDepartmentOrKeyword() {
        HomeActivity home = login(PHONE, PASSWORD);
        click(home, R.id.titlebar_add_btn);
        FindDoctoryActivity find = next(home, FindDoctoryActivity.class);
        GridView departments = find.findViewById(R.id.department_grid);
        RecyclerView doctors = find.findViewById(R.id.doctor_list);
        // The grid and the list load separately, so the wait needs 4 departments and 7 doctors
        // together.
        waitFor("departments and doctors", () -> departments.getAdapter().getCount() == 4 && rows(doctors) == 7);

        // Tapping the second department opens its screen with id 2, its name and an empty search
        // text.
        departments.performItemClick(departments.getChildAt(1), 1, 1);
        Intent department = started(find);
        assertEquals(GynecologyDoctoryActivity.class.getName(), department.getComponent().getClassName());
        assertEquals(2, department.getIntExtra("cosId", 0));
        assertEquals("儿科", department.getStringExtra("cosName"));
        assertEquals("", department.getStringExtra("searchMessage"));

        // The search button and the IME search action both open the department screen with the
        // typed keyword. The editor action also keeps department 2, chosen earlier.
        type(find, R.id.search_edit, "陈");
        click(find, R.id.search_button);
        assertEquals("陈", started(find).getStringExtra("searchMessage"));
        EditText edit = find.findViewById(R.id.search_edit);
        // The search field is made the current focus before its editor action is fired.
        shadowOf(find).setCurrentFocus(edit);
        find.<EditText>findViewById(R.id.search_edit).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, started(find).getIntExtra("cosId", 0));

        row(doctors, 0).performClick();
        assertEquals("11", started(find).getStringExtra("doctorId"));
    }

    @Test
    public void doctorsOfADepartmentArePaged() {
        login(PHONE, PASSWORD);
        GynecologyDoctoryActivity page = Robolectric.buildActivity(GynecologyDoctoryActivity.class, new Intent()
                .putExtra("cosId", 2).putExtra("cosName", "儿科").putExtra("searchMessage", "")).setup().get();
        RecyclerView doctors = page.findViewById(R.id.doctor_list);
        // This department has 14 doctors, and the list loads them 10 per page.
        waitFor("the first page", () -> rows(doctors) == 10);
        // The private load-more callback is called directly; it adds the last 4 rows, after which
        // auto load-more is off.
        ReflectionHelpers.<LoadMoreCallback>getField(doctors, "onLoadMoreListener").onLoadMore();
        waitFor("the rest", () -> rows(doctors) == 14);
        assertFalse(ReflectionHelpers.<Boolean>getField(doctors, "autoLoadMoreEnable"));
        // A refresh shows only the first page again.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(page.swipeRefreshLayout, "mListener").onRefresh();
        waitFor("the first page again", () -> rows(doctors) == 10);

        type(page, R.id.search_edit, "陈");
        click(page, R.id.search_button);
        // The keyword narrows the list to 2 doctors. A search with no match only shows a toast,
        // and the next search must give the same 2 rows again.
        waitFor("the search", () -> rows(doctors) == 2);
        assertEquals("陈静", doctorName(doctors, 0));
        type(page, R.id.search_edit, "没有这个医生");
        click(page, R.id.search_button);
        waitFor("the empty search", () -> toasted("没有数据，请重新搜索！"));
        type(page, R.id.search_edit, "陈");
        click(page, R.id.search_button);
        waitFor("the search", () -> rows(doctors) == 2);
        row(doctors, 1).performClick();
        assertEquals(DoctorHomeActivity.class.getName(), started(page).getComponent().getClassName());
    }

    /**
     * Joins every row's doctor name with single spaces, reading the adapter's private doctors list
     * instead of row views, so the rows need not be laid out. An empty list gives an empty string,
     * because trim removes nothing from an empty builder.
     */
    private static String doctorNames(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            names.append(((DoctorInfo) ReflectionHelpers.<java.util.List<?>>getField(list.getAdapter(), "doctors").get(i)).getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void famousDoctorsByCityAndDepartment() {
        login(PHONE, PASSWORD);
        DoctorRecommendActivity famous = Robolectric.buildActivity(DoctorRecommendActivity.class).setup().get();
        GridView departments = famous.findViewById(R.id.recommend_department_grid);
        RecyclerView doctors = famous.findViewById(R.id.recommend_doctor_list);
        // Before any choice, the city reads Beijing and the list shows Beijing's gynaecologists.
        assertEquals("北京市", famous.<TextView>findViewById(R.id.city_text).getText().toString());
        waitFor("Beijing's gynaecologists", () -> doctorNames(doctors).equals("刘文"));
        // Picking the second department replaces the list with its five doctors, in the order the
        // string expects.
        departments.performItemClick(departments.getChildAt(1), 1, 1);
        waitFor("Beijing's paediatricians", () -> doctorNames(doctors).equals("陈静 赵敏 李强 郑洁 褚红"));

        // Confirming Shanghai keeps the chosen department, which leaves a single doctor.
        click(famous, R.id.city_text);
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.city_wheel), "上海市");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("上海市", famous.<TextView>findViewById(R.id.city_text).getText().toString());
        waitFor("Shanghai's paediatricians, alone", () -> doctorNames(doctors).equals("王海"));
        row(doctors, 0).performClick();
        assertEquals("13", started(famous).getStringExtra("doctorId"));

        // a city turned to and cancelled is not what the reopened wheel confirms
        click(famous, R.id.city_text);
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.city_wheel), "广州市");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        // The wheel is reopened and confirmed without turning it, and the city becomes Beijing:
        // neither the cancelled Guangzhou nor the earlier Shanghai.
        click(famous, R.id.city_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("北京市", famous.<TextView>findViewById(R.id.city_text).getText().toString());
    }
}
