package widget;

/**
 * States for StatusLayout.
 */
public enum LoadEnum {
    //网络
    NET,
    //无数据
    DATA,
    //系统错误
    SYSTEM,
    //加载中
    LOADING,
    //未登录
    LOGIN;
}
