package com.oblarel.dadyknows.util;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends the app's requests. When the system property "dadyknows.api" names a server, every request
 * (and every page the app shows from its servers) goes to its scheme, host and port, with path and
 * query kept.
 */
public class HttpManager {
    private static HttpManager instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /** The URL a request for url goes to. */
    public static String route(String url) {
        return routed(url).toString();
    }

    private static HttpUrl routed(String url) {
        HttpUrl target = HttpUrl.get(url);
        String api = System.getProperty("dadyknows.api");
        if (api == null || api.isEmpty()) {
            return target;
        }
        HttpUrl server = HttpUrl.get(api);
        return target.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    public void get(String url, Map<String, String> params, JsonCallback callback) {
        HttpUrl.Builder builder = routed(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback.callback());
    }

    public void post(String url, RequestBody body, JsonCallback callback) {
        client.newCall(new Request.Builder().url(routed(url)).post(body).build()).enqueue(callback.callback());
    }
}
