/*
 * Hosts the main screen: a title bar, a pager of five fragments and a radio-button tab bar kept in
 * step with the pager. onCreate restores the session user, builds the views, fragments and tabs,
 * and then registers the chat connection, chat message and page-change listeners. It finishes by
 * loading chat conversations and possibly starting a version check. The tab bar drives the pager
 * through TabCheckedListener, while PageChangeListener records currentTab and reshapes the title
 * bar for each page, and onClick reads currentTab to choose what the add button opens. The scan
 * button leads through a camera-permission request and a QR capture to a doctor page.
 */
package com.oblarel.dadyknows.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.adapter.MainPagerAdapter;
import com.oblarel.dadyknows.manager.AppManager;
import com.oblarel.dadyknows.model.UserInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.activity.AddTaskBoxActivity;
import com.oblarel.dadyknows.ui.activity.DoctorHomeActivity;
import com.oblarel.dadyknows.ui.activity.FindDoctoryActivity;
import com.oblarel.dadyknows.ui.fragment.BrightnessHospitalFragment;
import com.oblarel.dadyknows.ui.fragment.FamilyDoctorFragment;
import com.oblarel.dadyknows.ui.fragment.MessageFragment;
import com.oblarel.dadyknows.ui.fragment.MyFragment;
import com.oblarel.dadyknows.ui.fragment.TaskBoxFragment;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.LogUtils;
import com.oblarel.dadyknows.util.StatusBarUtils;
import com.oblarel.dadyknows.view.CustomViewPager;
import com.google.zxing.activity.CaptureActivity;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends FragmentActivity implements View.OnClickListener{

    private Fragment familyDoctorFragment;
    private Fragment messageFragment;
    private Fragment hospitalFragment;
    private Fragment taskBoxFragment;
    private Fragment myFragment;
    /**
     * These package-private view fields, and the ones below, are read and changed by
     * PageChangeListener, TabCheckedListener and EnableScanButtonRunnable.
     */
    CustomViewPager viewPager;

    private MainPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    View titleBar;
    private LinearLayout tabBar;
    RadioGroup tabGroup;

    TextView scanButton;
    TextView centerTitle;
    TextView addButton;


    private EMMessageListener messageListener;
    private EMConnectionListener connectionListener;

    /**
     * Time of the last back press that showed the exit prompt, and because it starts at zero the
     * first press always prompts.
     */
    private long lastBackPressTime;
    /**
     * Index of the page last selected in the pager, set by PageChangeListener and read by onClick
     * for the add button.
     */
    int currentTab;
    private String scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance brings back Session.currentUser from the Bundle written in
        // onSaveInstanceState, before any view or fragment is built.
        if(savedInstanceState != null)
            Session.currentUser = (UserInfo)savedInstanceState.getSerializable("user");
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.home_bar_bg_color));
        setContentView(R.layout.activity_home);
        // Views are built before listeners are added, and PageChangeListener is added only in
        // registerListeners, so the startup selection of tab 0 never reaches it and initViews has
        // to set the page-0 title bar itself.
        initViews();
        registerListeners();
        loadConversations();
    }

    private void initViews() {
        titleBar = findViewById(R.id.main_title_bar);
        scanButton = (TextView) findViewById(R.id.titlebar_scan_btn);
        centerTitle = (TextView) findViewById(R.id.titlebar_title);
        addButton = (TextView) findViewById(R.id.titlebar_add_btn);
        scanButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Sets the page-0 title bar directly, because no page-change callback runs at startup.
        showScanAndAddButtons();
        tabBar = (LinearLayout) findViewById(R.id.tab_content);
        viewPager =(CustomViewPager) findViewById(R.id.view_pager);
        initFragments();
        initTabs();
    }


    private void loadConversations(){
        //获取所有会话
        EMClient.getInstance().chatManager().loadAllConversations();
        // The update check is on by default and is skipped only when showUpdateDialog in the
        // update preferences is false.
        SharedPreferences preferences = getSharedPreferences("update",MODE_PRIVATE);
        boolean check = preferences.getBoolean("showUpdateDialog", true);
        if(check) checkVersion();
    }

    private void checkVersion(){
        // Both query parameters are fixed at 1, and the reply goes to VersionCheckCallback, which
        // may install a newer APK.
        Map<String,String> map = new HashMap<>();
        map.put("apptype","1");
        map.put("approle","1");
        HttpManager.getInstance().get("https://api.service.example/version/newversion", map, new VersionCheckCallback(this,this));
    }



    private void registerListeners(){
        EMClient.getInstance().addConnectionListener(connectionListener = new HomeConnectionListener(this));
        EMClient.getInstance().chatManager().addMessageListener(messageListener = new HomeMessageListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    private void initTabs() {
        tabGroup = (RadioGroup) findViewById(R.id.tab_rg_menu);
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        // Checking button 0 fires TabCheckedListener, which moves the pager to page 0.
        selectTab(0);
    }

    final void showScanAndAddButtons() {
        scanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scan,0,0,0);
        scanButton.setVisibility(View.VISIBLE);
        centerTitle.setText("");
        addButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add,0,0,0);
        addButton.setVisibility(View.VISIBLE);
    }

    final void hideScanAndAddButtons() {
        scanButton.setVisibility(View.GONE);
        centerTitle.setText("");
        addButton.setVisibility(View.GONE);
    }

    /**
     * Used for page 3, where the add button opens AddTaskBoxActivity.
     */
    final void showAddButtonOnly() {
        scanButton.setVisibility(View.GONE);
        centerTitle.setText("");
        centerTitle.setTextColor(ContextCompat.getColor(this,R.color.tab_check_font_color));
        addButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_add, 0, 0, 0);
        addButton.setVisibility(View.VISIBLE);
    }

    /**
     * Used for page 4, and on Lollipop and later it also recolors the status bar, which
     * PageChangeListener undoes on the next selection.
     */
    final void hideTitleBar() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.my_info_bar_bg_color));
        }
        titleBar.setVisibility(View.GONE);
    }

    private void initFragments() {
        familyDoctorFragment = new FamilyDoctorFragment();
        messageFragment = new MessageFragment();
        hospitalFragment = new BrightnessHospitalFragment();
        taskBoxFragment = new TaskBoxFragment();
        myFragment = new MyFragment();
        fragments = new ArrayList<>();
        // The order of this list fixes page indexes 0 to 4, and the tab buttons,
        // PageChangeListener and onClick all rely on those indexes.
        fragments.add(familyDoctorFragment);
        fragments.add(messageFragment);
        fragments.add(hospitalFragment);
        fragments.add(taskBoxFragment);
        fragments.add(myFragment);
        pagerAdapter = new MainPagerAdapter(this, fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the adapter's page count, so no page is destroyed when the
        // user moves away from it.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    /**
     * Assumes a button's child position in the radio group equals its page index, and checking a
     * button fires TabCheckedListener only when its state changes.
     */
    public void selectTab(int position){
        ((RadioButton) tabGroup.getChildAt(position)).setChecked(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            // 0X1112 is the request code passed to startActivityForResult when CaptureActivity is
            // opened.
            if (requestCode == 0X1112) {
                scanResult = data.getStringExtra("result");
                if (!scanResult.contains("OblaRel_")) return;
                // Results without OblaRel_ were dropped just above, and this keeps the text after
                // the first underscore, so OblaRel_42 gives the doctor id 42.
                scanResult = scanResult.substring(scanResult.indexOf("_")+1, scanResult.length());
                Intent intent = new Intent(this, DoctorHomeActivity.class);
                intent.putExtra("doctorId", scanResult);
                intent.putExtra("source", "qrcode");
                startActivity(intent);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titlebar_scan_btn:
                // Without camera permission, the request goes out with code 0X1111, and
                // onRequestPermissionsResult starts the scanner once the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 未授予CAMERA权限,向用户请求授权
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0X1111);
                } else {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    this.startActivityForResult(intent,0X1112);
                }
                break;
            case R.id.titlebar_add_btn:
                // The add button's target depends on the current page: page 0 opens doctor search,
                // page 3 opens task creation and any other page does nothing.
                switch (currentTab){
                    case 0:
                        Intent intent = new Intent(this, FindDoctoryActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(this, AddTaskBoxActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both listeners are removed from the shared chat client here, so the client keeps no
        // reference to this finished activity.
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        boolean exit = true;
        // Exit handling applies only when the fragment back stack is empty, and otherwise the key
        // goes to the default handling.
        if(count == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 1500 ms exit the app: a press at 10000 ms prompts, a second at
            // 11000 ms (gap 1000) logs out and exits, but a second at 12000 ms (gap 2000) prompts
            // again.
            if ((System.currentTimeMillis() - lastBackPressTime > 1500)) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                EMClient.getInstance().logout(true);
                AppManager.getInstance().exitApp(getApplication());
                finish();
            }
        }else {
            exit = super.onKeyDown(keyCode,event);
        }

        // Returns true when the back press was handled here, which consumes it.
        return exit;
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        LogUtils.log("HomeActivity ", "onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled, and only when a non-empty result array is present.
        if (requestCode == 0X1111 && grantResults != null && grantResults.length>0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户已经同意该权限,进行相机操作
                Intent intent = new Intent(this, CaptureActivity.class);
                this.startActivityForResult(intent,0X1112);
            } else {
                Toast.makeText(this, "权限已被禁止,请在设置里面开启权限", Toast.LENGTH_LONG).show();
                // After a denial, the scan button stays unclickable for 3000 ms until
                // EnableScanButtonRunnable restores it.
                scanButton.setClickable(false);
                new Handler().postDelayed(new EnableScanButtonRunnable(this), 3000);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.log("HomeActivity ", "onRestoreInstanceState");
        if(savedInstanceState!=null){
            // Restores the same user as onCreate does, so Session.currentUser is set again after
            // the activity is rebuilt.
            Session.currentUser = (UserInfo)savedInstanceState.getSerializable("user");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        LogUtils.log("HomeActivity ", "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.log("HomeActivity ", "onSaveInstanceState");
        // Nothing is saved when there is no current user, so a later restore sets
        // Session.currentUser to null.
        if(Session.currentUser != null){
            outState.putSerializable("user",Session.currentUser);
        }

    }
}
