/*
 * Runnable that saves every entry in the fragment's homeDoctors to local storage through
 * DoctorDao, storing the id as text together with the face and the name. It reads the fragment's
 * list again on each step, size included.
 */
package com.oblarel.dadyknows.ui.fragment;

import com.oblarel.dadyknows.database.DoctorDao;
import com.oblarel.dadyknows.util.Initializer;

class DoctorFaceRefresher implements Runnable {
     final MessageFragment fragment;

    DoctorFaceRefresher(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DoctorDao doctorDao = new DoctorDao(Initializer.getInstance().getContext());
        for (int i = 0; i < this.fragment.homeDoctors.size(); i++) {
            // String.valueOf turns the numeric id from getDoctor_id into the text key that
            // saveDoctor takes.
            String doctorId = String.valueOf(this.fragment.homeDoctors.get(i).getDoctor_id());
            String doctorName = this.fragment.homeDoctors.get(i).getName();
            doctorDao.saveDoctor(doctorId, this.fragment.homeDoctors.get(i).getFace(), doctorName);
        }
    }
}
