/*
 * Stand-in for the app's backend: the medical records of a user or their baby, each naming a
 * hospital, department and doctor and holding five sections of text and pictures; the hospitals
 * and their departments to choose from.
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

class RecordEndpoints {
    private static final String[] SECTIONS = {"sick_describe", "disease", "doctor_advice", "inspection", "medication"};

    /** When and where the record's visit was, from the time and ids the request sends. */
    private static void place(Store store, JSONObject record, ApiServer.Request request) throws ApiServer.ApiException {
        JSONObject hospital = Store.byId(store.table("hospitals"), Integer.parseInt(request.require("hospitalId")));
        JSONObject department = Store.byId(store.table("departments"), Integer.parseInt(request.require("departmentId")));
        JSONObject doctor = Store.byId(store.table("doctors"), Integer.parseInt(request.require("doctorId")));
        record.put("curetime", Long.parseLong(request.require("curetime")));
        record.put("hospital_id", hospital.getIntValue("id"));
        record.put("hospital_name", hospital.getString("name"));
        record.put("department_id", department.getIntValue("id"));
        record.put("department_name", department.getString("name"));
        record.put("doctor_id", doctor.getIntValue("id"));
        record.put("doctor_name", doctor.getString("name"));
        record.put("doctor_nickname", doctor.getString("nickname"));
    }

    /** A section as the request sends it: its text and its comma separated picture links. */
    private static JSONObject section(String txt, String imgs) {
        JSONObject section = new JSONObject(true);
        section.put("txt", txt == null ? "" : txt);
        section.put("imgs", imgs == null || imgs.isEmpty() ? new JSONArray() : new JSONArray(Arrays.asList((Object[]) imgs.split(","))));
        return section;
    }

    static void register(ApiServer server) {
        Store store = server.store;

        server.on("/base/allhospital", request -> {
            store.userOf(request.get("token"));
            return DoctorEndpoints.page(store.table("hospitals"), Integer.parseInt(request.require("page")), Integer.parseInt(request.require("limit")));
        });

        // the departments that have doctors in the hospital
        server.on("/base/alldepartment", request -> {
            store.userOf(request.get("token"));
            int hospital = Integer.parseInt(request.require("id"));
            JSONArray departments = new JSONArray();
            for (Object row : store.table("departments")) {
                for (Object doctor : store.table("doctors")) {
                    if (((JSONObject) doctor).getIntValue("hospital_id") == hospital
                            && ((JSONObject) doctor).getIntValue("department_id") == ((JSONObject) row).getIntValue("id")) {
                        departments.add(row);
                        break;
                    }
                }
            }
            return DoctorEndpoints.page(departments, 1, departments.size());
        });

        // the person's records, the latest visit first
        server.on("/medicalrecord/medicalrecordlist", request -> {
            JSONObject user = store.userOf(request.get("token"));
            String usertype = request.require("usertype");
            JSONArray records = new JSONArray();
            for (Object row : store.table("records")) {
                JSONObject record = (JSONObject) row;
                if (record.getIntValue("uid") == user.getIntValue("id") && usertype.equals(record.getString("usertype"))) {
                    records.add(record);
                }
            }
            records.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("curetime"), ((JSONObject) a).getLongValue("curetime")));
            JSONArray list = new JSONArray();
            for (Object row : records) {
                JSONObject record = (JSONObject) row;
                Date visit = new Date(record.getLongValue("curetime") * 1000);
                JSONObject item = new JSONObject(true);
                item.put("id", record.getIntValue("id"));
                item.put("disease", record.getJSONObject("disease").getString("txt"));
                item.put("doctor_name", record.getString("doctor_name"));
                item.put("doctor_nickname", record.getString("doctor_nickname"));
                item.put("hospital_name", record.getString("hospital_name"));
                item.put("createtime_year", new SimpleDateFormat("yyyy").format(visit));
                item.put("createtime_month_day", new SimpleDateFormat("MM-dd").format(visit));
                list.add(item);
            }
            return DoctorEndpoints.page(list, 1, list.size());
        });

        // a new record of the user, or of their baby when the request names it
        server.on("/medicalrecord/addmedicalrecord", request -> {
            JSONObject user = store.userOf(request.get("token"));
            String bid = request.get("bid") == null ? "" : request.get("bid");
            if (!bid.isEmpty() && !bid.equals(user.getString("baby_id"))) {
                throw new ApiServer.ApiException("宝宝不存在");
            }
            JSONArray records = store.table("records");
            JSONObject record = new JSONObject(true);
            record.put("id", Store.nextId(records));
            record.put("uid", user.getIntValue("id"));
            record.put("usertype", bid.isEmpty() ? "1" : "2");
            record.put("bid", bid);
            place(store, record, request);
            for (String name : SECTIONS) {
                record.put(name, section("", ""));
            }
            records.add(record);
            return Collections.singletonMap("rid", record.getIntValue("id"));
        });

        server.on("/medicalrecord/medicalrecorddetail", request -> {
            JSONObject record = store.own("records", request, "rid", "记录不存在");
            JSONObject detail = (JSONObject) record.clone();
            detail.put("rid", record.getString("id"));
            detail.put("curetime", record.getString("curetime"));
            return detail;
        });

        server.on("/medicalrecord/editmedicalrecord", request -> {
            JSONObject record = store.own("records", request, "rid", "记录不存在");
            place(store, record, request);
            for (String name : SECTIONS) {
                record.put(name, section(request.get(name + "_txt"), request.get(name + "_imgs")));
            }
            request.message = "保存成功";
            return null;
        });
    }
}
