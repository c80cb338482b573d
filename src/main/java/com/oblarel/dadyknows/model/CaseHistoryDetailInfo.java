/*
 * Serializable detail of one visit: the visit time, department, hospital and doctor each as an id
 * plus a display name, a visit id string, and five CaseHistoryDescription sections covering the
 * illness description, inspection, diagnosis, medication and doctor's advice, each with text and
 * image URLs. All fields are plain values with a getter and a setter and no checks.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

public class CaseHistoryDetailInfo implements Serializable {
    /**
     * curetime is held as a string and not parsed or validated here.
     */
    private String curetime;// 就诊时间
    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int department_id;
    private String department_name;// 就诊科室
    private CaseHistoryDescription disease;// 诊断
    private CaseHistoryDescription doctor_advice;// 医嘱
    private int doctor_id;
    private String doctor_name;
    private int hospital_id;
    private String hospital_name;// 就诊医院
    private CaseHistoryDescription inspection;// 检查说明
    private CaseHistoryDescription medication;// 处方说明
    /**
     * rid is a String, unlike the int ids above.
     */
    private String rid;// 就诊id
    private CaseHistoryDescription sick_describe;// 看病描述

    public String getCuretime() {
        return curetime;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    /**
     * Section getters return the stored object or null, so callers must check before reading its
     * text or images.
     */
    public CaseHistoryDescription getDisease() {
        return disease;
    }

    public CaseHistoryDescription getDoctor_advice() {
        return doctor_advice;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public CaseHistoryDescription getInspection() {
        return inspection;
    }

    public CaseHistoryDescription getMedication() {
        return medication;
    }

    public String getRid() {
        return rid;
    }

    public CaseHistoryDescription getSick_describe() {
        return sick_describe;
    }

    public void setCuretime(String curetime) {
        this.curetime = curetime;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    /**
     * Section setters keep the passed reference, so later changes to that CaseHistoryDescription
     * show up here.
     */
    public void setDisease(CaseHistoryDescription disease) {
        this.disease = disease;
    }

    public void setDoctor_advice(CaseHistoryDescription doctor_advice) {
        this.doctor_advice = doctor_advice;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setInspection(CaseHistoryDescription inspection) {
        this.inspection = inspection;
    }

    public void setMedication(CaseHistoryDescription medication) {
        this.medication = medication;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSick_describe(CaseHistoryDescription sick_describe) {
        this.sick_describe = sick_describe;
    }
}
