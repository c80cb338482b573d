/*
 * Holds one user's profile as plain fields, with a getter and a setter for each, no validation and
 * no derived values. It is Serializable, so HomeActivity can put the current session user into a
 * Bundle and read it back later. Through mom_info and baby_info, the serialized object graph also
 * reaches a nested UserInfo and a BabyInfo.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

public class UserInfo implements Serializable{
    private int id;
    private String username;
    private String truename;
    private String idnumber;
    private String mobile;
    private String address;
    private String face;
    private int bind_uid;
    private String disease_drug;
    private String disease_food;
    private int gender;
    /**
     * The two timestamps are long while every other numeric field is an int, and this class does
     * not fix their unit.
     */
    private long created_at;
    private long updated_at;
    private int active;
    private int baby_id;
    /**
     * The token is kept as a plain field beside the rest of the profile, so it travels with the
     * object whenever the user is serialized into saved instance state.
     */
    private String token;

    /**
     * A UserInfo can hold another UserInfo here, so serializing a user also serializes this nested
     * user and whatever that user references in turn.
     */
    private UserInfo mom_info;
    /**
     * Java serialization of a user with a non-null baby_info succeeds only if BabyInfo is
     * serializable too, while a null value here serializes without it.
     */
    private BabyInfo baby_info;


    public int getActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public int getBaby_id() {
        return baby_id;
    }

    public BabyInfo getBaby_info() {
        return baby_info;
    }

    public int getBind_uid() {
        return bind_uid;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getDisease_drug() {
        return disease_drug;
    }

    public String getDisease_food() {
        return disease_food;
    }

    public String getFace() {
        return face;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getMobile() {
        return mobile;
    }

    public UserInfo getMom_info() {
        return mom_info;
    }

    public String getToken() {
        return token;
    }

    public String getTruename() {
        return truename;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public String getUsername() {
        return username;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBaby_id(int baby_id) {
        this.baby_id = baby_id;
    }

    public void setBaby_info(BabyInfo baby_info) {
        this.baby_info = baby_info;
    }

    public void setBind_uid(int bind_uid) {
        this.bind_uid = bind_uid;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDisease_drug(String disease_drug) {
        this.disease_drug = disease_drug;
    }

    public void setDisease_food(String disease_food) {
        this.disease_food = disease_food;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMom_info(UserInfo mom_info) {
        this.mom_info = mom_info;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsername(String username) {
        this.username = username;
    }



}
