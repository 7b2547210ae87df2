package com.drarinex.common.bean.other;

/**
 * Gson model of WeChat's OAuth access_token response; WXUserInfo is its sns/userinfo response.
 */
public class WXLoginBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public static class WXUserInfo {

        private String openid;
        private String nickname;
        /**
         * WeChat sends a number; Gson reads it into this String.
         */
        private String sex;
        private String headimgurl;
        private String unionid;

        public String getOpenid() {
            return openid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
