/*
 * Holds two strings, is_perfect and tagstxt. Although is_perfect is named like a flag, it is a
 * String, so checks on it compare text, and it may be null.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * Description:病史和症状描述
 */

public class HistorySymptomInfo implements Serializable {
    private String is_perfect;
    private String tagstxt;

    public String getIs_perfect() {
        return is_perfect;
    }

    public String getTagstxt() {
        return tagstxt;
    }

    public void setIs_perfect(String is_perfect) {
        this.is_perfect = is_perfect;
    }

    public void setTagstxt(String tagstxt) {
        this.tagstxt = tagstxt;
    }
}
