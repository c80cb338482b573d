/*
 * Callback for the chat SDK's logout. An error is logged under the fragment's className and
 * progress is ignored. On success it wipes the "login" preferences, writes isFirstEnter as false,
 * and replaces the current activity with LoginActivity.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.oblarel.dadyknows.ui.activity.LoginActivity;
import com.oblarel.dadyknows.util.LogUtils;
import com.hyphenate.EMCallBack;

class LogoutCallback implements EMCallBack {
     final MyFragment fragment;

    LogoutCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String error) {
        LogUtils.log(this.fragment.className, error);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        SharedPreferences sp = this.fragment.getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The clear is committed before the put, so isFirstEnter is the only key left afterwards.
        editor.clear();
        editor.commit();
        editor.putBoolean("isFirstEnter", false);
        editor.commit();
        Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
        this.fragment.startActivity(intent);
        // Finishing after startActivity removes the logged-in screen, so Back cannot return to it.
        this.fragment.getActivity().finish();
    }
}
