/*
 * Acts on a chat disconnect on the UI thread, choosing its action by the reason code that
 * HomeConnectionListener passes in.
 */
package com.oblarel.dadyknows.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.oblarel.dadyknows.ui.activity.LoginActivity;
import com.oblarel.dadyknows.util.LogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;

class DisconnectRunnable implements Runnable {
    /**
     * The activity is reached through the listener's own activity field.
     */
    final HomeConnectionListener outer;
    final int reason;

    DisconnectRunnable(HomeConnectionListener outer, int reason) {
        this.outer = outer;
        this.reason = reason;
    }

    @Override
    public void run() {
        if (this.reason == 207) {
            LogUtils.log("HomeActivity--", "显示帐号已经被移除");
        } else if (this.reason == 206) {
            LogUtils.log("HomeActivity--", "显示帐号在其他设备登录");
            // The logged-in-elsewhere branch is the only one that acts: it zeros phoneCurrentTime
            // in the login preferences, opens LoginActivity, finishes the home screen, logs the
            // chat client out and shows a Toast.
            SharedPreferences.Editor editor = this.outer.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putLong("phoneCurrentTime", 0L);
            editor.commit();
            Intent intent = new Intent(this.outer.activity.getBaseContext(), LoginActivity.class);
            this.outer.activity.startActivity(intent);
            this.outer.activity.finish();
            EMClient.getInstance().logout(true);
            Toast.makeText(this.outer.activity.getApplicationContext(), "帐号在其他设备登录", Toast.LENGTH_SHORT).show();
        } else if (NetUtils.hasNetwork(this.outer.activity)) {
            LogUtils.log("HomeActivity--", "连接不到聊天服务器");
        } else {
            LogUtils.log("HomeActivity--", "当前网络不可用，请检查网络设置");
        }

    }
}
