/*
 * Holds one user's profile as decoded by Gson, each field filled from the JSON key named in its
 * @SerializedName. The public fields and the getter/setter pairs read and write the same storage,
 * so both access paths stay in step. Membership is kept in two fields of different types: a
 * nullable Integer and a primitive int.
 */
package com.drarinex.common.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    @SerializedName("id")
    public long userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("headImg")
    public String headImg;
    //是否是会员
    @SerializedName("isMember")
    public Integer isMember;
    //终身会员
    @SerializedName("isPermanentMember")
    public int isPermanentMember;
    //登录类型
    @SerializedName("loginType")
    public String loginType;
    //用户描述
    @SerializedName("personalSignature")
    public String personalSignature;
    //注册类型
    @SerializedName("registType")
    public String registType;
    //是否可提现
    @SerializedName("withdrawAble")
    public String withdrawAble;

    //第三方登录平台
    @SerializedName("loginPlatform")
    public String loginPlatform;

    //支付宝账号
    @SerializedName("alipayAccount")
    public String alipayAccount;

    //真实姓名
    @SerializedName("alipayName")
    public String alipayName;

    //用户手机号
    @SerializedName("userPhone")
    public String userPhone;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Returns the boxed value unchanged, which may be null.
     */
    public Integer getIsMember() {
        return isMember;
    }

    public void setIsMember(Integer isMember) {
        this.isMember = isMember;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getRegistType() {
        return registType;
    }

    public void setRegistType(String registType) {
        this.registType = registType;
    }

    public String getWithdrawAble() {
        return withdrawAble;
    }

    public void setWithdrawAble(String withdrawAble) {
        this.withdrawAble = withdrawAble;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    //终身会员
    public int getIsPermanentMember() {
        return isPermanentMember;
    }

    public void setIsPermanentMember(int isPermanentMember) {
        this.isPermanentMember = isPermanentMember;
    }


}
