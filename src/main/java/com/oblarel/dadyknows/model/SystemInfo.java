/*
 * A Serializable bean for one kind of system message: its type, the newest title and message, the
 * time as text, and the unread count.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * Unread system messages of one kind: the newest one, its time in epoch seconds, and their count.
 */
public class SystemInfo implements Serializable {
    private int type;
    private String title;
    private String message;
    /**
     * Kept as text, so a reader must parse it to a number before formatting it as a date.
     */
    private String time;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
