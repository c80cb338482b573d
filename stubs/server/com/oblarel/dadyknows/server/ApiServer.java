/*
 * Stand-in for the app's backend, which is not part of this project: all the hosts the app names
 * are this one server. It keeps its data in memory, seeded from seed.json beside this file, and
 * answers {"code":200,"message":..,"data":..} or {"code":300,"message":..} from what it stores
 * and what each request says. Tests and the start run start it in-process on a free loopback port.
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    final Store store;

    /** What an endpoint does with one request. */
    interface Endpoint {
        Object handle(Request request) throws ApiException;
    }

    /** A reply that is not JSON: a page or a file. */
    static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** An answer with code 300 and this message. */
    static class ApiException extends Exception {
        ApiException(String message) {
            super(message);
        }
    }

    /** A file sent in a multipart form: its name and bytes. */
    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The method, path, query and form fields and files of a request, and the message of its answer. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        String method;
        String path;
        String message = "成功";

        String get(String name) {
            return params.get(name);
        }

        String require(String name) throws ApiException {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiException("缺少参数" + name);
            }
            return value;
        }
    }

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store = new Store();
        store.baseUrl = url();
        Endpoints.register(this);
        server.createContext("/", this::serve);
        server.start();
    }

    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's address, for the system property "dadyknows.api". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Forgets every change: the data is the seeded data again. */
    public void reset() {
        store.reset();
    }

    /** Publishes a new version of the app, as its makers would. */
    public void release(String versionName) {
        store.seed.getJSONObject("version").put("version_name", versionName);
    }

    /** The SMS code last sent to a mobile, as the phone would show it. */
    public String smsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    /** Answers path, or every path under it when it ends with "/". */
    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request();
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
            } else {
                parse(new String(body, StandardCharsets.UTF_8), request.params);
            }
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            Endpoint endpoint = endpoints.get(request.path);
            if (endpoint == null) {
                endpoint = endpoints.get(request.path.substring(0, request.path.lastIndexOf('/') + 1));
            }
            if (endpoint == null) {
                reply(exchange, 404, "{}");
                return;
            }
            JSONObject answer = new JSONObject(true);
            try {
                Object data = endpoint.handle(request);
                if (data instanceof Raw) {
                    reply(exchange, 200, ((Raw) data).type, ((Raw) data).body);
                    return;
                }
                answer.put("code", 200);
                answer.put("message", request.message);
                answer.put("data", data);
            } catch (ApiException e) {
                answer.put("code", 300);
                answer.put("message", e.getMessage());
            }
            reply(exchange, 200, JSON.toJSONString(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "{}");
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        reply(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body at its boundary into fields and files. */
    private static void parseMultipart(byte[] body, String boundary, Request into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = new String(part.substring(0, headersEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(headersEnd + 4, part.length() - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                into.files.put(name, new Upload(filename, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name != null) {
                into.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        return at < 0 ? null : headers.substring(at + name.length() + 3, headers.indexOf('"', at + name.length() + 3));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
