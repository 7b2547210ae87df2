/*
 * Stand-in for the QQ sign-in SDK (com.tencent.connect, not served here): the names of login()
 * options.
 */
package com.tencent.connect.common;

public class Constants {
    public static final String KEY_SCOPE = "scope";
    public static final String KEY_QRCODE = "KEY_QRCODE";
}
