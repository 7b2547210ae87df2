/*
 * Stand-in for the QQ sign-in SDK (com.tencent.connect, not served here): the profile of the
 * signed-in test user, answered on the main looper. Its pictures are a small placeholder image
 * carried in the address itself, so showing them fetches nothing.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private static final String PICTURE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mMQ6rpGEmIY1TCqYfhqAADwK3IQ59HGDgAAAABJRU5ErkJggg==";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid()) {
            main.post(() -> listener.onError(new UiError(100030, "token invalid or expired", null)));
            return;
        }
        JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("msg", "");
            profile.put("nickname", "QQ测试用户");
            profile.put("gender", "男");
            profile.put("figureurl", PICTURE);
            profile.put("figureurl_1", PICTURE);
            profile.put("figureurl_2", PICTURE);
            profile.put("figureurl_qq_1", PICTURE);
            profile.put("figureurl_qq_2", PICTURE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(profile));
    }
}
