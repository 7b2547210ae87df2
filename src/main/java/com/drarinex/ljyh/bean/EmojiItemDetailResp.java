/*
 * Holds one page of emoji results; totalCount is a primitive int, so it reads 0 rather than null
 * when never set, while the list stays null.
 */
package com.drarinex.ljyh.bean;

import java.util.List;

public class EmojiItemDetailResp {
    private int totalCount;
    private List<EmojiItemDetailBean> wallpaperListllpaper;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<EmojiItemDetailBean> getWallpaperListllpaper() {
        return wallpaperListllpaper;
    }

    public void setWallpaperListllpaper(List<EmojiItemDetailBean> wallpaperListllpaper) {
        this.wallpaperListllpaper = wallpaperListllpaper;
    }
}
