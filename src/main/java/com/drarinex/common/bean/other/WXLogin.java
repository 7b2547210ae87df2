/*
 * Runs one login as a chain. login lazily creates the API, stores the listener and plants a
 * callback in the app's WXEntryActivity before sending the auth request. That callback feeds the
 * returned code to requestToken, which makes two GETs on a worker thread: token first, then
 * profile. Every outcome goes through post, which hands at most one result per login to the main
 * thread and clears the listener; detach clears it early.
 */
package com.drarinex.common.bean.other;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.drarinex.common.config.CommonTags;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat login: sends a SendAuth request to the WeChat app, takes the code that comes back through
 * the app's WXEntryActivity, exchanges it for a token at WeChat's OAuth API and reports that
 * user's profile (WXLoginBean.WXUserInfo) on the main thread.
 */
public class WXLogin implements IOtherLogin {

    /**
     * No secret ships with the code; the real one goes here.
     */
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Main-looper handler, so listeners run on the UI thread although results arise on the worker
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private IWXAPI api;
    private OnLoginListener loginListener;

    /**
     * Base address of WeChat's OAuth API; the setting wp.wx.api.url points it elsewhere.
     */
    static String apiUrl() {
        // Read on every call, so setting the property also redirects later requests.
        return System.getProperty("wp.wx.api.url", "https://api.weixin.qq.com/");
    }

    @Override
    public void init(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), CommonTags.APP_ID, false);
        api.registerApp(CommonTags.APP_ID);
    }

    @Override
    public void login(Context context, OnLoginListener loginListener) {
        if (api == null) {
            init(context);
        }
        // Set before the request goes out, so an answer through WXEntryActivity finds it.
        this.loginListener = loginListener;
        setEntryListener(context, new OnLoginListener<BaseResp>() {
            @Override
            public void success(BaseResp bean) {
                requestToken(((SendAuth.Resp) bean).code);
            }

            @Override
            public void error(int code, String message) {
                // Failures reported by the WeChat app skip the network and reach the listener
                // directly.
                post(code, message, null);
            }
        });
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * WeChat hands its answer to <app package>.wxapi.WXEntryActivity, which lives in the app, not
     * in this package, so its listener field is reached by name.
     */
    private static void setEntryListener(Context context, OnLoginListener listener) {
        try {
            // sLoginListener is a public static field, hence set(null, …). If the field is
            // missing, the exception leaves login before sendReq, so no request is sent.
            Class.forName(context.getPackageName() + ".wxapi.WXEntryActivity")
                    .getField("sLoginListener").set(null, listener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no WXEntryActivity in " + context.getPackageName(), e);
        }
    }

    private void requestToken(String code) {
        // Runs on the thread that delivered the code; a malformed base address makes HttpUrl.get
        // throw here, outside the worker's catch.
        HttpUrl url = HttpUrl.get(apiUrl()).newBuilder()
                .addPathSegments("sns/oauth2/access_token")
                .addQueryParameter("appid", CommonTags.APP_ID)
                .addQueryParameter("secret", APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        // OkHttp's execute blocks, and Android forbids network calls on the main thread.
        new Thread(() -> {
            try {
                // If the token call fails, the profile call never runs.
                WXLoginBean token = gson.fromJson(get(url), WXLoginBean.class);
                HttpUrl infoUrl = HttpUrl.get(apiUrl()).newBuilder()
                        .addPathSegments("sns/userinfo")
                        .addQueryParameter("access_token", token.getAccess_token())
                        .addQueryParameter("openid", token.getOpenid())
                        .build();
                post(0, null, gson.fromJson(get(infoUrl), WXLoginBean.WXUserInfo.class));
            } catch (WXError e) {
                post(e.code, e.getMessage(), null);
            } catch (Exception e) {
                // Anything else, such as malformed JSON, is reported with code -1.
                post(-1, e.getMessage(), null);
            }
        }).start();
    }

    /**
     * The body of a GET; an answer carrying WeChat's errcode becomes a WXError.
     */
    private String get(HttpUrl url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx answer becomes a WXError with the HTTP status; for example, 500 gives
                // code 500 and the message HTTP 500.
                throw new WXError(response.code(), "HTTP " + response.code());
            }
            String body = response.body().string();
            JsonObject json = gson.fromJson(body, JsonObject.class);
            // A missing errcode or an errcode of 0 counts as success; the raw body is returned for
            // the caller to parse into its own type.
            if (json.has("errcode") && json.get("errcode").getAsInt() != 0) {
                throw new WXError(json.get("errcode").getAsInt(),
                        json.has("errmsg") ? json.get("errmsg").getAsString() : null);
            }
            return body;
        }
    }

    private void post(int code, String message, WXLoginBean.WXUserInfo info) {
        // Reading and clearing the field first means later calls for the same login find null and
        // deliver nothing.
        final OnLoginListener listener = loginListener;
        loginListener = null;
        if (listener == null) return;
        mainHandler.post(() -> {
            if (info != null) {
                listener.success(info);
            } else {
                listener.error(code, message);
            }
        });
    }

    @Override
    public void detach() {
        loginListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // WeChat answers through WXEntryActivity, not through activity results.
    }

    @Override
    public boolean isInstalledApp(Context context) {
        if (api == null) {
            init(context);
        }
        return api.isWXAppInstalled();
    }

    /**
     * Extends IOException so get's throws clause covers it; requestToken catches it before the
     * generic Exception to keep its code.
     */
    private static class WXError extends IOException {
        final int code;

        WXError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
