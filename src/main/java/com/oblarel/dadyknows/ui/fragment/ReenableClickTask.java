/*
 * Runnable that makes the fragment's updateText view clickable again when it runs.
 */
package com.oblarel.dadyknows.ui.fragment;

class ReenableClickTask implements Runnable {
     final MyFragment fragment;

    ReenableClickTask(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.updateText.setClickable(true);
    }
}
