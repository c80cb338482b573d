/*
 * Handles the doctor list reply for FamilyDoctorFragment. On code 200 it switches between the
 * cover flow and the empty layout, stores the list on the fragment and refreshes the adapter. It
 * then caches the current user and the doctors in the local database on a new thread. Other codes
 * and parse errors change no views.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.model.Doctors;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.util.JsonCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
    家庭医生页的医生列表
*/
class DoctorListCallback extends JsonCallback {

    final FamilyDoctorFragment fragment;

    DoctorListCallback(FamilyDoctorFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only a toast is shown; the views and doctorList keep their current state.
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.service_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, String response) {
        try {
            JSONObject json = JSON.parseObject(response);
            int code = json.getInteger("code");
            switch (code) {

                case 200:
                    Doctors doctors = json.getObject("data", Doctors.class);
                    // A null payload and a total of zero both count as empty.
                    if (doctors != null && doctors.getTotal() > 0) {
                        fragment.emptyLayout.setVisibility(View.GONE);
                        fragment.emptyText.setVisibility(View.VISIBLE);
                        fragment.coverFlow.setVisibility(View.VISIBLE);

                        // The list is stored on the fragment before it goes to the adapter,
                        // because DoctorItemClickListener reads fragment.doctorList by position.
                        fragment.doctorList = doctors.getList();
                        fragment.doctorAdapter.setDoctors(fragment.doctorList);
                        fragment.doctorAdapter.notifyDataSetChanged();
                    } else {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.emptyText.setVisibility(View.INVISIBLE);
                        fragment.coverFlow.setVisibility(View.GONE);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 缓存当前用户和医生的资料
        if (fragment.doctorList != null && fragment.doctorList.size() > 0) {
            List<DoctorInfo> doctorCache = new ArrayList<DoctorInfo>();

            DoctorInfo doctor = new DoctorInfo();
            // The user's id fills both the doctor id and the chat id slots, and the user is placed
            // ahead of the doctors.
            doctor.setDoctor_id(Session.currentUser.getId() + "");
            doctor.setDoctor_name(Session.currentUser.getTruename());
            doctor.setHxId(Session.currentUser.getId() + "");
            doctor.setFace(Session.currentUser.getFace());
            doctorCache.add(doctor);
            doctorCache.addAll(fragment.doctorList);

            new Thread(new DoctorCacheRunnable(doctorCache)).start();
        }
    }
}
