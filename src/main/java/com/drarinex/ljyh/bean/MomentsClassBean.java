package com.drarinex.ljyh.bean;

import java.util.List;

/**
 * A class of emoji or moments backgrounds (rmsWallpaperClass/getallWallpaperClassification, type
 * "emoji" or "moments_b"); classImg holds its first items, whose imageOne is the cover.
 */
public class MomentsClassBean {

    private long id;
    private String className;
    private List<MomentsItemDetailBean> classImg;

    public long getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public List<MomentsItemDetailBean> getClassImg() {
        return classImg;
    }
}
