/*
 * Holds one kinship option as an id, a name and an is_select flag. The flag starts false, is
 * changed through setIs_select and is read through is_select().
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

public class KinshipInfo implements Serializable {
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
