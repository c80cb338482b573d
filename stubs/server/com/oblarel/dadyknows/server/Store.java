/*
 * Stand-in for the app's backend: the data it keeps, in memory, seeded from seed.json.
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Store {
    private final Random random = new Random();
    JSONObject seed;
    /** Accounts, each with the password hash the app sent. */
    JSONArray users;
    /** The SMS code last sent to each mobile. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Signed-in users by token. */
    final Map<String, JSONObject> sessions = new HashMap<>();
    /** Uploaded pictures by path. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    Store() {
        reset();
    }

    /** Back to the seeded data, as when the server started. */
    synchronized void reset() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users = seed.getJSONArray("users");
        smsCodes.clear();
        sessions.clear();
        uploads.clear();
    }

    synchronized JSONObject userByMobile(String mobile) {
        for (int i = 0; i < users.size(); i++) {
            if (mobile.equals(users.getJSONObject(i).getString("mobile"))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The server's address, for the links it hands out. */
    String baseUrl;

    /** A link of the server: paths are made absolute. */
    String url(String path) {
        return path == null || !path.startsWith("/") ? path : baseUrl + path;
    }

    /** The seeded list of that name, as changed since. */
    JSONArray table(String name) {
        return seed.getJSONArray(name);
    }

    /** One more than the largest id in the table. */
    static int nextId(JSONArray table) {
        int id = 0;
        for (int i = 0; i < table.size(); i++) {
            id = Math.max(id, table.getJSONObject(i).getIntValue("id"));
        }
        return id + 1;
    }

    /** The row of the table with that id. */
    static JSONObject byId(JSONArray table, int id) throws ApiServer.ApiException {
        for (int i = 0; i < table.size(); i++) {
            if (table.getJSONObject(i).getIntValue("id") == id) {
                return table.getJSONObject(i);
            }
        }
        throw new ApiServer.ApiException("记录不存在");
    }

    synchronized JSONObject addUser(String mobile, String password, int gender) {
        JSONObject user = new JSONObject(true);
        user.put("id", nextId(users));
        user.put("username", mobile);
        user.put("mobile", mobile);
        user.put("password", password);
        user.put("gender", gender);
        user.put("truename", "");
        user.put("idnumber", "");
        user.put("bind_uid", 0);
        user.put("baby_id", 0);
        user.put("created_at", System.currentTimeMillis() / 1000);
        users.add(user);
        return user;
    }

    synchronized String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    synchronized String signIn(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.values().remove(user);
        sessions.put(token, user);
        return token;
    }

    synchronized String tokenOf(JSONObject user) {
        for (Map.Entry<String, JSONObject> session : sessions.entrySet()) {
            if (session.getValue() == user) {
                return session.getKey();
            }
        }
        return null;
    }

    /** The signed-in user of the token. */
    synchronized JSONObject userOf(String token) throws ApiServer.ApiException {
        JSONObject user = token == null ? null : sessions.get(token);
        if (user == null) {
            throw new ApiServer.ApiException("登录已失效，请重新登录");
        }
        return user;
    }

    /** The signed-in user of the token, who must be the user the request names by uid. */
    synchronized JSONObject userOf(String token, String uid) throws ApiServer.ApiException {
        JSONObject user = userOf(token);
        if (!user.getString("id").equals(uid)) {
            throw new ApiServer.ApiException("用户不存在");
        }
        return user;
    }

    /** The row of the table that the request names by idParam, when it is the signed-in user's. */
    JSONObject own(String table, ApiServer.Request request, String idParam, String notOwned) throws ApiServer.ApiException {
        JSONObject user = userOf(request.get("token"));
        JSONObject row = byId(table(table), Integer.parseInt(request.require(idParam)));
        if (row.getIntValue("uid") != user.getIntValue("id")) {
            throw new ApiServer.ApiException(notOwned);
        }
        return row;
    }

    /** What the app is told of a user: everything but the password. */
    static JSONObject view(JSONObject user) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(user);
        copy.remove("password");
        return copy;
    }
}
