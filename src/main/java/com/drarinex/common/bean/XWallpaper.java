package com.drarinex.common.bean;

import java.io.Serializable;

/**
 * One wallpaper-like item (wallpaper, avatar, emoji, moments background) as the list and detail
 * screens read it. Serializable because whole lists of it travel in Intent extras.
 */
public interface XWallpaper extends Serializable {

    long getId();

    long getClassId();

    /**
     * "dynamic" marks a live wallpaper.
     */
    String getType();

    /**
     * Cover or still image URL.
     */
    String getImage1();

    /**
     * Video URL of a live wallpaper.
     */
    String getImage2();
}
