/*
 * Saves each doctor's id, avatar and name through DoctorDao; DoctorListCallback runs it on a
 * thread of its own.
 */
package com.oblarel.dadyknows.ui.fragment;

import com.oblarel.dadyknows.database.DoctorDao;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.util.Initializer;

import java.util.List;

class DoctorCacheRunnable implements Runnable {

    final List<DoctorInfo> doctors;

    DoctorCacheRunnable(List<DoctorInfo> doctors) {
        this.doctors = doctors;
    }

    @Override
    public void run() {
        for (int i=0; i<doctors.size(); i++) {
            String id = doctors.get(i).getDoctor_id();
            String avatar = doctors.get(i).getFace();
            String name = doctors.get(i).getDoctor_name();
            // Each pass builds a new DAO from the context held by Initializer, so no fragment is
            // referenced here.
            DoctorDao dao = new DoctorDao(Initializer.getInstance().getContext());
            dao.saveDoctor(id, avatar, name);
        }
    }
}
