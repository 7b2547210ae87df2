/*
 * Holds one page of album header results: a boxed total count that stays null when unset, and a
 * list of HeadItemDetailBean entries under the field name as spelled.
 */
package com.drarinex.ljyh.bean;

import java.util.List;

public class AlbumHeadItemBean {

    private Integer totalCount;
    private List<HeadItemDetailBean> wallpaperListllpaper;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<HeadItemDetailBean> getWallpaperListllpaper() {
        return wallpaperListllpaper;
    }

    public void setWallpaperListllpaper(List<HeadItemDetailBean> wallpaperListllpaper) {
        this.wallpaperListllpaper = wallpaperListllpaper;
    }

}
