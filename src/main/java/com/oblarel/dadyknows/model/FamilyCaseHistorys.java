/*
 * Groups a family case history: a list of KinshipInfo, a list of SymptomInfo tags and a free-text
 * othertag. Each entry has its own is_select flag, and this class stores the lists as given
 * without filtering on that flag.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

public class FamilyCaseHistorys implements Serializable {
    private List<KinshipInfo> kinship;
    private String othertag;
    private List<SymptomInfo> tags;

    public List<KinshipInfo> getKinship() {
        return kinship;
    }

    public String getOthertag() {
        return othertag;
    }

    public List<SymptomInfo> getTags() {
        return tags;
    }

    public void setKinship(List<KinshipInfo> kinship) {
        this.kinship = kinship;
    }

    public void setOthertag(String othertag) {
        this.othertag = othertag;
    }

    public void setTags(List<SymptomInfo> tags) {
        this.tags = tags;
    }
}
