package com.drarinex.common.bean.other;

/**
 * Result of a third-party (QQ / WeChat) login.
 */
public interface OnLoginListener<T> {

    void success(T bean);

    void error(int code, String message);
}
