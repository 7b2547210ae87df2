package com.drarinex.ljyh.bean;

/**
 * A top-level wallpaper class (getAllWallpaperClassificationParent): one tab of the home screen.
 */
public class WallpaperClassBean {

    private long id;
    private String className;

    public long getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }
}
