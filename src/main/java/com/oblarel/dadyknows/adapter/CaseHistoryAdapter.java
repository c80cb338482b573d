/*
 * Binds a list of case history records to list rows for an AdapterView. getView inflates the row
 * layout only for a fresh view, caches its five text views in a CaseHistoryViewHolder stored as
 * the view's tag, and writes the record at that position into them on every call. Because every
 * field is rewritten, a recycled row never keeps an earlier record's text. setData only swaps the
 * list reference, so the caller must notify the view before the change shows.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.CaseHistoryInfo;

import java.util.List;

public class CaseHistoryAdapter extends BaseAdapter {
    private Context context;

    private List<CaseHistoryInfo> records;

    public CaseHistoryAdapter(Context context, List<CaseHistoryInfo> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Replaces the list without notifying observers; the host must call notifyDataSetChanged
     * afterwards. Passing null makes getCount report 0.
     */
    public void setData(List<CaseHistoryInfo> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Expects a non-null list and a position below getCount.
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View reuseableView, ViewGroup viewGroup) {
        CaseHistoryViewHolder viewHolder;
        // A null view means there is no row to recycle, so the layout is inflated and its text
        // views are looked up once; otherwise the holder saved as the tag is reused.
        if (reuseableView == null) {
            viewHolder = new CaseHistoryViewHolder(this);
            reuseableView = LayoutInflater.from(context).inflate(R.layout.case_history_item, viewGroup, false);
            viewHolder.dateView = (TextView) reuseableView.findViewById(R.id.time_text);
            viewHolder.yearView = (TextView) reuseableView.findViewById(R.id.year_text);
            viewHolder.diseaseView = (TextView) reuseableView.findViewById(R.id.disease_text);
            viewHolder.hospitalView = (TextView) reuseableView.findViewById(R.id.hospital_text);
            viewHolder.doctorView = (TextView) reuseableView.findViewById(R.id.doctor_text);
            reuseableView.setTag(viewHolder);
        } else {
            viewHolder = (CaseHistoryViewHolder) reuseableView.getTag();
        }
        viewHolder.dateView.setText(records.get(i).getCreatetime_month_day());
        viewHolder.yearView.setText(records.get(i).getCreatetime_year());
        viewHolder.diseaseView.setText(records.get(i).getDisease());
        viewHolder.hospitalView.setText(records.get(i).getHospital_name());
        // Name and nickname are joined with a single space into one line of text.
        viewHolder.doctorView.setText(records.get(i).getDoctor_name() + " " + records.get(i).getDoctor_nickname());
        return reuseableView;
    }
}
