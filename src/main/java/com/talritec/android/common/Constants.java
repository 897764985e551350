/*
 * Intent action strings for broadcasts; a receiver matches a broadcast only when its filter uses
 * exactly the string the sender used.
 */
package com.talritec.android.common;

/**
 * 配置广播常量工具类
 */
public class Constants {

    public static final String INTENT_ACTION_NOTICE = "com.talritec.action.APPWIDGET_UPDATE";
    public static final String INTENT_ACTION_LOGOUT ="com.talritec.action.LOGOUT";


    public static final String INTENT_ACTION_USER_CHANGE = "net.oschina.action.USER_CHANGE";
    public static final String INTENT_ACTION_COMMENT_CHANGED = "net.oschina.action.COMMENT_CHANGED";

}
