/*
 * Holds a symptom attribute as attr_id, attr_name, attr_detail and attr_ext, all plain fields with
 * a getter and a setter each. Unlike SymptomAttrs, attr_ext here is a single String rather than a
 * list of options, and there is no attr_type.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

public class Symptoms implements Serializable {
    private String attr_detail;

    public String getAttr_detail() {
        return attr_detail;
    }

    public void setAttr_detail(String attr_detail) {
        this.attr_detail = attr_detail;
    }

    public String getAttr_ext() {
        return attr_ext;
    }

    public void setAttr_ext(String attr_ext) {
        this.attr_ext = attr_ext;
    }

    public int getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    private String attr_ext;
    private int attr_id;
    private String attr_name;
}
