/*
 * Builds each screen in onCreate: the shared layout, the subclass content placed in its frame,
 * then the hooks in the order the class comment gives, and last the registration for connection
 * changes. The activity joins AppManager and the network listener list in onCreate and leaves both
 * in onDestroy. Subclasses get a lazily built loading dialog and a switch between their content
 * and the empty page.
 */
package com.oblarel.dadyknows.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.broadcast.ConnectionListener;
import com.oblarel.dadyknows.broadcast.NetworkBroadcastReceiver;
import com.oblarel.dadyknows.manager.AppManager;

/**
 * A screen with a title bar (back, title, right button), a hidden radio group and the content in a
 * pull-to-refresh layout that is off until a screen turns it on. Its hooks run in this order:
 * createContentView, bindTitleBar, bindRadioGroup, initViews, initData, initEvents.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, ConnectionListener {
    /**
     * Set to this activity in onCreate before any hook runs, so every hook may use it.
     */
    public Context context;
    public SwipeRefreshLayout swipeRefreshLayout;
    private View contentView;
    private View emptyView;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().pushActivity(this);
        context = this;
        setContentView(R.layout.activity_base);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.base_refresh_layout);
        // Off by default; a screen that wants pull to refresh enables it in its own hooks.
        swipeRefreshLayout.setEnabled(false);
        emptyView = findViewById(R.id.base_empty);
        // The content is created before any hook runs; adding it at index 0 puts it beneath
        // anything the frame already holds in drawing order.
        contentView = createContentView(getLayoutInflater());
        ((FrameLayout) findViewById(R.id.base_content)).addView(contentView, 0,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView back = (TextView) findViewById(R.id.base_back);
        TextView right = (TextView) findViewById(R.id.rightbutton);
        // Both buttons report to onClick, and the base only finishes on back, so a screen that
        // uses the right button overrides onClick.
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        bindTitleBar(findViewById(R.id.base_title_bar), back, (TextView) findViewById(R.id.base_title), right);
        bindRadioGroup(findViewById(R.id.base_radio_layout), (RadioGroup) findViewById(R.id.base_radio_group));
        initViews();
        initData();
        initEvents();
        // Added only after initEvents, once the whole setup has run.
        NetworkBroadcastReceiver.getInstance().addListener(this);
    }

    public abstract View createContentView(LayoutInflater inflater);

    public abstract void bindTitleBar(View titleBar, TextView back, TextView title, TextView right);

    public abstract void bindRadioGroup(View radioLayout, RadioGroup radioGroup);

    public abstract void initViews();

    protected abstract void initData();

    public abstract void initEvents();

    @Override
    public void onConnectionChanged(boolean connected) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_back) {
            finish();
        }
    }

    public void showLoading() {
        // Built once, on first use, with a spinner and no dismissal by touching outside; later
        // calls reuse it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Not shown again when it is already up, nor while the activity is finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Shows the content when there is some, else the empty page. */
    public void switchContentVisibility(boolean hasContent) {
        // GONE rather than INVISIBLE, so the hidden view takes no space.
        contentView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate, and dismisses the dialog before the window
        // goes so that it isn't leaked.
        NetworkBroadcastReceiver.getInstance().removeListener(this);
        AppManager.getInstance().removeActivity(this);
        hideLoading();
        super.onDestroy();
    }
}
