/*
 * Shows a privacy-protection screen with four code boxes and attaches one shared CodeBoxWatcher to
 * all of them, so every edit in any box reaches the same watcher. The boxes are looked up in
 * initViews and the watcher is attached in initData, which needs the boxes found first.
 */
package com.oblarel.dadyknows.ui.activity;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.ui.base.BaseActivity;

public class PrivacyProtectionActivity extends BaseActivity {


    EditText firstInput;
    EditText secondInput;
    EditText thirdInput;
    EditText fourthInput;

    /**
     * Created with this activity at field initialisation, before any box exists; it is attached to
     * the boxes only in initData.
     */
    private TextWatcher textWatcher = new CodeBoxWatcher(this);

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_privacyprotection, null);
    }

    @Override
    public void bindTitleBar(View titleBarView, TextView tvBack, TextView tvTitle, TextView btnOperaterRight) {
        tvTitle.setText("隐私保护");
    }

    @Override
    public void bindRadioGroup(View rdgMenu, RadioGroup rdgGroup) {

    }

    @Override
    public void initViews() {
        firstInput = (EditText) findViewById(R.id.et_code_first);
        secondInput = (EditText) findViewById(R.id.et_code_second);
        thirdInput = (EditText)findViewById(R.id.et_code_third);
        fourthInput = (EditText)findViewById(R.id.et_code_fourth);
    }

    @Override
    protected void initData() {
        firstInput.addTextChangedListener(textWatcher);
        secondInput.addTextChangedListener(textWatcher);
        thirdInput.addTextChangedListener(textWatcher);
        fourthInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

}
