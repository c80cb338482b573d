/*
 * Holds one symptom tag as an id, a name and an is_select flag read through is_select().
 * FamilyCaseHistorys keeps a list of these as its tags, and KinshipInfo has the same three fields.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * Description:高危症状
 */

public class SymptomInfo implements Serializable {
    private int id;
    private boolean is_select;
    private String name;

    public int getId() {
        return id;
    }

    public boolean is_select() {
        return is_select;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public void setName(String name) {
        this.name = name;
    }
}
