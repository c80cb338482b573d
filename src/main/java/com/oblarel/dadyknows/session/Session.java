/*
 * Static login state shared across the whole process: token, current user, nickname and phone.
 */
package com.oblarel.dadyknows.session;

import com.oblarel.dadyknows.model.UserInfo;

/**
 * 存储登录信息的容器
 */
public class Session {

    public static String token;
    public static UserInfo currentUser;
    public static String nickname;
    public static String phone;

}
