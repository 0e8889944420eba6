package widget;

/**
 * Input field kinds; reordering the constants changes ordinal().
 */
public enum EditEnum {
    ACCOUNT,//账号
    PASSWORD,//密码
    PHONE,//手机号
    ACCOUNT_PASSWORD,//账号密码
    SMS_CODE,//短信验证码
    OTHER;//其它
}
