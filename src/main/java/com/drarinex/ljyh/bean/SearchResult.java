package com.drarinex.ljyh.bean;

/**
 * A user found by searchUserByCommand. The field names are those of the user profile
 * (UserInfoBean), plus userType.
 */
public class SearchResult {

    private long id;
    private Integer userType;
    private String userName;
    private String headImg;
    private String personalSignature;

    public long getId() {
        return id;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }
}
