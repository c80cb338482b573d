/*
 * Holds one family member as an id, a face string, a truename and a type, with a getter and a
 * setter for each and no checks. type is a free String, so any value a caller sets is kept exactly
 * as given.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

public class FamilyMembersInfo implements Serializable {
    private String face;
    private int id;
    private String truename;
    private String type;

    public String getFace() {
        return face;
    }

    public int getId() {
        return id;
    }

    public String getTruename() {
        return truename;
    }

    public String getType() {
        return type;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setType(String type) {
        this.type = type;
    }
}
