/*
 * Runs a QQ login through the Tencent SDK and reports to one OnLoginListener either the fetched QQ
 * profile or an error code and message. login() stores the context and listener, logs out any old
 * session and starts the SDK login with mListener. The SDK's result must be passed back through
 * onActivityResult, which hands it to mListener. On success mListener parses the token JSON, sets
 * the token and openid on the shared Tencent instance, then requests the profile and adds the
 * openid to it before calling success. After detach() clears the context, listener and instance,
 * later callbacks reach no listener.
 */
package com.drarinex.common.bean.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

public class QQLogin implements IOtherLogin {
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    private Tencent mTencent;
    private Context mContext;
    private OnLoginListener loginListener;

    public static final String AUTHORITIES = "com.drarinex.ljyh.fileprovider";

    public Tencent getTencent(){
        return mTencent;
    }

    public DefaultUiListener mListener = new DefaultUiListener() {

        @Override
        public void onComplete(Object object) {
            // With no listener, for example after detach, the result is dropped before any
            // parsing.
            if (loginListener==null) return;


            // Recreates the instance when it is null, using the context stored by login.
            if (mTencent==null){
                mTencent=Tencent.createInstance(APP_ID,mContext,AUTHORITIES);
            }

            Gson gson=new Gson();

            // The SDK's login result prints as JSON; it is parsed into QQLoginBean to get the
            // access token, expiry and openid.
            QQLoginBean qqLoginBean=gson.fromJson(object.toString(),QQLoginBean.class);

            // Token and openid are set before getQQToken is read below, so the token handed to
            // UserInfo carries them.
            mTencent.setAccessToken(qqLoginBean.getAccess_token(),qqLoginBean.getExpires_in());
            mTencent.setOpenId(qqLoginBean.getOpenid());

            //获取用户信息
            UserInfo info=new UserInfo(mContext,mTencent.getQQToken());

            info.getUserInfo(new DefaultUiListener(){
                @Override
                public void onComplete(Object object) {
                    if (loginListener!=null){
                        Gson gson2=new Gson();
                        QQLoginBean.QQUserInfoBean qqUserInfoBean=gson2.fromJson(object.toString(),QQLoginBean.QQUserInfoBean.class);
                        // The openid from the login result is copied onto the profile so the
                        // listener gets both in one object.
                        qqUserInfoBean.setOpenid(qqLoginBean.getOpenid());
                        loginListener.success(qqUserInfoBean);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    if (loginListener!=null){
                        loginListener.error(uiError.errorCode,uiError.errorMessage);
                    }
                }
            });

        }

        @Override
        public void onError(UiError uiError) {
            if (loginListener!=null){
                loginListener.error(uiError.errorCode,uiError.errorMessage);
            }
        }
    };


    @Override
    public void init(Context context) {
        Tencent.setIsPermissionGranted(true, Build.MODEL);
        mTencent=Tencent.createInstance(APP_ID,context,AUTHORITIES);
    }

    @Override
    public void login(Context context, OnLoginListener loginListener) {

            if (mTencent == null) {
                Tencent.setIsPermissionGranted(true, Build.MODEL);
                mTencent = Tencent.createInstance(APP_ID, context.getApplicationContext(), AUTHORITIES);
            }

            mContext=context;
            this.loginListener=loginListener;

            // Clearing the stored session first means isSessionValid is normally false here, so a
            // fresh login starts on each call.
            mTencent.logout(context);
            if (!mTencent.isSessionValid()) {
                HashMap<String, Object> params = new HashMap<>(2);
                params.put(Constants.KEY_SCOPE, "all");
                params.put(Constants.KEY_QRCODE, false);
                // The cast requires context to be an Activity; any other Context type throws
                // ClassCastException. The params ask for scope "all" and turn off QR-code login.
                mTencent.login((Activity) context, mListener, params);

            }

    }

    @Override
    public void detach() {
        mContext=null;
        loginListener=null;
        if (mTencent!=null){
            mTencent=null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SDK 登录相关的请求码
        if (requestCode == 11101||
                requestCode == 10102) {
            // Only the two request codes checked above are forwarded; any other result is ignored
            // by this class.
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
    }

    /**
     * 当前设备是否安装应用
     */
    @Override
    public boolean isInstalledApp(Context context) {
        // May run before init or after detach, so it creates the instance itself before the
        // install check.
        if (mTencent == null) {
            init(context);
        }
        return mTencent.isQQInstalled(context);
    }

}
