/*
 * Checks whether a string looks like an email address using one regex; null gives false.
 */
package com.yb.gxjcy.utils.currency;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtil {

    private static final String EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    //邮箱
    public static boolean isEmail(String email) {
        if (email == null) {
            return false;
        }
        return Pattern.matches(EMAIL, email);
    }
}
