package com.miberen.jackofall.module;

/**
 * A grid label on the client: a name, its icon, its type and whether it is selected.
 */
public class MenuBean {

    private String name;
    private int resourse;
    private String fabutype;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResourse() {
        return resourse;
    }

    public void setResourse(int resourse) {
        this.resourse = resourse;
    }

    public String getFabutype() {
        return fabutype;
    }

    public void setFabutype(String fabutype) {
        this.fabutype = fabutype;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
