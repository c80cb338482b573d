/*
 * Holds a service the user has signed up for or paid for: the doctor, service and user ids,
 * payment status and type, an is_home_doc int and three times. DoctorInfo carries one in its
 * sign_service field. Each field has a plain getter and setter with no checks, so every int starts
 * at 0 and every String starts null until set.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * Description:用户已签约或支付的服务信息类
 */

public class SignService implements Serializable {
    /**
     * created_at, end_at and updated_at are ints, unlike the long created_at and end_at in
     * DoctorServeInfo. An int holds at most 2147483647, so casting a larger long into these fields
     * wraps the value.
     */
    private int created_at;
    private int doctor_id;
    private String doctor_name;
    private int end_at;
    private int id;
    /**
     * Starts at 0, the int default, whereas the field of the same name in DoctorInfo starts at -1,
     * so the two read differently when never set.
     */
    private int is_home_doc;
    /**
     * pay_status is an int while pay_type is a String, so the two are compared in different ways.
     */
    private int pay_status;
    private String pay_type;
    private int service_id;
    private int uid;
    private int updated_at;

    public int getCreated_at() {
        return created_at;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public int getEnd_at() {
        return end_at;
    }

    public int getId() {
        return id;
    }

    public int getIs_home_doc() {
        return is_home_doc;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public int getService_id() {
        return service_id;
    }

    public int getUid() {
        return uid;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setEnd_at(int end_at) {
        this.end_at = end_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_home_doc(int is_home_doc) {
        this.is_home_doc = is_home_doc;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }
}
