/*
 * Stand-in for the app's backend: consultations with a doctor. Who is ill (the user or their
 * baby), the diseases and their attributes from seed.json, and the reports the app posts.
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;

class ConsultEndpoints {

    private static JSONObject member(int id, String truename, String face, String type) {
        JSONObject member = new JSONObject(true);
        member.put("id", id);
        member.put("truename", truename);
        member.put("face", face);
        member.put("type", type);
        return member;
    }

    /** Whether the request names the user's baby: an error when it names another. */
    private static boolean forBaby(JSONObject user, String babyId) throws ApiServer.ApiException {
        if (babyId == null || babyId.isEmpty()) {
            return false;
        }
        if (!babyId.equals(user.getString("baby_id"))) {
            throw new ApiServer.ApiException("宝宝不存在");
        }
        return true;
    }

    static void register(ApiServer server) {
        Store store = server.store;

        // the user and, once their info is saved, their baby
        server.on("/user/familyMember", request -> {
            JSONObject user = store.userOf(request.get("token"), request.get("uid"));
            JSONArray members = new JSONArray();
            members.add(member(user.getIntValue("id"), user.getString("truename"), store.url(user.getString("face")), "self"));
            JSONObject baby = user.getJSONObject("baby_info");
            if (baby != null) {
                members.add(member(baby.getIntValue("id"), baby.getString("truename"), "", "baby"));
            }
            return members;
        });

        // the diseases of grown-ups, or of babies when the request names the user's baby
        server.on("/service/diseaselist", request -> {
            String of = forBaby(store.userOf(request.get("token")), request.get("baby_id")) ? "baby" : "self";
            JSONArray diseases = new JSONArray();
            for (Object row : store.table("diseases")) {
                JSONObject disease = (JSONObject) row;
                if (disease.getString("for").equals("all") || disease.getString("for").equals(of)) {
                    JSONObject choice = new JSONObject(true);
                    choice.put("id", disease.getIntValue("id"));
                    choice.put("name", disease.getString("name"));
                    choice.put("is_select", false);
                    diseases.add(choice);
                }
            }
            return diseases;
        });

        server.on("/service/diseaseattr", request -> {
            store.userOf(request.get("token"));
            int disease = Store.byId(store.table("diseases"), Integer.parseInt(request.require("disease_id"))).getIntValue("id");
            JSONArray attrs = new JSONArray();
            for (Object row : store.table("disease_attrs")) {
                if (((JSONObject) row).getIntValue("disease_id") == disease) {
                    attrs.add(row);
                }
            }
            return attrs;
        });

        // a report of the illness for the doctor of the service
        server.on("/service/postmedical", request -> {
            JSONObject user = store.userOf(request.get("token"));
            boolean baby = forBaby(user, request.get("baby_id"));
            JSONObject service = Store.byId(store.table("services"), Integer.parseInt(request.require("serve_id")));
            JSONObject disease = Store.byId(store.table("diseases"), Integer.parseInt(request.require("disease_id")));
            String images = request.get("images") == null ? "" : request.get("images");
            JSONArray reports = store.table("consultations");
            JSONObject report = new JSONObject(true);
            report.put("id", Store.nextId(reports));
            report.put("uid", user.getIntValue("id"));
            report.put("baby_id", baby ? user.getIntValue("baby_id") : 0);
            report.put("service_id", service.getIntValue("id"));
            report.put("doctor_id", service.getIntValue("doctor_id"));
            report.put("disease_id", disease.getIntValue("id"));
            report.put("disease_name", disease.getString("name"));
            report.put("disease_attr", JSON.parseArray(request.require("disease_attr")));
            report.put("disease_desc", request.get("disease_desc"));
            report.put("images", images.isEmpty() ? new JSONArray() : new JSONArray(Arrays.asList((Object[]) images.split(","))));
            report.put("created_at", System.currentTimeMillis() / 1000);
            reports.add(report);
            return Collections.singletonMap("report_id", report.getIntValue("id"));
        });
    }
}
