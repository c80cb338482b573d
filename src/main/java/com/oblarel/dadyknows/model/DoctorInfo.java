/*
 * Holds one doctor's profile as plain fields, with a getter and a setter for each and no logic
 * beyond storing and returning values. Two nested objects come with it: service holds a
 * DoctorServeInfo and sign_service holds a SignService, and both of those classes are Serializable
 * too. Doctors keeps a list of these objects next to a total. Every reference field starts null
 * and every int starts at 0, except is_home_doc, which starts at -1.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * Description:医生信息
 */

public class DoctorInfo implements Serializable {
    private int active;
    private int attention;
    /**
     * The array passed to setBest_time is stored as it is, and getBest_time returns that same
     * array, so a change made through either reference shows up in this object.
     */
    private String[] best_time;
    private int city_id;
    private String city_name;
    private int comment;
    private int createtime;
    private int department_id;
    private String department_name;
    private String doctor_home_url;
    /**
     * doctor_id is a String while id is an int; they are separate fields, and nothing here keeps
     * one in step with the other.
     */
    private String doctor_id;
    private String doctor_name;
    private String face;
    private int fans;
    private String goodat;
    private int hospital_id;
    private String hospital_name;
    private String hxId;
    private int id;
    private int is_famous;
    private boolean is_online;
    /**
     * Starts at -1 rather than the int default 0, so an object whose setter was never called reads
     * -1 from getIs_home_doc(), and any check against 0 must allow for that.
     */
    private int is_home_doc = -1;
    /**
     * A separate boolean, not derived from is_home_doc; setting either one leaves the other
     * unchanged.
     */
    private boolean ishomedoctor;
    private String name;
    private String nickname;
    private String rate;
    /**
     * Both nested objects stay null until their setters are called, so callers must check for null
     * before reading their fields.
     */
    private DoctorServeInfo service;
    private SignService sign_service;

    /**
     * Boolean fields here are read through methods named after the field, such as ishomedoctor()
     * and is_online(), not through get- or is-prefixed names.
     */
    public boolean ishomedoctor() {
        return ishomedoctor;
    }

    public void setIshomedoctor(boolean ishomedoctor) {
        this.ishomedoctor = ishomedoctor;
    }

    public boolean is_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public SignService getSign_service() {
        return sign_service;
    }

    public void setSign_service(SignService sign_service) {
        this.sign_service = sign_service;
    }

    public int getIs_home_doc() {
        return is_home_doc;
    }

    /**
     * Stores whatever int it is given with no range check, so -1 or any other value can be written
     * back.
     */
    public void setIs_home_doc(int is_home_doc) {
        this.is_home_doc = is_home_doc;
    }

    public DoctorServeInfo getService() {
        return service;
    }

    public void setService(DoctorServeInfo service) {
        this.service = service;
    }

    /**
     * These three fields are declared after some accessors, but in Java a field's position in the
     * class has no effect on how it behaves.
     */
    private String summary;
    private int updatetime;
    private String workplace;

    public int getActive() {
        return active;
    }

    public int getAttention() {
        return attention;
    }

    public String[] getBest_time() {
        return best_time;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getComment() {
        return comment;
    }

    public int getCreatetime() {
        return createtime;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getDoctor_home_url() {
        return doctor_home_url;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getFace() {
        return face;
    }

    public int getFans() {
        return fans;
    }

    public String getGoodat() {
        return goodat;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getHxId() {
        return hxId;
    }

    public int getId() {
        return id;
    }

    public int getIs_famous() {
        return is_famous;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRate() {
        return rate;
    }

    public String getSummary() {
        return summary;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    /**
     * A null array is accepted and stored; after that, getBest_time returns null.
     */
    public void setBest_time(String[] best_time) {
        this.best_time = best_time;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public void setDoctor_home_url(String doctor_home_url) {
        this.doctor_home_url = doctor_home_url;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_famous(int is_famous) {
        this.is_famous = is_famous;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }
}
