package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * Where an uploaded picture is served.
 */
public class UploadImageInfo implements Serializable {
    /**
     * Null until set; nothing here checks its form.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
