/*
 * Pairs a block of text with its image URLs; CaseHistoryDetailInfo uses it for five separate
 * sections of one visit, each of which may carry text, images, both or nothing.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

public class CaseHistoryDescription implements Serializable {
    private List<String> imgs; // 诊断说明要展示的图片url集合
    private String txt;// 诊断说明描述信息

    public List<String> getImgs() {
        return imgs;
    }

    public String getTxt() {
        return txt;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

}
