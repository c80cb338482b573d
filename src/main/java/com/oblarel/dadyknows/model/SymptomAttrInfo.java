/*
 * Holds one selectable option with an ext_id, an ext_title and an isSelected flag, and
 * SymptomAttrs keeps a list of these in attr_ext. The fields are declared after the accessors,
 * which has no effect in Java.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

public class SymptomAttrInfo implements Serializable {
    private int ext_id;

    public int getExt_id() {
        return ext_id;
    }

    public void setExt_id(int ext_id) {
        this.ext_id = ext_id;
    }

    public String getExt_title() {
        return ext_title;
    }

    public void setExt_title(String ext_title) {
        this.ext_title = ext_title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        // this. is not needed here because the parameter is named selected and so does not hide
        // the isSelected field.
        isSelected = selected;
    }

    private String ext_title;
    private boolean isSelected;
}
