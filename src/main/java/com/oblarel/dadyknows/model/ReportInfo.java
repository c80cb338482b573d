/*
 * Holds a report summary with create_time as a String, a hospital_name and a red_point flag read
 * through isRed_point(). Its fields match MedicalRecordInfo, and HealthRecordInfo holds one of
 * each side by side.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

public class ReportInfo implements Serializable {
    private String create_time;
    private String hospital_name;
    private boolean red_point;

    public String getCreate_time() {
        return create_time;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public boolean isRed_point() {
        return red_point;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setRed_point(boolean red_point) {
        this.red_point = red_point;
    }
}
