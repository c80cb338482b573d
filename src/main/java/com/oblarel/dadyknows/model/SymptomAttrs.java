/*
 * Describes one symptom attribute: an id, a name, an int attr_type, a detail string, and attr_ext,
 * a list of SymptomAttrInfo options that each carry their own selection flag. Symptoms has the
 * same attr_ fields but keeps attr_ext as a single String, so the two are not interchangeable.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

public class SymptomAttrs implements Serializable {
    private String attr_detail;

    public String getAttr_detail() {
        return attr_detail;
    }

    public void setAttr_detail(String attr_detail) {
        this.attr_detail = attr_detail;
    }

    public List<SymptomAttrInfo> getAttr_ext() {
        return attr_ext;
    }

    public void setAttr_ext(List<SymptomAttrInfo> attr_ext) {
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

    public int getAttr_type() {
        return attr_type;
    }

    public void setAttr_type(int attr_type) {
        this.attr_type = attr_type;
    }

    /**
     * Starts null until setAttr_ext is called, and the list passed in is stored as given, so
     * changes a caller makes to that list show up here.
     */
    private List<SymptomAttrInfo> attr_ext;
    private int attr_id;
    private String attr_name;
    private int attr_type;
}
