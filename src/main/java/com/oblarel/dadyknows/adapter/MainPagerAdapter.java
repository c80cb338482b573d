package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.an;
import android.support.v4.app.ay;

import java.util.List;

public class MainPagerAdapter extends ay {

    private Context context;
    private List<Fragment> fragments;

    public MainPagerAdapter(Context context, List<Fragment> fragments, an fm) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
