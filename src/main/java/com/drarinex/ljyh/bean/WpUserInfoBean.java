package com.drarinex.ljyh.bean;

/**
 * The uploader of a wallpaper (getWallpaperUploaderInfo): what the uploader dialog shows and the
 * album screen opens with.
 */
public class WpUserInfoBean {

    private String pictureSource;
    private long userId;
    private String userName;
    private String userHeadImage;
    private int userType;
    private String userSign;

    public String getPictureSource() {
        return pictureSource;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserSign() {
        return userSign;
    }
}
