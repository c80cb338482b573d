/*
 * Stand-in for the app's backend: doctors with their services, teams (the other doctors of their
 * hospital), comments and followers; the user's family doctors and health record summary.
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class DoctorEndpoints {

    /** A doctor as the app reads one, under both of the names the app uses for name and id. */
    static JSONObject doctorView(Store store, JSONObject doctor) {
        JSONObject view = (JSONObject) doctor.clone();
        view.put("doctor_id", doctor.getString("id"));
        view.put("doctor_name", doctor.getString("name"));
        view.put("face", store.url(doctor.getString("face")));
        view.put("doctor_home_url", store.url(doctor.getString("doctor_home_url")));
        return view;
    }

    /** The user's sign for the doctor whose service still runs, or null. */
    static JSONObject runningSign(Store store, int uid, int doctorId) {
        for (Object row : store.table("signs")) {
            JSONObject sign = (JSONObject) row;
            if (sign.getIntValue("uid") == uid && sign.getIntValue("doctor_id") == doctorId
                    && sign.getLongValue("end_at") > System.currentTimeMillis() / 1000) {
                return sign;
            }
        }
        return null;
    }

    static boolean follows(Store store, int uid, int doctorId) {
        return followOf(store, uid, doctorId) != null;
    }

    private static JSONObject followOf(Store store, int uid, int doctorId) {
        for (Object row : store.table("follows")) {
            JSONObject follow = (JSONObject) row;
            if (follow.getIntValue("uid") == uid && follow.getIntValue("doctor_id") == doctorId) {
                return follow;
            }
        }
        return null;
    }

    static JSONArray servicesOf(Store store, int doctorId) {
        JSONArray services = new JSONArray();
        for (Object row : store.table("services")) {
            if (((JSONObject) row).getIntValue("doctor_id") == doctorId) {
                services.add(row);
            }
        }
        return services;
    }

    /** One page of the rows, with their total. */
    static JSONObject page(JSONArray all, int page, int limit) {
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit))));
        data.put("total", all.size());
        return data;
    }

    private static JSONObject comments(Store store, int doctorId, int page, int limit) {
        JSONArray all = new JSONArray();
        for (Object row : store.table("comments")) {
            if (((JSONObject) row).getIntValue("doctor_id") == doctorId) {
                all.add(row);
            }
        }
        all.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("created_at"), ((JSONObject) a).getLongValue("created_at")));
        return page(all, page, limit);
    }

    static void register(ApiServer server) {
        Store store = server.store;

        // the doctors whose service the user bought or whom the user follows
        server.on("/user/mydoctor", request -> {
            int uid = store.userOf(request.get("token")).getIntValue("id");
            JSONArray doctors = new JSONArray();
            for (Object row : store.table("doctors")) {
                JSONObject doctor = (JSONObject) row;
                JSONObject sign = runningSign(store, uid, doctor.getIntValue("id"));
                if (sign == null && !follows(store, uid, doctor.getIntValue("id"))) {
                    continue;
                }
                JSONObject view = doctorView(store, doctor);
                if (sign != null) {
                    JSONObject service = (JSONObject) Store.byId(store.table("services"), sign.getIntValue("service_id")).clone();
                    service.put("service_id", sign.getIntValue("service_id"));
                    view.put("service", service);
                }
                doctors.add(view);
            }
            return page(doctors, Integer.parseInt(request.require("page")), Integer.parseInt(request.require("limit")));
        });

        server.on("/doctor/info", request -> {
            int uid = store.userOf(request.get("token")).getIntValue("id");
            JSONObject doctor = Store.byId(store.table("doctors"), Integer.parseInt(request.require("id")));
            JSONObject view = doctorView(store, doctor);
            JSONObject sign = runningSign(store, uid, doctor.getIntValue("id"));
            view.put("attention", follows(store, uid, doctor.getIntValue("id")) ? 1 : 0);
            view.put("ishomedoctor", sign != null && sign.getIntValue("is_home_doc") == 1);
            view.put("sign_service", sign);
            return view;
        });

        // services, team and the two newest comments
        server.on("/service/doctor", request -> {
            store.userOf(request.get("token"));
            JSONObject doctor = Store.byId(store.table("doctors"), Integer.parseInt(request.require("id")));
            JSONArray team = new JSONArray();
            for (Object row : store.table("doctors")) {
                JSONObject other = (JSONObject) row;
                if (other != doctor && other.getIntValue("hospital_id") == doctor.getIntValue("hospital_id")) {
                    team.add(doctorView(store, other));
                }
            }
            JSONObject home = new JSONObject(true);
            home.put("service", servicesOf(store, doctor.getIntValue("id")));
            home.put("team", team);
            home.put("comments", comments(store, doctor.getIntValue("id"), 1, 2));
            return home;
        });

        server.on("/service/doctorsimple", request -> {
            store.userOf(request.get("token"));
            return servicesOf(store, Integer.parseInt(request.require("id")));
        });

        // follows or unfollows; status is the new state, fans the new count
        server.on("/doctor/attention", request -> {
            int uid = store.userOf(request.get("token")).getIntValue("id");
            JSONObject doctor = Store.byId(store.table("doctors"), Integer.parseInt(request.require("id")));
            JSONObject follow = followOf(store, uid, doctor.getIntValue("id"));
            JSONObject data = new JSONObject(true);
            data.put("status", follow == null ? 1 : 0);
            if (follow == null) {
                follow = new JSONObject(true);
                follow.put("uid", uid);
                follow.put("doctor_id", doctor.getIntValue("id"));
                store.table("follows").add(follow);
                doctor.put("fans", doctor.getIntValue("fans") + 1);
                request.message = "关注成功";
            } else {
                store.table("follows").remove(follow);
                doctor.put("fans", doctor.getIntValue("fans") - 1);
                request.message = "已取消关注";
            }
            data.put("fans", doctor.getIntValue("fans"));
            return data;
        });

        // GET: a page of the doctor's comments; POST: a new comment of the user
        server.on("/comment/doctor", request -> {
            JSONObject user = store.userOf(request.get("token"));
            int doctorId = Integer.parseInt(request.require("id"));
            if (!"POST".equals(request.method)) {
                return comments(store, doctorId, Integer.parseInt(request.require("page")), Integer.parseInt(request.require("limit")));
            }
            JSONObject comment = new JSONObject(true);
            comment.put("id", Store.nextId(store.table("comments")));
            comment.put("doctor_id", doctorId);
            comment.put("uid", user.getIntValue("id"));
            comment.put("username", user.getString("truename"));
            comment.put("starnum", Integer.parseInt(request.require("starnum")));
            comment.put("content", request.get("content"));
            comment.put("created_at", System.currentTimeMillis() / 1000);
            comment.put("active", 1);
            store.table("comments").add(comment);
            JSONObject sign = runningSign(store, user.getIntValue("id"), doctorId);
            if (sign != null) {
                sign.put("is_comment", true);
            }
            request.message = "评价成功";
            // without a running service, the app offers to buy one
            JSONObject data = new JSONObject(true);
            data.put("is_show_box", sign == null ? 1 : 0);
            return data;
        });

        // an order of a service, to pay with Alipay (an order string) or WeChat (a pay request)
        server.on("/order/createorder", request -> {
            JSONObject user = store.userOf(request.get("token"));
            JSONObject service = Store.byId(store.table("services"), Integer.parseInt(request.require("serviceId")));
            String paytype = request.require("paytype");
            JSONObject order = new JSONObject(true);
            order.put("id", Store.nextId(store.table("orders")));
            order.put("uid", user.getIntValue("id"));
            order.put("service_id", service.getIntValue("id"));
            order.put("doctor_id", service.getIntValue("doctor_id"));
            order.put("paytype", paytype);
            order.put("pay_status", 0);
            store.table("orders").add(order);
            String number = String.format("DK%08d", order.getIntValue("id"));
            if ("weixin".equals(paytype)) {
                JSONObject pay = new JSONObject(true);
                pay.put("appid", "wxdadyknows");
                pay.put("partnerid", "1900000109");
                pay.put("prepayid", "wx" + number);
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", Integer.toHexString(number.hashCode()));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is only a hex hash of this object's JSON text. WeChat Pay instead signs
                // the sorted key=value parameters together with the merchant's API key, using MD5
                // or HMAC-SHA256.
                pay.put("sign", Integer.toHexString(pay.toJSONString().hashCode()).toUpperCase());
                return pay;
            }
            // This Alipay order string carries only out_trade_no, subject and total_fee, and has
            // no sign. The Alipay app payment string also needs the partner id, the service name
            // and a signature.
            return "out_trade_no=\"" + number + "\"&subject=\"" + service.getString("title")
                    + "\"&total_fee=\"" + service.getString("money") + "\"";
        });

        server.on("/base/departments", request -> {
            store.userOf(request.get("token"));
            return store.table("departments");
        });

        // famous doctors, of a city and a department when the request names them
        server.on("/doctor/famous", request -> {
            store.userOf(request.get("token"));
            String city = request.get("city_id");
            String type = request.get("type");
            JSONArray doctors = new JSONArray();
            for (Object row : store.table("doctors")) {
                JSONObject doctor = (JSONObject) row;
                if (doctor.getIntValue("is_famous") == 1
                        && (city == null || city.equals(doctor.getString("city_id")))
                        && (type == null || type.equals("-1") || type.equals(doctor.getString("department_id")))) {
                    doctors.add(doctorView(store, doctor));
                }
            }
            return page(doctors, Integer.parseInt(request.require("page")), Integer.parseInt(request.require("limit")));
        });

        // the doctors of a department whose names hold the keyword
        server.on("/base/alldoctor", request -> {
            store.userOf(request.get("token"));
            String department = request.require("id");
            String keyword = request.get("keyword") == null ? "" : request.get("keyword");
            JSONArray doctors = new JSONArray();
            for (Object row : store.table("doctors")) {
                JSONObject doctor = (JSONObject) row;
                if (department.equals(doctor.getString("department_id")) && doctor.getString("name").contains(keyword)) {
                    doctors.add(doctorView(store, doctor));
                }
            }
            return page(doctors, Integer.parseInt(request.require("page")), Integer.parseInt(request.require("limit")));
        });

        // how complete the person's basic information is, and the newest record and report
        server.on("/user/myhealthrecord", request -> {
            JSONObject user = store.userOf(request.get("token"));
            String usertype = request.require("usertype");
            JSONObject record = new JSONObject(true);
            record.put("user_info", ProfileEndpoints.basicInfo(store, user, usertype));
            record.put("medical_record", newest(store, "records", "curetime", user.getIntValue("id"), usertype));
            record.put("report", newest(store, "reports", "curetime", user.getIntValue("id"), usertype));
            return record;
        });
    }

    /** The newest row of the person, as time and hospital, with red_point when there is one. */
    private static JSONObject newest(Store store, String table, String timeKey, int uid, String usertype) {
        JSONObject newest = null;
        for (Object row : store.table(table)) {
            JSONObject candidate = (JSONObject) row;
            if (candidate.getIntValue("uid") == uid && usertype.equals(candidate.getString("usertype"))
                    && (newest == null || candidate.getLongValue(timeKey) > newest.getLongValue(timeKey))) {
                newest = candidate;
            }
        }
        JSONObject summary = new JSONObject(true);
        summary.put("red_point", newest != null);
        if (newest != null) {
            summary.put("create_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(newest.getLongValue(timeKey) * 1000)));
            summary.put("hospital_name", newest.getString("hospital_name"));
        }
        return summary;
    }
}
