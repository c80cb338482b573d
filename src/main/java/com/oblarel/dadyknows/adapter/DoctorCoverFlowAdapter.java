/*
 * Supplies doctor cards to a FancyCoverFlow and routes taps on each card's consult button.
 * getCoverFlowItem builds or recycles a card, loads a circular avatar through Glide, and shows the
 * name, hospital, department, an online or busy icon and an optional service badge. It also writes
 * the row index into the button's tag. The adapter is the single click listener for every button,
 * so onClick reads that tag to find the doctor. Depending on the doctor's service and the
 * signed-in user's basic info, it then starts the purchase screen, the basic info screen or the
 * first reception step.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.fancycoverflow.FancyCoverFlow;
import com.oblarel.dadyknows.fancycoverflow.FancyCoverFlowAdapter;
import com.oblarel.dadyknows.model.BabyInfo;
import com.oblarel.dadyknows.model.DoctorInfo;
import com.oblarel.dadyknows.model.DoctorServeInfo;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.activity.BasicInfoActivity;
import com.oblarel.dadyknows.ui.activity.BuyServeActivity;
import com.oblarel.dadyknows.ui.activity.ReceptionDeskStep1Activity;
import com.oblarel.dadyknows.view.CircleTransform;

import java.util.List;

public class DoctorCoverFlowAdapter extends FancyCoverFlowAdapter implements View.OnClickListener {
    private Context context;

    private List<DoctorInfo> doctors;
    /**
     * Passed unchanged to the basic info screen as the userType extra; stays null until
     * setUserType is called.
     */
    private String userType;

    public DoctorCoverFlowAdapter(Context context, List<DoctorInfo> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        CoverFlowDoctorViewHolder viewHolder;
        if (reuseableView == null) {
            viewHolder = new CoverFlowDoctorViewHolder(this);
            reuseableView = LayoutInflater.from(context).inflate(R.layout.doctor_coverflow_item, viewGroup, false);
            viewHolder.itemView = reuseableView.findViewById(R.id.item_view);
            viewHolder.avatarView = (ImageView) reuseableView.findViewById(R.id.avatar_view);
            viewHolder.statusView = (TextView) reuseableView.findViewById(R.id.doctor_status);
            viewHolder.nameView = (TextView) reuseableView.findViewById(R.id.name_text);
            viewHolder.hospitalView = (TextView) reuseableView.findViewById(R.id.hospital_text);
            viewHolder.departmentView = (TextView) reuseableView.findViewById(R.id.department_name);
            viewHolder.consultButton = (TextView) reuseableView.findViewById(R.id.consult_button);
            viewHolder.consultButton.setOnClickListener(this);
            // Wraps the card in FancyCoverFlow layout params sized from the inner item view's
            // declared width and height, so the cover flow lays every card out at the size set in
            // the layout file.
            reuseableView.setLayoutParams(new FancyCoverFlow.LayoutParams(viewHolder.itemView.getLayoutParams().width, viewHolder.itemView.getLayoutParams().height));
            reuseableView.setTag(viewHolder);
        } else {
            viewHolder = (CoverFlowDoctorViewHolder) reuseableView.getTag();
        }
        // The fallback avatar is decoded from resources and circle-cropped on each bind. This way
        // the placeholder and error images match the circular shape that CircleTransform gives the
        // loaded photo.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), CircleTransform.circleCrop(Glide.get(context).getBitmapPool(), BitmapFactory.decodeResource(context.getResources(), R.mipmap.doctor_no_avatar)));
        // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image in Glide's
        // disk cache.
        Glide.with(context).load(doctors.get(i).getFace()).transform(new BitmapTransformation[]{new CircleTransform(context)}).diskCacheStrategy(DiskCacheStrategy.ALL).error(drawable).placeholder(drawable).into(viewHolder.avatarView);
        viewHolder.nameView.setText(doctors.get(i).getDoctor_name());
        viewHolder.hospitalView.setText(doctors.get(i).getHospital_name());
        viewHolder.departmentView.setText(doctors.get(i).getDepartment_name());
        // Clears any badge and label left by a recycled view before this row's service type is
        // applied.
        viewHolder.statusView.setBackground(null);
        viewHolder.statusView.setText("");
        // Sets only the left icon; the text and background cleared above are set next, from the
        // service.
        if(doctors.get(i).is_online()) {
            viewHolder.statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_online, 0, 0, 0);
        } else {
            viewHolder.statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_busy, 0, 0, 0);
        }
        DoctorServeInfo serveInfo = doctors.get(i).getService();
        // With no service or an empty serve type, only the online or busy icon is shown.
        if (serveInfo != null && !TextUtils.isEmpty(serveInfo.getServe_type())) {
            String serveType = serveInfo.getServe_type();
            // Only a serve type other than this literal gets a text badge; this literal keeps the
            // cleared, badge-free look.
            if (!serveType.equals("单次")) {
                viewHolder.statusView.setText(serveType);
                viewHolder.statusView.setBackgroundResource(R.drawable.icon_badge);
            } else {
                viewHolder.statusView.setBackground(null);
            }
        }
        // onClick reads this index to find the doctor. Cards are recycled, so it must be rewritten
        // on every bind.
        viewHolder.consultButton.setTag(i);
        return reuseableView;
    }

    @Override
    public int getCount() {
        return doctors != null ? doctors.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consult_button:
                Intent intent = null;
                // The tag is the Integer stored in getCoverFlowItem. The size check below skips
                // taps whose index no longer fits a list replaced through setDoctors.
                int index = (Integer) v.getTag();
                if (doctors != null && doctors.size() > index) {
                    DoctorServeInfo serveInfo = doctors.get(index).getService();
                    // A missing service, or a service or doctor id of 0 or below, counts as no
                    // service, so the user is sent to buy one. The doctor id is passed as a
                    // string.
                    if (serveInfo == null || serveInfo.getService_id() <= 0 || serveInfo.getDoctor_id() <= 0) {
                        intent = new Intent(context, BuyServeActivity.class);
                        intent.putExtra("doctorName", doctors.get(index).getDoctor_name());
                        intent.putExtra("doctorId", "" + doctors.get(index).getDoctor_id());
                    } else {
                        // With no signed-in user, intent stays null and the tap does nothing.
                        if (Session.currentUser != null) {
                            String truename = Session.currentUser.getTruename();
                            BabyInfo babyInfo = Session.currentUser.getBaby_info();
                            // Basic info counts as missing only when the true name is empty and
                            // there is also no baby record with a positive id; either one is
                            // enough to continue. Example: a user with an empty name but baby id 7
                            // goes on to the reception step.
                            if (TextUtils.isEmpty(truename) && (babyInfo == null || babyInfo.getId() <= 0)) {
                                Toast.makeText(context, "请完善基本信息", Toast.LENGTH_SHORT).show();
                                intent = new Intent(context, BasicInfoActivity.class);
                                intent.putExtra("userType", userType);
                            } else {
                                intent = new Intent(context, ReceptionDeskStep1Activity.class);
                                intent.putExtra("doctorName", doctors.get(index).getDoctor_name());
                                intent.putExtra("doctorId", "" + doctors.get(index).getDoctor_id());
                                // Ids are turned into strings by concatenating them with an empty
                                // string, matching the doctorId extra above.
                                intent.putExtra("serveId", "" + serveInfo.getService_id());
                            }
                        }
                    }
                    // Null means no screen applies, for example when there is no signed-in user.
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Must be called before the first tap for userType to reach the basic info screen.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Swaps the list without notifying. Cards bound earlier keep their old indices, which onClick
     * then applies to the new list.
     */
    public void setDoctors(List<DoctorInfo> doctors) {
        this.doctors = doctors;
    }
}
