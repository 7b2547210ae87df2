/*
 * Receives the WeChat SDK's callbacks and turns each response into a result before closing the
 * screen. onCreate and onNewIntent hand the incoming intent to the SDK's handleIntent, which calls
 * back into onResp on this activity. Login responses go to the listener held in the static
 * sLoginListener, which is then cleared. Every other response type sets the shared
 * CommonTags.SMALLSHARE flag.
 */
package com.drarinex.ljyh.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarinex.common.bean.other.OnLoginListener;
import com.drarinex.common.config.CommonTags;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Static, so whoever starts a login can reach the activity instance the SDK opens; it is
     * cleared after one login response, so a listener is called at most once.
     */
    static public OnLoginListener sLoginListener;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent comes first so that a later getIntent returns this intent rather than the one
        // that created the activity.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        req.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            OnLoginListener onLoginListener;

            // Only ERR_OK reaches success; any other code, such as a cancel or denial, goes to
            // error with the SDK's code and message. If no listener is set, the result is dropped.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && (onLoginListener = sLoginListener) != null) {
                onLoginListener.success(baseResp);
            } else if ((onLoginListener = sLoginListener) != null) {
                onLoginListener.error(baseResp.errCode, baseResp.errStr);
            }

            sLoginListener = null;
            // Login responses return here and never reach the errCode switch below; a mini program's does.
            finish();
            return;
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
        }

        // Every code, ERR_OK included, leaves SMALLSHARE with the same value.
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CommonTags.SMALLSHARE = "small_share";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CommonTags.SMALLSHARE = "small_share";
                break;
            case BaseResp.ErrCode.ERR_OK:
                CommonTags.SMALLSHARE = "small_share";
                break;
            default:
                CommonTags.SMALLSHARE = "small_share";
                break;
        }
        finish();
    }
}
