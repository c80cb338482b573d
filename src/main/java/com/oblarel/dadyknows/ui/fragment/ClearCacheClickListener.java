/*
 * Click handler for the cache-clearing dialog. It shows a fixed toast, closes the dialog, clears
 * the cache through CacheCleaner, then sets the fragment's cache size label to 0M.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.oblarel.dadyknows.util.CacheCleaner;

class ClearCacheClickListener implements View.OnClickListener {
     final MyFragment fragment;
     final Dialog dialog;

    ClearCacheClickListener(MyFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The toast is shown before clearing runs, so it appears regardless of how clearing goes.
        Toast.makeText(this.fragment.getContext(), "清除完成", Toast.LENGTH_SHORT).show();
        this.dialog.dismiss();
        CacheCleaner.clearCache(this.fragment.getContext(), new String[0]);
        this.fragment.cacheSizeText.setText("0M");
    }
}
