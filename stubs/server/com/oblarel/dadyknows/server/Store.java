/*
 * Stand-in for the app's backend: the data it keeps, in memory, seeded from seed.json.
 */
package com.oblarel.dadyknows.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

class Store {
    final JSONObject seed;

    private Store(JSONObject seed) {
        this.seed = seed;
    }

    static Store seeded() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            return new Store(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
