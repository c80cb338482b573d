/*
 * Application subclass that sets up the app's SDKs in onCreate and keeps a static stack of
 * activities which screens push and remove and which the finish and exit helpers close. initSdks
 * runs Initializer, registers the network receiver, routes Glide's URL loading through OkHttp,
 * starts the chat client through initChat and then starts crash reporting. initChat is
 * synchronized and guarded by sdkInitialized, and it initializes only in the process whose name
 * matches the package name.
 */
package com.oblarel.dadyknows.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.oblarel.dadyknows.broadcast.NetworkBroadcastReceiver;
import com.oblarel.dadyknows.util.Initializer;
import com.oblarel.dadyknows.util.ScreenUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Application类
 */

public class AppManager extends Application {
    private static final AppManager instance = new AppManager();
    /**
     * Static, so every AppManager object shares one stack; it is created lazily on the first push.
     */
    private static Stack<Activity> activityStack;
    private boolean sdkInitialized;

    public static AppManager getInstance() {
        return instance;
    }

    private void initSdks() {
        Initializer.getInstance().init(getApplicationContext());
        NetworkBroadcastReceiver receiver = NetworkBroadcastReceiver.getInstance();
        receiver.register(this);

        //OkHttpClient处理glide网络请求
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // Glide loads GlideUrl models as InputStreams through OkHttp, with 10 second connect and
        // read timeouts.
        Glide.get(this).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));

        // Besides the debug flag, this call performs the chat client initialization.
        enableDebugMode(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void enableDebugMode(Context context) {
        // 如果初始化成功的话，就开启debug
        if (initChat(context, createEMOptions())) {
            // Reached only when initChat returns true, that is, already initialized or running in
            // the main process.
            EMClient.getInstance().setDebugMode(true);
        }
    }

    /**
     * 环信相关使用
     * @return EMOptions
     */
    private EMOptions createEMOptions() {
        EMOptions options = new EMOptions();
        // Invitations are not auto-accepted, read and delivery acks are off, and the client logs
        // in automatically.
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(false);
        options.setRequireDeliveryAck(false);
        options.setAutoLogin(true);
        return options;
    }

    // 添加Activity到堆栈
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Finishes every tracked activity, then tells the analytics agent the process is ending; any
     * exception from either step is swallowed.
     */
    public void exitApp(Context context) {
        try {
            finishAllActivitiesExcept(null);
            com.umeng.analytics.MobclickAgent.onKillProcess(context);
        } catch (Exception e) {
        }
    }

    /**
     * Matches the exact runtime class with equals, so instances of subclasses of cls are kept.
     */
    public void finishActivitiesOf(Class<?> cls) {
        // 遍历副本，避免在遍历时修改堆栈
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Returns true when already initialized or when initialization runs now, and false in any
     * process whose name differs from the package name, where nothing is initialized. With null
     * emOptions the chat client gets the defaults from createEMOptions.
     */
    public synchronized boolean initChat(Context context, EMOptions emOptions) {
        boolean flag = true;
        if (sdkInitialized) {
            return flag;
        }

        String processName = ScreenUtils.getProcessName(context, android.os.Process.myPid());
        // A null process name counts as not the main process; the comparison ignores case.
        if (processName != null && processName.equalsIgnoreCase(context.getPackageName())) {

            if (emOptions == null) {
                EMClient.getInstance().init(context, createEMOptions());
            } else {
                EMClient.getInstance().init(context, emOptions);
            }
            sdkInitialized = true;
            EaseUI.getInstance().init(context, emOptions);
        } else {
            flag = false;
        }
        return flag;
    }

    // 移除Activity
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    // 移除当前Activity
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Each finished activity is removed and i is stepped back, so the element that shifts into
     * slot i is not skipped. Null entries are never finished or removed, and the excepted activity
     * stays; with a null except every non-null entry is finished.
     */
    public void finishAllActivitiesExcept(Activity except) {
        if (activityStack != null) {
            for (int i = 0; i < activityStack.size(); i++) {
                Activity item = activityStack.get(i);
                if (except == null) {
                    if (item != null) {
                        item.finish();
                        activityStack.remove(item);
                        i--;
                    }
                } else if (item != null && except != item) {
                    activityStack.get(i).finish();
                    activityStack.remove(item);
                    i--;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SDK初始化
        initSdks();
    }
}
