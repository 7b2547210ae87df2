package com.drarinex.ljyh.bean;

/**
 * An emoji item: getallWallpaperClassificationDetail answers emoji (type "emoji") in the same
 * shape as moments backgrounds.
 */
public class EmojiItemDetailBean extends MomentsItemDetailBean {
}
