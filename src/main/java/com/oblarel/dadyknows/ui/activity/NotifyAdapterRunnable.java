/*
 * Posted to the UI thread after an image scan; it calls toggleSelect(0) when the scan asked for
 * clearFirst, then redraws the picker grid.
 */
package com.oblarel.dadyknows.ui.activity;

class NotifyAdapterRunnable implements Runnable {

    final ScanImagesRunnable task;

    NotifyAdapterRunnable(final ScanImagesRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.clearFirst) {
            task.activity.toggleSelect(0);
        }
        task.activity.gridAdapter.notifyDataSetChanged();
    }
}
