/*
 * Serializable summary row for one visit in a history list: record id, disease, doctor name and
 * nickname, hospital name, and the creation date already split into a year string and a month-day
 * string, all with plain getters and setters.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * 就诊历史信息
 */
public class CaseHistoryInfo implements Serializable {
    /**
     * id is the only numeric field and defaults to 0; every text field stays null until set.
     */
    private int id;// 病历id
    private String disease;
    private String doctor_name;
    /**
     * The nickname is stored separately from the doctor name, so either may be present without the
     * other.
     */
    private String doctor_nickname;
    private String hospital_name;
    /**
     * The year and the month-day are stored as separate strings, so a list can show them apart
     * without parsing any date.
     */
    private String createtime_year;// 创建年
    private String createtime_month_day;// 创建月日

    public String getCreatetime_month_day() {
        return createtime_month_day;
    }

    public String getCreatetime_year() {
        return createtime_year;
    }

    public String getDisease() {
        return disease;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getDoctor_nickname() {
        return doctor_nickname;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public int getId() {
        return id;
    }


    public void setCreatetime_month_day(String createtime_month_day) {
        this.createtime_month_day = createtime_month_day;
    }

    public void setCreatetime_year(String createtime_year) {
        this.createtime_year = createtime_year;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setDoctor_nickname(String doctor_nickname) {
        this.doctor_nickname = doctor_nickname;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setId(int id) {
        this.id = id;
    }


}
