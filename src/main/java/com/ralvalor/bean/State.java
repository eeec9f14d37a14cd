package com.ralvalor.bean;

/**
 * Failure reasons set on CheckResult by the connection check handlers.
 */
public enum State {
    IP_ERROR,//IP填写错误
    DBURL_ERROR,//数据库URL填写错误
    PING_FAIL,//ping域名失败
    TELNET_FAIL,//telnet IP:Port失败
    DBTYPE_ERROR,//数据库类型错误
    UNKNOWN_ERROR,//其他未知错误
    PORT_ERROR,//端口错误
    HTTP_ADDR_INVALID;//HTTP地址非法
}
