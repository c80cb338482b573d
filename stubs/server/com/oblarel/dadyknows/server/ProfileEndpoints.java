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

    static void register(ApiServer server) {
    }
}
