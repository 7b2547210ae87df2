/*
 * Holds one page of moments results: an int total that reads 0 when never set, and the list of
 * MomentsItemDetailBean entries, which stays null until set.
 */
package com.drarinex.ljyh.bean;

import java.util.List;

public class MomentsItemDetailResp {
    private int totalCount;
    private List<MomentsItemDetailBean> wallpaperListllpaper;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<MomentsItemDetailBean> getWallpaperListllpaper() {
        return wallpaperListllpaper;
    }

    public void setWallpaperListllpaper(List<MomentsItemDetailBean> wallpaperListllpaper) {
        this.wallpaperListllpaper = wallpaperListllpaper;
    }
}
