/*
 * Holds one task record as plain fields, with a getter and a setter for each and no checks on the
 * values. It is Serializable, so an instance can pass through Java serialization, for example
 * inside an Intent or a Bundle.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

public class TaskInfo implements Serializable {
    private int favour;
    private int favour_status;
    private int id;
    private int remind_at;
    private int status;
    /**
     * The title stays null until it is set, because no default is assigned.
     */
    private String title;

    public int getFavour() {
        return favour;
    }

    public int getFavour_status() {
        return favour_status;
    }

    public int getId() {
        return id;
    }

    public int getRemind_at() {
        return remind_at;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setFavour(int favour) {
        this.favour = favour;
    }

    public void setFavour_status(int favour_status) {
        this.favour_status = favour_status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemind_at(int remind_at) {
        this.remind_at = remind_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
