/*
 * Runs on the thread that DoctorInfoCallback starts and saves the doctor's face and name under
 * CommentActivity's doctorId through DoctorDao.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.database.DoctorDao;
import com.oblarel.dadyknows.model.DoctorInfo;

class SaveDoctorInfoTask implements Runnable {

    final DoctorInfoCallback parent;
    final DoctorInfo info;

    SaveDoctorInfoTask(DoctorInfoCallback parent, DoctorInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        // A new DoctorDao is created on each run, built on the activity's context field.
        DoctorDao doctorDao = new DoctorDao(parent.activity.context);
        doctorDao.saveDoctor(parent.activity.doctorId, info.getFace(), info.getDoctor_name());
    }
}
