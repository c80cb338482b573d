/*
 * Stand-in for the app's backend: the basic information of a user or their baby, with the five
 * history and allergy tag rows chosen from the server's lists.
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class ProfileEndpoints {
    private static final String[] ROWS = {"family_medical_history", "personal_history", "surgical_history", "drug_allergy", "food_allergy"};

    /** The person the request is about: the user (usertype 1) or their baby (2). */
    static JSONObject person(JSONObject user, String usertype) {
        if ("2".equals(usertype)) {
            JSONObject baby = user.getJSONObject("baby_info");
            return baby == null ? new JSONObject() : baby;
        }
        return user;
    }

    /** The chosen tags of one row of the person. */
    static JSONObject tagsOf(Store store, int uid, String usertype, String type) {
        for (Object row : store.table("tags")) {
            JSONObject tags = (JSONObject) row;
            if (tags.getIntValue("uid") == uid && tags.getString("usertype").equals(usertype) && tags.getString("type").equals(type)) {
                return tags;
            }
        }
        return null;
    }

    /** The tag names of a row, with the remark, comma separated. */
    private static String tagsText(Store store, JSONObject tags) {
        List<String> names = new ArrayList<>();
        if (tags != null) {
            for (Object entry : store.seed.getJSONObject("tag_catalog").getJSONArray(tags.getString("type"))) {
                if (tags.getJSONArray("tags").contains(((JSONObject) entry).getIntValue("id"))) {
                    names.add(((JSONObject) entry).getString("name"));
                }
            }
            if (tags.getString("othertag") != null && !tags.getString("othertag").isEmpty()) {
                names.add(tags.getString("othertag"));
            }
        }
        return String.join(",", names);
    }

    /** The basic information of the person, with how complete it is. */
    static JSONObject basicInfo(Store store, JSONObject user, String usertype) {
        JSONObject person = person(user, usertype);
        JSONObject info = new JSONObject(true);
        info.put("id", person.getIntValue("id"));
        info.put("bid", "2".equals(usertype) ? person.getString("id") : "");
        info.put("truename", person.getString("truename"));
        info.put("idnumber", person.getString("idnumber"));
        info.put("mobile", person.getString("mobile"));
        int filled = 0;
        for (String key : new String[]{"truename", "idnumber", "mobile"}) {
            filled += person.getString(key) == null || person.getString(key).isEmpty() ? 0 : 1;
        }
        for (int i = 0; i < ROWS.length; i++) {
            String text = tagsText(store, tagsOf(store, user.getIntValue("id"), usertype, String.valueOf(i + 1)));
            JSONObject row = new JSONObject(true);
            row.put("tagstxt", text);
            row.put("is_perfect", text.isEmpty() ? "0" : "1");
            info.put(ROWS[i], row);
            filled += text.isEmpty() ? 0 : 1;
        }
        info.put("perfect_degree", filled * 100 / (3 + ROWS.length) + "%");
        return info;
    }

    /** The rows of a catalog, each marked is_select when its id is among the chosen. */
    private static JSONArray choices(JSONArray catalog, JSONArray chosen) {
        JSONArray choices = new JSONArray();
        for (Object entry : catalog) {
            JSONObject choice = (JSONObject) ((JSONObject) entry).clone();
            choice.put("is_select", chosen != null && chosen.contains(choice.getIntValue("id")));
            choices.add(choice);
        }
        return choices;
    }

    /** The ids of a comma separated list. */
    private static JSONArray ids(String list) {
        JSONArray ids = new JSONArray();
        for (String id : list == null ? new String[0] : list.split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.parseInt(id));
            }
        }
        return ids;
    }

    /** The user of the token, when the uid is theirs and, for their baby, the baby's info is saved. */
    private static JSONObject owner(Store store, ApiServer.Request request, boolean babySaved) throws ApiServer.ApiException {
        JSONObject user = store.userOf(request.get("token"), request.get("uid"));
        if (babySaved && "2".equals(request.require("usertype")) && user.getJSONObject("baby_info") == null) {
            throw new ApiServer.ApiException("请先保存信息");
        }
        return user;
    }

    static void register(ApiServer server) {
        Store store = server.store;

        server.on("/user/basicinfo", request ->
                basicInfo(store, owner(store, request, false), request.require("usertype")));

        // the name, id number and mobile of the user, or of their baby (made on its first save)
        server.on("/user/madebasicinfo", request -> {
            JSONObject user = owner(store, request, false);
            String truename = request.require("truename");
            boolean baby = "2".equals(request.require("usertype"));
            if (baby && user.getJSONObject("baby_info") == null) {
                int id = 0;
                for (Object other : store.users) {
                    id = Math.max(id, ((JSONObject) other).getIntValue("baby_id"));
                }
                JSONObject info = new JSONObject(true);
                info.put("id", id + 1);
                info.put("uid", user.getIntValue("id"));
                info.put("created_at", System.currentTimeMillis() / 1000);
                user.put("baby_info", info);
                user.put("baby_id", id + 1);
            }
            JSONObject person = person(user, request.get("usertype"));
            person.put("truename", truename);
            person.put("idnumber", request.get("idnumber"));
            if (baby) {
                person.put("mobile", request.get("mobile"));
            }
            request.message = "保存成功";
            return Store.view(user);
        });

        // the choices of a history or allergy row, with the person's own marked
        server.on("/user/historytag", request -> {
            JSONObject user = owner(store, request, true);
            JSONObject tags = tagsOf(store, user.getIntValue("id"), request.require("usertype"), request.require("type"));
            JSONArray catalog = store.seed.getJSONObject("tag_catalog").getJSONArray(request.require("type"));
            if (catalog == null) {
                throw new ApiServer.ApiException("类型不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("othertag", tags == null ? "" : tags.getString("othertag"));
            data.put("kinship", choices(store.table("kinships"), tags == null ? null : tags.getJSONArray("kinship")));
            data.put("tags", choices(catalog, tags == null ? null : tags.getJSONArray("tags")));
            return data;
        });

        server.on("/user/madehistorytag", request -> {
            JSONObject user = owner(store, request, true);
            String usertype = request.require("usertype");
            String type = request.require("type");
            if (store.seed.getJSONObject("tag_catalog").getJSONArray(type) == null) {
                throw new ApiServer.ApiException("类型不存在");
            }
            JSONObject tags = tagsOf(store, user.getIntValue("id"), usertype, type);
            if (tags == null) {
                tags = new JSONObject(true);
                tags.put("uid", user.getIntValue("id"));
                tags.put("usertype", usertype);
                tags.put("type", type);
                store.table("tags").add(tags);
            }
            tags.put("kinship", ids(request.get("kinship")));
            tags.put("tags", ids(request.get("tags")));
            tags.put("othertag", request.get("othertag") == null ? "" : request.get("othertag"));
            request.message = "保存成功";
            return null;
        });
    }
}
