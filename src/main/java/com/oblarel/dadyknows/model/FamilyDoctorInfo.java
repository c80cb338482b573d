/*
 * Holds a family doctor entry: the doctor's id, name, face, hospital and department names, a
 * service id and type, an end_at time, and two flags read through is_comment() and is_expire().
 * Each field has a plain getter and setter, and no method checks a value or derives one field from
 * another. Booleans start false, ints start at 0 and Strings start null.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * Description:家庭医生信息
 */

public class FamilyDoctorInfo implements Serializable {
    private String department_name;

    /**
     * These accessors come before the doctor_id field they use; Java resolves a field wherever it
     * is declared in the class, so this order has no effect.
     */
    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    private int doctor_id;
    /**
     * end_at is a String here, while DoctorServeInfo holds it as a long and SignService as an int,
     * so comparing or converting across these classes needs parsing.
     */
    private String end_at;
    private String face;
    private String hospital_name;
    private String hxId;
    private boolean is_comment;
    private boolean is_expire;

    public boolean is_expire() {
        return is_expire;
    }

    public void setIs_expire(boolean is_expire) {
        this.is_expire = is_expire;
    }

    private String name;

    public String getDepartment_name() {
        return department_name;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getFace() {
        return face;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getHxId() {
        return hxId;
    }

    public boolean is_comment() {
        return is_comment;
    }

    public String getName() {
        return name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public void setIs_comment(boolean is_comment) {
        this.is_comment = is_comment;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * serve_type is an int here but a String in DoctorServeInfo, so moving a value between them
     * needs a conversion.
     */
    private int serve_type;
    private int service_id;

    public int getServe_type() {
        return serve_type;
    }

    public int getService_id() {
        return service_id;
    }

    public void setServe_type(int serve_type) {
        this.serve_type = serve_type;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }
}
