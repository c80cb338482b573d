/*
 * Serializable profile for one child: a string id (bid), name, ID number, mobile, a record id and
 * a perfect_degree string, plus five HistorySymptomInfo entries for drug allergy, family medical
 * history, food allergy, personal history and surgical history. Every field is a plain value with
 * a getter and a setter and no checks.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * 基础资料(个性化档案)
 */
public class BasicInfo implements Serializable {
    /**
     * bid is a String while id is an int; the two are separate fields and either can be set
     * without the other.
     */
    private String bid;// 小孩id
    private HistorySymptomInfo drug_allergy;// 药物过敏史
    private HistorySymptomInfo family_medical_history;// 家族病史
    /**
     * Each HistorySymptomInfo entry is null until set, so callers must check it before reading its
     * contents.
     */
    private HistorySymptomInfo food_allergy;
    private int id;
    private String idnumber;
    private String mobile;
    /**
     * perfect_degree is stored as a string, not a number, and is never parsed here.
     */
    private String perfect_degree;
    private HistorySymptomInfo personal_history;
    private HistorySymptomInfo surgical_history;
    private String truename;

    public String getBid() {
        return bid;
    }

    /**
     * History getters hand back the stored reference itself, so changes made through the returned
     * object show up in this profile.
     */
    public HistorySymptomInfo getDrug_allergy() {
        return drug_allergy;
    }

    public HistorySymptomInfo getFamily_medical_history() {
        return family_medical_history;
    }

    public HistorySymptomInfo getFood_allergy() {
        return food_allergy;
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

    public String getPerfect_degree() {
        return perfect_degree;
    }

    public HistorySymptomInfo getPersonal_history() {
        return personal_history;
    }

    public HistorySymptomInfo getSurgical_history() {
        return surgical_history;
    }

    public String getTruename() {
        return truename;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * History setters keep the passed reference without copying it, and accept null.
     */
    public void setDrug_allergy(HistorySymptomInfo drug_allergy) {
        this.drug_allergy = drug_allergy;
    }

    public void setFamily_medical_history(HistorySymptomInfo family_medical_history) {
        this.family_medical_history = family_medical_history;
    }

    public void setFood_allergy(HistorySymptomInfo food_allergy) {
        this.food_allergy = food_allergy;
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

    public void setPerfect_degree(String perfect_degree) {
        this.perfect_degree = perfect_degree;
    }

    public void setPersonal_history(HistorySymptomInfo personal_history) {
        this.personal_history = personal_history;
    }

    public void setSurgical_history(HistorySymptomInfo surgical_history) {
        this.surgical_history = surgical_history;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

}
