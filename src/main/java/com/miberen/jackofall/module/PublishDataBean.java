/*
 * Holds one page of publish menu data: a banner string, a total count and the rows of PublishMenu
 * entries, read and set through plain accessors. rows stays null until set.
 */
package com.miberen.jackofall.module;

import java.util.List;

public class PublishDataBean extends BaseModule{

    private String banner;
    private int total;
    private List<PublishMenu> rows;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PublishMenu> getRows() {
        return rows;
    }

    public void setRows(List<PublishMenu> rows) {
        this.rows = rows;
    }
}
