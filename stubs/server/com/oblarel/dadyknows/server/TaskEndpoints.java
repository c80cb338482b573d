/*
 * Stand-in for the app's backend: the task box. Tasks belong to a user; partners are bound by
 * phone and may send each other tasks and praise each other's finished ones.
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class TaskEndpoints {

    /** A task of the signed-in user. */
    private static JSONObject ownTask(Store store, ApiServer.Request request) throws ApiServer.ApiException {
        return store.own("tasks", request, "id", "不能操作他人的任务");
    }

    static void register(ApiServer server) {
        Store store = server.store;

        // type 1: my tasks, with the praise not yet seen; type 2: my partner's tasks
        server.on("/task/list", request -> {
            JSONObject user = store.userOf(request.get("token"));
            int owner = user.getIntValue("id");
            if ("2".equals(request.get("type"))) {
                owner = user.getIntValue("bind_uid");
                if (owner == 0) {
                    throw new ApiServer.ApiException("请先绑定TA");
                }
            }
            JSONArray list = new JSONArray();
            int unfinished = 0;
            int favourCount = 0;
            for (Object row : store.table("tasks")) {
                JSONObject task = (JSONObject) row;
                if (task.getIntValue("uid") == owner) {
                    list.add(task);
                    unfinished += task.getIntValue("status") == 0 ? 1 : 0;
                    favourCount += task.getIntValue("favour") != 0 && task.getIntValue("favour_status") == 0 ? 1 : 0;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("unfinished", unfinished);
            data.put("favour_count", "1".equals(request.get("type")) ? favourCount : 0);
            return data;
        });

        server.on("/task/add", request -> {
            JSONObject user = store.userOf(request.get("token"));
            JSONObject task = new JSONObject(true);
            task.put("id", Store.nextId(store.table("tasks")));
            task.put("uid", user.getIntValue("id"));
            task.put("title", request.require("title"));
            task.put("description", request.get("description"));
            task.put("remind_at", Long.parseLong(request.require("remind_at")));
            task.put("status", 0);
            task.put("favour", 0);
            task.put("favour_status", 0);
            store.table("tasks").add(task);
            request.message = "添加成功";
            return task;
        });

        server.on("/task/complete", request -> {
            ownTask(store, request).put("status", 1);
            request.message = "任务已完成";
            return null;
        });

        server.on("/task/delete", request -> {
            store.table("tasks").remove(ownTask(store, request));
            request.message = "删除成功";
            return null;
        });

        // the partner is to do it: the task becomes the partner's
        server.on("/task/sendtask", request -> {
            JSONObject task = ownTask(store, request);
            int partner = store.userOf(request.get("token")).getIntValue("bind_uid");
            if (partner == 0) {
                throw new ApiServer.ApiException("请先绑定TA");
            }
            task.put("uid", partner);
            request.message = "已发送给TA";
            return null;
        });

        // praise (1 or 2) for a finished task of the partner
        server.on("/task/favour", request -> {
            JSONObject user = store.userOf(request.get("token"));
            JSONObject task = Store.byId(store.table("tasks"), Integer.parseInt(request.require("id")));
            if (task.getIntValue("uid") != user.getIntValue("bind_uid") || task.getIntValue("status") != 1) {
                throw new ApiServer.ApiException("只能给TA完成的任务点赞");
            }
            task.put("favour", Integer.parseInt(request.require("favour")));
            task.put("favour_status", 0);
            request.message = "点赞成功";
            return null;
        });

        // the user has seen the praise of their tasks
        server.on("/task/favourresponse", request -> {
            JSONObject user = store.userOf(request.get("token"));
            for (Object row : store.table("tasks")) {
                JSONObject task = (JSONObject) row;
                if (task.getIntValue("uid") == user.getIntValue("id") && task.getIntValue("favour") != 0) {
                    task.put("favour_status", 1);
                }
            }
            return null;
        });

        // binds the partner whose phone received the code
        server.on("/task/bind", request -> {
            JSONObject user = store.userOf(request.get("token"));
            String mobile = request.require("mobile");
            if (!request.require("code").equals(store.smsCodes.get(mobile))) {
                throw new ApiServer.ApiException("验证码错误");
            }
            JSONObject partner = store.userByMobile(mobile);
            if (partner.getIntValue("bind_uid") != 0) {
                throw new ApiServer.ApiException("TA已绑定其他账号");
            }
            user.put("bind_uid", partner.getIntValue("id"));
            partner.put("bind_uid", user.getIntValue("id"));
            request.message = "绑定成功";
            return Store.view(user);
        });
    }
}
