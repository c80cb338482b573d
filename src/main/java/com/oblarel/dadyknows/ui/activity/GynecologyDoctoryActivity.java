/*
 * Lists doctors page by page. initEvents reads the department id and search text from the intent
 * and asks for page 1, and the listeners set in initData (search button, keyboard action, pull to
 * refresh, load more, item click) drive later requests. Each request sends the session token,
 * department, trimmed search text, page number and page size, and the doctors callback handles the
 * answer. reloadDoctors resets paging and the shared list before asking again.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.DoctorListAdapter;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.model.Doctors;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The doctors of one department ("cosId", titled "cosName") whose names hold the search text
 * ("searchMessage"), ten a page.
 */
public class GynecologyDoctoryActivity extends BaseActivity {
    EditText searchEdit;
    private TextView searchButton;
    LoadMoreRecyclerView doctorList;
    int departmentId;
    /**
     * The 1-based page number of the next request; reloadDoctors puts it back to 1.
     */
    int pageNum = 1;
    private final int pageSize = 10;

    Doctors doctors;
    /**
     * This list instance is handed to the adapter in initViews and cleared by reloadDoctors.
     */
    List<DoctorInfo> doctorInfos = new ArrayList<>();
    DoctorListAdapter doctorAdapter;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_gynecology_doctory, null);
    }

    @Override
    public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right) {
        title.setText(getIntent().getStringExtra("cosName"));
    }

    @Override
    public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {
    }

    @Override
    public void initViews() {
        // The base screen leaves pull to refresh off; this screen turns it on.
        swipeRefreshLayout.setEnabled(true);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchButton = (TextView) findViewById(R.id.search_button);
        doctorList = (LoadMoreRecyclerView) findViewById(R.id.doctor_list);
        doctorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        doctorList.setAutoLoadMoreEnable(true);
        doctorAdapter = new DoctorListAdapter(this, doctorInfos);
        doctorList.setAdapter(doctorAdapter);
    }

    @Override
    protected void initData() {
        searchButton.setOnClickListener(new GynecologyDoctoryClickListener(this));
        searchEdit.setOnEditorActionListener(new GynecologyDoctorySearchEditorListener(this));
        swipeRefreshLayout.setOnRefreshListener(new GynecologyDoctoryRefreshListener(this));
        doctorList.setOnLoadMoreListener(new GynecologyDoctoryLoadMoreListener(this));
        doctorAdapter.setOnItemClickListener(new GynecologyDoctoryDoctorClickListener(this));
    }

    @Override
    public void initEvents() {
        // Without "cosId" the id falls back to 0 and is sent as "0".
        departmentId = getIntent().getIntExtra("cosId", 0);
        searchEdit.setText(getIntent().getStringExtra("searchMessage"));
        loadDoctors(departmentId);
    }

    /** Searches again from the first page. */
    final void reloadDoctors() {
        // The page and list are reset and auto loading is turned back on before the request, so
        // the request for page 1 starts from an empty list with loading more allowed again.
        pageNum = 1;
        doctorInfos.clear();
        doctorList.setAutoLoadMoreEnable(true);
        loadDoctors(departmentId);
    }

    final void loadDoctors(int departmentId) {
        // Only later pages show the loading dialog; a first page goes without it, whether it comes
        // from the start, a search or a pull to refresh.
        if (pageNum != 1) {
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        // Session.currentUser must be set before this screen loads, or this line throws.
        params.put("token", Session.currentUser.getToken());
        params.put("id", String.valueOf(departmentId));
        params.put("keyword", searchEdit.getText().toString().trim());
        // Page and limit go as text, e.g. page=3 and limit=10 for the third page.
        params.put("page", String.valueOf(pageNum));
        params.put("limit", String.valueOf(pageSize));
        HttpManager.getInstance().get("https://api.oblarel.com/base/alldoctor", params, new GynecologyDoctoryDoctorsCallback(this, this));
    }
}
