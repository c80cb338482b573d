/*
 * Change-password form. The title bar's right button runs changePassword, which checks the three
 * fields. It then posts the current user's mobile and both encoded passwords to the
 * password-change endpoint. ModifyPasswordCallback, handed this activity, deals with the reply.
 */
package com.oblarel.dadyknows.ui.activity;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;

import okhttp3.FormBody;

/**
 *修改密码界面
 */
public class ModifyPasswordActivity extends BaseActivity {
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_modify_password, null);
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup radioGroup) {

    }

    @Override
    public void bindTitleBar(View topBar, TextView leftBt, TextView titleName, TextView rightBt) {
        titleName.setText("");
        rightBt.setText("");
        rightBt.setTextColor(ContextCompat.getColor(this, R.color.comment_action));
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initViews() {
        oldPasswordInput=(EditText)findViewById(R.id.oldPasswordInput);
        newPasswordInput=(EditText)findViewById(R.id.newPasswordInput);
        confirmPasswordInput=(EditText)findViewById(R.id.confirmPasswordInput);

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
        switch (v.getId()){
            case R.id.rightbutton:
                //保存（完成）
                changePassword();
                break;
        }

    }

    /**
     * 加载网络设置密码
     */
    private void changePassword() {
        String oldPassword = oldPasswordInput.getText().toString().trim();
        // Validation stops at the first problem and shows a toast. The order is: empty current
        // password, empty new password, empty confirmation, then a mismatch between the new
        // password and its confirmation.
        if (TextUtils.isEmpty(oldPassword)) {
            Toast.makeText(this, "请输入当前密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String newPassword = newPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            return;
        }else if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(this, "新密码两次输入不相同", Toast.LENGTH_SHORT).show();
            return;
        }
        // Session.currentUser must be set, because its mobile identifies the account.
        // confirmPassword is sent as the new password, which equals newPassword after the check
        // above. Both passwords go through ScreenUtils.encryptPassword.
        FormBody formBody = new FormBody.Builder()
                .add("mobile", Session.currentUser.getMobile())
                .add("password_old",ScreenUtils.encryptPassword(oldPassword))
                .add("password", ScreenUtils.encryptPassword(confirmPassword))
                .add("device","android")
                .build();
        HttpManager.getInstance().post("https://api.oblarel.com/auth/password/change",formBody, new ModifyPasswordCallback(this, this));
    }
}
