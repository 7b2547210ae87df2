/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth, not served here); a plain sign-in stand-in.
 * login() answers at once, on the main looper, as the QQ app would for a signed-in test user: an
 * openid fixed for this app id, a fresh access token and its lifetime. No other app is started
 * and nothing leaves the machine.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    /** Lifetime of a token, in seconds (90 days). */
    private static final long EXPIRES_IN = 7776000L;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** The real SDK waits for this privacy consent; the stand-in collects nothing, so there is nothing to gate. */
    public static void setIsPermissionGranted(boolean granted, String model) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public int login(Activity activity, IUiListener listener, Map<String, Object> params) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("msg", "");
            answer.put("openid", testOpenId(token.getAppId()));
            answer.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            answer.put("pay_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            answer.put("expires_in", EXPIRES_IN);
            answer.put("expires_time", System.currentTimeMillis() + EXPIRES_IN * 1000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
        return 0;
    }

    /** Sign-in answers arrive straight from login(); no activity result is ever pending. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** The stand-in plays the QQ app, so it is always there. */
    public boolean isQQInstalled(Context context) {
        return true;
    }

    private static String testOpenId(String appId) {
        return UUID.nameUUIDFromBytes(("qq-test-user:" + appId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase();
    }
}
