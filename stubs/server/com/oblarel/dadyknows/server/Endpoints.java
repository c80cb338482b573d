/*
 * Stand-in for the app's backend: the paths it answers, each reading and changing the Store.
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

class Endpoints {
    static void register(ApiServer server) {
        Store store = server.store;
        TaskEndpoints.register(server);
        MessageEndpoints.register(server);
        DoctorEndpoints.register(server);
        ProfileEndpoints.register(server);
        RecordEndpoints.register(server);
        ConsultEndpoints.register(server);

        server.on("/auth/smsvalidate", request -> {
            String mobile = request.require("mobile");
            String type = request.require("codetype");
            boolean registered = store.userByMobile(mobile) != null;
            if (type.equals("1") && registered) {
                throw new ApiServer.ApiException("该手机号已注册");
            }
            if (!type.equals("1") && !registered) {
                throw new ApiServer.ApiException("该手机号未注册");
            }
            return Collections.singletonMap("code", store.newSmsCode(mobile));
        });

        server.on("/auth/signup", request -> {
            String mobile = request.require("mobile");
            if (!request.require("code").equals(store.smsCodes.get(mobile))) {
                throw new ApiServer.ApiException("验证码错误");
            }
            if (store.userByMobile(mobile) != null) {
                throw new ApiServer.ApiException("该手机号已注册");
            }
            store.smsCodes.remove(mobile);
            return Store.view(store.addUser(mobile, request.require("password"), Integer.parseInt(request.require("gender"))));
        });

        server.on("/auth/signin", request -> {
            JSONObject user = store.userByMobile(request.require("mobile"));
            if (user == null || !user.getString("password").equals(request.require("password"))) {
                throw new ApiServer.ApiException("手机号或密码错误");
            }
            JSONObject view = Store.view(user);
            view.put("token", store.signIn(user));
            return view;
        });

        server.on("/auth/tokenstatus", request -> {
            store.userOf(request.get("token"));
            return null;
        });

        server.on("/user/userinfo", request -> {
            JSONObject user = store.userOf(request.get("token"), request.get("uid"));
            return Store.view(user);
        });

        // A change with the old password, or a reset (after the SMS check on the phone) without it.
        server.on("/auth/password/change", request -> {
            JSONObject user = store.userByMobile(request.require("mobile"));
            if (user == null) {
                throw new ApiServer.ApiException("该手机号未注册");
            }
            String old = request.get("password_old");
            if (old != null && !old.equals(user.getString("password"))) {
                throw new ApiServer.ApiException("原密码错误");
            }
            user.put("password", request.require("password"));
            JSONObject view = Store.view(user);
            view.put("token", store.tokenOf(user));
            return view;
        });

        server.on("/version/newversion", request -> {
            JSONObject version = (JSONObject) store.seed.getJSONObject("version").clone();
            version.put("download_url", server.url() + version.getString("download_url"));
            return version;
        });

        server.on("/download/dadyknows.apk", request -> {
            try (InputStream in = Endpoints.class.getResourceAsStream("dadyknows.apk")) {
                return new ApiServer.Raw("application/vnd.android.package-archive", in.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // doctors' pictures
        server.on("/face/", request -> {
            try (InputStream in = Endpoints.class.getResourceAsStream(request.path.substring(1))) {
                if (in == null) {
                    throw new ApiServer.ApiException("图片不存在");
                }
                return new ApiServer.Raw("image/png", in.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // pictures the app uploads, each kept under a path of its own until the data is reset
        server.on("/index.php", request -> {
            ApiServer.Upload upload = request.files.get("upfile");
            if (!"uploadimage".equals(request.get("action")) || upload == null) {
                throw new ApiServer.ApiException("请选择图片");
            }
            String name = upload.filename;
            String path = "/upload/" + store.uploads.size() + name.substring(Math.max(0, name.lastIndexOf('.')));
            store.uploads.put(path, upload.bytes);
            return Collections.singletonMap("url", store.url(path));
        });

        server.on("/upload/", request -> {
            byte[] bytes = store.uploads.get(request.path);
            if (bytes == null) {
                throw new ApiServer.ApiException("图片不存在");
            }
            return new ApiServer.Raw("image/jpeg", bytes);
        });

        server.on("/home/about", request -> page(store, "about"));
        server.on("/home/privacy", request -> page(store, "privacy"));

        server.on("/user/feedback", request -> {
            JSONObject user = store.userOf(request.get("token"));
            String content = request.get("content");
            if (content == null || content.isEmpty()) {
                throw new ApiServer.ApiException("请填写反馈内容");
            }
            JSONObject feedback = new JSONObject(true);
            feedback.put("uid", user.getIntValue("id"));
            feedback.put("content", content);
            store.seed.getJSONArray("feedback").add(feedback);
            return null;
        });
    }

    private static ApiServer.Raw page(Store store, String name) {
        return new ApiServer.Raw("text/html; charset=utf-8",
                store.seed.getJSONObject("pages").getString(name).getBytes(StandardCharsets.UTF_8));
    }
}
