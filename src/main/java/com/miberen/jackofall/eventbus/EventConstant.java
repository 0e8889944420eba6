/*
 * Holds the integer codes that mark each kind of event, numbered one after another from 1001 to
 * 1014, so no two codes share a value. A receiver tells events apart by comparing against these
 * numbers, so a new code needs a number not already used here.
 */
package com.miberen.jackofall.eventbus;

public class EventConstant {
    /**
     * 登陆成功之后
     */
    public static int LOGIN = 1001;
    /**
     * 退出登陆
     */
    public static int LOGOUT = 1002;
    /**
     * 定位成功
     */
    public static int LOCATION = 1003;
    /**
     * 定位失败
     */
    public static int LOCATION_FAILD = 1004;
    /**
     * 融云连接成功
     */
    public static int RONG_CONNEC_SUCCESS = 1005;
    /**
     * 融云获取Token失败
     */
    public static int RONG_TOKEN_FAILD = 1006;
    /**
     * 融云连接失败
     */
    public static int RONG_CONNECT_FAILD = 1007;
    /**
     * These two codes have no description and take 1008 and 1009 in the same sequence.
     */
    public static int PUT_PRESS = 1008;
    public static int PUT_NORMAL = 1009;

    /**
     * 定位 成功
     */
    public static int NOTIFY_LOCATION = 1010;
    /**
     * 定位失败
     */
    public static int NOTIFY_LOCATION_FAILD = 1011;

    /**
     * 未读消息变化
     */
    public static int UNREAD_MESSAGE_CHANGE = 1012;
    /**
     * 是否刷新数据
     */
    public static int CHANGE_DATA = 1013;
    /**
     * 排序方式变化
     */
    public static int CHANGE_SORT = 1014;

}
