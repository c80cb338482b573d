package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.GuidePagerAdapter;

import java.util.Arrays;

/**
 * The guide pages of a first start; the last page's button goes on to login.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        // Pages show in list order, so a new page is a new drawable here. The last item carries
        // the login button.
        pager.setAdapter(new GuidePagerAdapter(this, Arrays.asList(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3)));
    }
}
