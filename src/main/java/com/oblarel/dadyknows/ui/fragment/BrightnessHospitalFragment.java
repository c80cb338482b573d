/*
 * Shows a fixed layout and nothing else. It inflates its layout and leaves the view, data, event
 * and connectivity hooks from BaseFragment empty.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.ui.base.BaseFragment;

public class BrightnessHospitalFragment extends BaseFragment {
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot returns the inflated view without adding it to the
        // container, so the host can attach it itself.
        return inflater.inflate(R.layout.layout_brightpital, container, false);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }
}
