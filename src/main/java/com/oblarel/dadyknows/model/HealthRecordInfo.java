/*
 * Bundles a MedicalRecordInfo, a ReportInfo and a BasicInfo in one object. Each stays null until
 * its setter is called, so readers must check each one before use. MedicalRecordInfo and
 * ReportInfo have the same three fields but are distinct types.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * Description:健康档案极其用户信息
 */

public class HealthRecordInfo implements Serializable {
    private MedicalRecordInfo medical_record;
    private ReportInfo report;
    private BasicInfo user_info;

    public MedicalRecordInfo getMedical_record() {
        return medical_record;
    }

    public ReportInfo getReport() {
        return report;
    }

    public BasicInfo getUser_info() {
        return user_info;
    }

    public void setMedical_record(MedicalRecordInfo medical_record) {
        this.medical_record = medical_record;
    }

    public void setReport(ReportInfo report) {
        this.report = report;
    }

    public void setUser_info(BasicInfo user_info) {
        this.user_info = user_info;
    }
}
