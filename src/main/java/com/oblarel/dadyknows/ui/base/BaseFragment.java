/*
 * Builds a page's view in onCreateView: a new refresh layout, disabled, wraps the subclass
 * content. Then initViews runs with that content, followed by initData, initEvents and the
 * registration for connection changes, which onDestroyView removes.
 */
package com.oblarel.dadyknows.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblarel.dadyknows.broadcast.ConnectionListener;
import com.oblarel.dadyknows.broadcast.NetworkBroadcastReceiver;

/**
 * A tab page: its content in a pull-to-refresh layout that is off until the page turns it on. Its
 * hooks run in this order: createContentView, initViews, initData, initEvents.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, ConnectionListener {
    public Context context;
    public String className = getClass().getSimpleName();
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context stays null until the view is first created.
        context = getActivity();
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(false);
        // The refresh layout is passed only as the container. Content must not be attached to it
        // here, because addView below would then throw for a view that already has a parent.
        View content = createContentView(inflater, swipeRefreshLayout, savedInstanceState);
        swipeRefreshLayout.addView(content);
        initViews(content);
        initData();
        initEvents();
        // Each view creation adds the listener and each onDestroyView removes it, so the pairing
        // follows the view, not the fragment.
        NetworkBroadcastReceiver.getInstance().addListener(this);
        return swipeRefreshLayout;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initViews(View view);

    public abstract void initData();

    public abstract void initEvents();

    @Override
    public void onConnectionChanged(boolean connected) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        NetworkBroadcastReceiver.getInstance().removeListener(this);
        super.onDestroyView();
    }
}
