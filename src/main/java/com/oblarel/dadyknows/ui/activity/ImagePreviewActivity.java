/*
 * Full-screen pager for a list of image paths passed in the launching Intent, opening at a given
 * index. onCreate registers the activity with AppManager, sets the window flags before
 * setContentView, builds the views, loads the data, and then attaches a page-change listener that
 * is handed this activity.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.PhotoPagerAdapter;
import com.oblarel.dadyknows.manager.AppManager;
import com.oblarel.dadyknows.view.HackyViewPager;

import java.util.List;

public class ImagePreviewActivity extends Activity {
    private HackyViewPager pager;
    /**照片的阅读位置*/
    int position;
    /**
     * Package-visible, like position, so a listener handed this activity can update the shown
     * index.
     */
    TextView positionText;
    private TextView totalText;
    private PhotoPagerAdapter adapter;
    private List<String> imagePaths;

    /**
     * 渲染界面
     */
    private void initViews() {
        pager = (HackyViewPager) findViewById(R.id.view_hackyviewpager);
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        positionText = (TextView)findViewById(R.id.position_Yekan);
        totalText = (TextView)findViewById(R.id.total_Yekan);
    }

    /***
     *  加载数据
     */
    private void setupData() {
        // 读取使用前页面传过来的数据
        imagePaths = (List<String>) getIntent().getSerializableExtra("images");
        adapter = new PhotoPagerAdapter(this,imagePaths);
        // -1 marks a missing position extra. The pager is filled only when the position is present
        // and the list is non-empty, so an incomplete Intent leaves an empty screen.
        position = getIntent().getIntExtra("position",-1);
        if(imagePaths != null && imagePaths.size() >0 && position != -1 ){
            //设置要浏览照片的总数
            totalText.setText(imagePaths.size()+"");
            // The adapter is set before setCurrentItem because the pager can only jump once it has
            // pages. The label is 1-based, so position 0 shows 1.
            pager.setAdapter(adapter);
            //设置当前浏览的是第几张照片
            positionText.setText((position + 1) + "");
            pager.setCurrentItem(position);//跳转到指定照片
        }
    }

    /***
     * 绑定监听接口
     */
    private void bindPageListener() {
        pager.addOnPageChangeListener(new ImagePageChangeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 把当前Activity添加到栈内
        AppManager.getInstance().pushActivity(this);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_viewer);
        initViews();
        setupData();
        bindPageListener();
    }



}
