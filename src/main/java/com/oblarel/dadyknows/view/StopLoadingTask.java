/*
 * Calls stopLoading on the given XListView; it is posted with a delay.
 */
package com.oblarel.dadyknows.view;

class StopLoadingTask implements Runnable {
    final XListView listView;

    StopLoadingTask(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.stopLoading();
    }
}
