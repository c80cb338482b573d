/*
 * Builds the account screen: login, register, change password, clear cache, feedback, about,
 * update check and logout. initViews finds the widgets and sets the gender icon, initData sends
 * their clicks to onClick, and initEvents shows the current cache size. onResume shows the mobile
 * number and hides the login link when a user is logged in, and does the reverse otherwise. The
 * update check and logout hand their results to VersionCheckCallback and LogoutCallback.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.activity.FeedbackActivity;
import com.oblarel.dadyknows.ui.activity.LoginActivity;
import com.oblarel.dadyknows.ui.activity.ModifyPasswordActivity;
import com.oblarel.dadyknows.ui.activity.PrivacyAboutActivity;
import com.oblarel.dadyknows.ui.activity.RegistActivity;
import com.oblarel.dadyknows.ui.base.BaseFragment;
import com.oblarel.dadyknows.util.CacheCleaner;
import com.oblarel.dadyknows.util.HttpManager;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

public class MyFragment extends BaseFragment {
	private TextView loginText;
	private TextView registerText;
	private TextView mobileText;
	private ImageView genderIcon;
	private ImageView avatarView;
	private TextView modifyPasswordText;
	private LinearLayout clearCacheLayout;
	/**
	 * Left non-private so the cache dialog, and possibly other classes in the package, can update
	 * it; it is reset to "0KB" after clearing.
	 */
	TextView cacheSizeText;
	private TextView feedbackText;
	private TextView aboutText;
	private TextView logoutText;
	/**
	 * Also left non-private; onClick disables it for a short time after each update check.
	 */
	TextView updateText;
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_my, container, false);
	}
	
	@Override
	public void initViews(View view) {
		genderIcon = (ImageView) view.findViewById(R.id.avatarIcon);
		avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
		mobileText = (TextView) view.findViewById(R.id.tv_mobile);
		loginText =  (TextView) view.findViewById(R.id.tv_login);
		registerText = (TextView) view.findViewById(R.id.tv_register);
		modifyPasswordText = (TextView) view.findViewById(R.id.tv_modify_password);
		clearCacheLayout = (LinearLayout) view.findViewById(R.id.ll_clear_cache);
		feedbackText = (TextView) view.findViewById(R.id.tv_feedback);
		aboutText = (TextView) view.findViewById(R.id.tv_about);	
		logoutText = (TextView) view.findViewById(R.id.tv_logout);
		cacheSizeText = (TextView) view.findViewById(R.id.tv_cache_size);
		updateText = (TextView) view.findViewById(R.id.tv_update);
		if (Session.currentUser != null) {

            // Gender 1 gets the female icon and gender 2 the male icon. Any other value, or no
            // user, keeps the layout's default image.
            if (Session.currentUser.getGender() == 1) {
                genderIcon.setImageResource(R.drawable.gender_female_icon);
            } else if (Session.currentUser.getGender() == 2) {
            	genderIcon.setImageResource(R.drawable.gender_male_icon);
            }
		}
	}

	@Override
	public void initData() {
		genderIcon.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		mobileText.setOnClickListener(this);
		loginText.setOnClickListener(this);
		modifyPasswordText.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		aboutText.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		// registerText is found but gets no listener, so clicks on it do nothing.
		updateText.setOnClickListener(this);
	}

	@Override
	public void initEvents() {
		// The size text is read once here. It is refreshed only by the clear action in the dialog.
		cacheSizeText.setText(CacheCleaner.getCacheSize(getContext()));
	}
	
	@Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tv_login:{
			Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
			startActivity(loginIntent);
			break;}
        case R.id.iv_avatar:{
			// Tapping the avatar only flips its selected state, which lets a selector drawable
			// change its look.
			boolean selected = avatarView.isSelected();
			avatarView.setSelected(!selected);
			break;}
        case R.id.tv_mobile:{
			Intent registerIntent = new Intent(getActivity(), RegistActivity.class);
			startActivity(registerIntent);
			break;}
        case R.id.tv_modify_password:{
			// Password change needs a logged-in user; without one, only a toast is shown.
			if (Session.currentUser != null) {
				Intent modifyPasswordIntent = new Intent(getActivity(), ModifyPasswordActivity.class);
				startActivity(modifyPasswordIntent);
			} else {
				Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
			}
			break;}
        case R.id.ll_clear_cache:
        	showClearCacheDialog();
			break;
        case R.id.tv_feedback:{
			Intent feedbackIntent = new Intent(getActivity(), FeedbackActivity.class);
			startActivity(feedbackIntent);
			break;}
        case R.id.tv_about:{
			Intent aboutIntent = new Intent(getActivity(), PrivacyAboutActivity.class);
			aboutIntent.putExtra("type", "aboutMe");
			startActivity(aboutIntent);
			break;}
        case R.id.tv_update:
        	checkVersion();
        	// The item is made unclickable for 3000 ms after each check, so repeated taps cannot
        	// send overlapping version requests.
        	updateText.setClickable(false);
        	// The Handler is created on the UI thread, so the delayed runnable also runs there,
        	// where it can safely re-enable the view.
        	new Handler().postDelayed(new Runnable(){  
        	    public void run() {  
                    updateText.setClickable(true);
        	    }  
        	 }, 3000);
        	break;
        case R.id.tv_logout:
        	logout();
	        break;
        default:break;
        }
    }
	
	@Override
    public void onResume() {
        super.onResume();
        // The login link is shown only when no user is logged in.
        if (Session.currentUser != null) {
        	mobileText.setText(Session.currentUser.getMobile());
        	loginText.setVisibility(View.GONE);
        } else {
        	mobileText.setText("");
        	loginText.setVisibility(View.VISIBLE);
        }
    }

	//检查更新
	private void checkVersion(){
		// The version request sends apptype and approle both set to "1".
		Map<String, String> params = new HashMap<String, String>();
        params.put("apptype", "1");
        params.put("approle", "1");

        HttpManager.getInstance().get("https://api.healthapp.example/version/newversion", params, new VersionCheckCallback(this, getActivity()));
	}
	
	//退出登录
	private void logout() {
    // Logs out of the Hyphenate chat client. LogoutCallback handles whatever follows.
    EMClient.getInstance().logout(true, new LogoutCallback(this));
}
	
	//点击清除缓存
	private void showClearCacheDialog() {
		final Dialog cacheDialog = new Dialog(getActivity(), R.style.popup_dialog);

		cacheDialog.setContentView(R.layout.layout_popup_clear_cache);
		cacheDialog.setCanceledOnTouchOutside(true);

		TextView clearCacheText = (TextView) cacheDialog.findViewById(R.id.tv_clear_cache);
		clearCacheText.setSelected(true);
		clearCacheText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getContext(), "清除成功", Toast.LENGTH_LONG).show();
				// Deletes the cache, then shows "0KB" directly instead of measuring the size
				// again.
				CacheCleaner.del(getContext());
				cacheSizeText.setText("0KB");
				cacheDialog.dismiss();
			}
		});

		View cancelButton = cacheDialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cacheDialog.dismiss();
			}
		});

		// The dialog's width is set to the full display width before it is shown.
		Point outSize = new Point();
		getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);

		WindowManager.LayoutParams params = cacheDialog.getWindow().getAttributes();
		params.width = outSize.x;
		cacheDialog.getWindow().setAttributes(params);

		cacheDialog.show();
	}
	@Override
	public void onConnectionChanged(boolean isConnected) {

	}

}
