package com.drarinex.common.bean.other;

/**
 * Gson model of the QQ SDK's login response; QQUserInfoBean is its get_user_info response, with
 * the openid of the login copied in.
 */
public class QQLoginBean {

    private String access_token;
    private String expires_in;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public static class QQUserInfoBean {

        private String openid;
        private String nickname;
        private String figureurl_2;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFigureurl_2() {
            return figureurl_2;
        }
    }
}
