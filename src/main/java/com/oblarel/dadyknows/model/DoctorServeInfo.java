/*
 * Holds one service entry for a doctor as plain fields with paired getters and setters, and
 * DoctorInfo carries one in its service field. No method checks or converts a value, so every
 * String starts null and every number starts at 0 until it is set.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

public class DoctorServeInfo implements Serializable {
    /**
     * created_at and end_at are long here, but SignService keeps its own created_at and end_at as
     * int, so copying a value across needs an explicit narrowing cast.
     */
    private long created_at;
    private String description;
    /**
     * doctor_id is an int here but a String in DoctorInfo, so comparing the two needs a
     * conversion.
     */
    private int doctor_id;
    private String doctor_name;
    private long end_at;
    private int id;
    /**
     * money is kept as a String, so any arithmetic on it needs parsing first, and nothing here
     * checks its format.
     */
    private String money;
    private String serve_type;
    private int service_id;
    private String title;
    private String word;

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getServe_type() {
        return serve_type;
    }

    public void setServe_type(String serve_type) {
        this.serve_type = serve_type;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
