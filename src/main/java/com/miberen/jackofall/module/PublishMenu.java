/*
 * Describes one publish menu entry with a name, a cover image, a type string, an int and two
 * string arrays, all read and set through plain getters and setters with no checks.
 */
package com.miberen.jackofall.module;

public class PublishMenu extends BaseModule{

    private String name;
    private String headimage;      // 子目录下的 封面
    /**
     * The getters and setters for both arrays store and return the array itself, not a copy, so a
     * change made through a returned array reaches this object.
     */
    private String[] fabusmalltype;
    private String[] fabusmallname; // 名称
    private String fabutype;
    /**
     * Plain int with no range check; it is 0 until set.
     */
    private int resourse;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String[] getFabusmalltype() {
        return fabusmalltype;
    }

    public void setFabusmalltype(String[] fabusmalltype) {
        this.fabusmalltype = fabusmalltype;
    }

    public String[] getFabusmallname() {
        return fabusmallname;
    }

    public void setFabusmallname(String[] fabusmallname) {
        this.fabusmallname = fabusmallname;
    }
}
