/*
 * Holds a list of MessageInfo plus page and tota. page is a String, so any paging arithmetic needs
 * parsing, and tota is stored on its own rather than computed from the list.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description:消息推送
 */


public class Messages implements Serializable {
    private List<MessageInfo> list;
    private String page;
    private int tota;

    public List<MessageInfo> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    public int getTota() {
        return tota;
    }

    public void setList(List<MessageInfo> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTota(int tota) {
        this.tota = tota;
    }
}
