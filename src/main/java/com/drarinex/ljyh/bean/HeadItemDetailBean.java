package com.drarinex.ljyh.bean;

import com.drarinex.common.bean.XWallpaper;

/**
 * An avatar item. It comes from two lists of different shapes: getwallpaperclassificationdetailsV2
 * answers wallpaper items (image, classId), getallWallpaperClassificationDetail answers moments
 * items (imageOne, categoryId); image1 and the class id are read from whichever is present.
 */
public class HeadItemDetailBean implements XWallpaper {

    private long id;
    private String btType;
    private String image;
    private String imageOne;
    private String imageTwo;
    private long classId;
    private long categoryId;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getType() {
        return btType;
    }

    @Override
    public String getImage1() {
        return image != null ? image : imageOne;
    }

    @Override
    public String getImage2() {
        return imageTwo;
    }

    @Override
    public long getClassId() {
        return classId != 0 ? classId : categoryId;
    }
}
