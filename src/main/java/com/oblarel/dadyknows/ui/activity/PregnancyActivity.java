/*
 * Shows the pregnancy screen from activity_pregnancy with a red save button in the title bar;
 * every lifecycle hook is empty and onClick only defers to the base class, so the save button does
 * nothing beyond what BaseActivity does.
 */
package com.oblarel.dadyknows.ui.activity;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.ui.base.BaseActivity;

public class PregnancyActivity extends BaseActivity {
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_pregnancy, null);
    }

    @Override
    public void bindTitleBar(View titleBarView, TextView tvBack, TextView tvTitle, TextView btnOperaterRight) {
        tvTitle.setText("孕期");

        btnOperaterRight.setText("保存");
        btnOperaterRight.setTextColor(ContextCompat.getColor(this, R.color.color_red_sh));
    }

    @Override
    public void bindRadioGroup(View rdgMenu, RadioGroup rdgGroup) {

    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The switch has only a default branch, so no view id triggers any action here.
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

}
