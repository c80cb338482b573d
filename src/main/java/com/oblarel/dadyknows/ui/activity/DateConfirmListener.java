/*
 * Validates the date picked in AddCaseHistoryActivity's date dialog and, when it is not in the
 * future, writes it to dateView and closes the dialog.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

class DateConfirmListener implements View.OnClickListener {

    private final AddCaseHistoryActivity activity;

    private final Dialog dialog;

    DateConfirmListener(final AddCaseHistoryActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        Calendar calendar = Calendar.getInstance();
        // selectedYear and selectedDay must parse as ints; the month is a zero-based index as
        // Calendar expects, and the time of day stays at the current moment, so picking today
        // yields a value no later than nowTime and passes.
        calendar.set(Integer.parseInt(this.activity.selectedYear), this.activity.selectedMonthIndex, Integer.parseInt(this.activity.selectedDay));
        this.activity.curetime = (calendar.getTimeInMillis() / 1000);
        long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;
        if (this.activity.curetime > nowTime) { //如果选择的时间大于当前时间则提示错误
            Toast.makeText(this.activity.getBaseContext(), "时间选择不正确,不能大于当前时间", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.dateView.setText(this.activity.selectedYear + "-" + this.activity.months[this.activity.selectedMonthIndex] + "-" + this.activity.selectedDay);
            this.dialog.dismiss();
        }
    }
}
