/*
 * Carries one moments entry and adapts it to XWallpaper, so it can be handled through the same
 * interface as other wallpaper beans. The interface getters read btType, imageOne, imageTwo and
 * categoryId under the interface's names. The setters for those fields therefore also change what
 * XWallpaper callers see.
 */
package com.drarinex.ljyh.bean;

import com.drarinex.common.bean.XWallpaper;

public class MomentsItemDetailBean implements XWallpaper {

    private String btId;
    private String btType;
    private long categoryId;
    private int collectStatus;
    private int confidence;
    /**
     * Kept as a String here, whereas WallpaperItemDetailBean holds the same-named count as an int,
     * so code handling both must convert.
     */
    private String downloadCount;
    private long id;
    private String imageOne;
    private String imageTwo;
    private int isTop;
    private String operatorType;
    private String status;
    private String upload;

    public String getBtId() {
        return btId;
    }

    public void setBtId(String btId) {
        this.btId = btId;
    }

    public String getBtType() {
        return btType;
    }

    public void setBtType(String btType) {
        this.btType = btType;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getConfidence() {
        return confidence;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    /**
     * Pairs with the getId override further down, which returns this value unchanged.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getImageOne() {
        return imageOne;
    }

    public void setImageOne(String imageOne) {
        this.imageOne = imageOne;
    }

    public String getImageTwo() {
        return imageTwo;
    }

    public void setImageTwo(String imageTwo) {
        this.imageTwo = imageTwo;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    @Override
    public String getType() {
        return getBtType();
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getImage1() {
        return getImageOne();
    }

    @Override
    public String getImage2() {
        return getImageTwo();
    }


    /**
     * Maps categoryId to the interface's class id, whereas WallpaperItemDetailBean returns a
     * separate classId field.
     */
    @Override
    public long getClassId() {
        return getCategoryId();
    }
}
