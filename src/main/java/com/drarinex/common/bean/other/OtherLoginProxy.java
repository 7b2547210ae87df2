package com.drarinex.common.bean.other;

import android.content.Context;
import android.content.Intent;

/**
 * Entry to third-party login: type 1 is QQ (QQLogin, success gives QQLoginBean.QQUserInfoBean),
 * type 2 is WeChat (WXLogin, success gives WXLoginBean.WXUserInfo).
 */
public class OtherLoginProxy {

    private static final int TYPE_QQ = 1;

    private static final OtherLoginProxy INSTANCE = new OtherLoginProxy();

    private final QQLogin qqLogin = new QQLogin();
    private final WXLogin wxLogin = new WXLogin();
    private IOtherLogin current;

    public static OtherLoginProxy getInstance() {
        return INSTANCE;
    }

    public <T> void login(Context context, int type, OnLoginListener<T> listener) {
        current = type == TYPE_QQ ? qqLogin : wxLogin;
        current.login(context, listener);
    }

    /**
     * The login screens pass every activity result on; QQ's SDK answers through them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
