/*
 * Per-platform login contract that OtherLoginProxy calls; WXLogin initialises itself lazily in
 * login and isInstalledApp, so init need not come first.
 */
package com.drarinex.common.bean.other;

import android.content.Context;
import android.content.Intent;

/**
 * One third-party login platform, driven by OtherLoginProxy.
 */
public interface IOtherLogin {

    void init(Context context);

    void login(Context context, OnLoginListener loginListener);

    void detach();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean isInstalledApp(Context context);
}
