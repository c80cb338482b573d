/*
 * Stand-in for the app's backend: system messages, kept per user and kind, read and deleted by
 * their owner; and the user's family doctors (the doctors whose services they bought).
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.TreeMap;

class MessageEndpoints {

    /** A message of the signed-in user. */
    private static JSONObject ownMessage(Store store, ApiServer.Request request) throws ApiServer.ApiException {
        return store.own("messages", request, "mid", "消息不存在");
    }

    static void register(ApiServer server) {
        Store store = server.store;

        // per kind of message: the newest one, its time and how many are unread
        server.on("/messageslogs/noreadmessage", request -> {
            int uid = store.userOf(request.get("token")).getIntValue("id");
            TreeMap<Integer, JSONObject> kinds = new TreeMap<>();
            for (Object row : store.table("messages")) {
                JSONObject message = (JSONObject) row;
                if (message.getIntValue("uid") != uid) {
                    continue;
                }
                JSONObject kind = kinds.computeIfAbsent(message.getIntValue("type"), type -> {
                    JSONObject info = new JSONObject(true);
                    info.put("type", type);
                    info.put("title", store.seed.getJSONObject("message_types").getString(String.valueOf(type)));
                    info.put("count", 0);
                    info.put("time", "0");
                    return info;
                });
                if (message.getLongValue("createtime") > Long.parseLong(kind.getString("time"))) {
                    kind.put("message", message.getString("content"));
                    kind.put("time", message.getString("createtime"));
                }
                kind.put("count", kind.getIntValue("count") + (message.getIntValue("is_read") == 0 ? 1 : 0));
            }
            return new JSONArray(new java.util.ArrayList<Object>(kinds.values()));
        });

        server.on("/messageslogs/messagelist", request -> {
            int uid = store.userOf(request.get("token")).getIntValue("id");
            JSONArray all = new JSONArray();
            for (Object row : store.table("messages")) {
                JSONObject message = (JSONObject) row;
                if (message.getIntValue("uid") == uid && message.getString("type").equals(request.require("type"))) {
                    all.add(message);
                }
            }
            all.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("createtime"), ((JSONObject) a).getLongValue("createtime")));
            int page = Integer.parseInt(request.require("page"));
            int limit = Integer.parseInt(request.require("limit"));
            JSONObject data = DoctorEndpoints.page(all, page, limit);
            data.put("page", String.valueOf(page));
            data.put("tota", data.remove("total"));
            return data;
        });

        server.on("/messageslogs/readmessage", request -> {
            ownMessage(store, request).put("is_read", 1);
            request.message = "已标记为已读";
            return null;
        });

        server.on("/messageslogs/delmessage", request -> {
            store.table("messages").remove(ownMessage(store, request));
            request.message = "删除成功";
            return null;
        });

        server.on("/user/gethomedoctor", request -> {
            int uid = store.userOf(request.get("token")).getIntValue("id");
            JSONArray doctors = new JSONArray();
            for (Object row : store.table("signs")) {
                JSONObject sign = (JSONObject) row;
                if (sign.getIntValue("uid") != uid || sign.getIntValue("is_home_doc") != 1) {
                    continue;
                }
                JSONObject doctor = Store.byId(store.table("doctors"), sign.getIntValue("doctor_id"));
                JSONObject service = Store.byId(store.table("services"), sign.getIntValue("service_id"));
                JSONObject info = new JSONObject(true);
                info.put("doctor_id", doctor.getIntValue("id"));
                info.put("name", doctor.getString("name"));
                info.put("face", store.url(doctor.getString("face")));
                info.put("hospital_name", doctor.getString("hospital_name"));
                info.put("department_name", doctor.getString("department_name"));
                info.put("end_at", sign.getString("end_at"));
                info.put("is_expire", sign.getLongValue("end_at") <= System.currentTimeMillis() / 1000);
                info.put("is_comment", sign.getBooleanValue("is_comment"));
                info.put("serve_type", "包月".equals(service.getString("serve_type")) ? 2 : 1);
                info.put("service_id", service.getIntValue("id"));
                doctors.add(info);
            }
            return doctors;
        });
    }
}
