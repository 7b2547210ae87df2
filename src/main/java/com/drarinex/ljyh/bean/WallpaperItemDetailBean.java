/*
 * Carries one wallpaper entry and exposes it through XWallpaper. getType reads btType, getImage1
 * reads image and getImage2 reads imageTwo. getClassId and getId return their own long fields. All
 * other members are plain getters and setters.
 */
package com.drarinex.ljyh.bean;

import com.drarinex.common.bean.XWallpaper;

public class WallpaperItemDetailBean implements XWallpaper {

    private String btType;
    private String bzId;
    /**
     * Stored as a String and separate from classId; getClassId never reads it.
     */
    private String categoryId;
    private long classId;
    private String className;
    private int collectStatus;
    private int confidence;//可信度
    private int downloadCount;
    private int hotFlag;
    private long id;
    private String image;//壁纸1
    private String imageTwo;//壁纸2
    private int isTop;
    private String operatorType;
    private String status;
    private String upload;

    public String getBtType() {
        return btType;
    }

    public void setBtType(String btType) {
        this.btType = btType;
    }

    public String getBzId() {
        return bzId;
    }

    public void setBzId(String bzId) {
        this.bzId = bzId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public long getClassId() {
        return classId;
    }

    /**
     * Takes an int that widens into the long field, so a class id beyond the int range cannot be
     * set through this method.
     */
    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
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

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    @Override
    public String getType() {
        return getBtType();
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * Points the interface name at the image field, so XWallpaper callers and direct callers read
     * the same value.
     */
    @Override
    public String getImage1() {
        return getImage();
    }

    @Override
    public String getImage2() {
        return getImageTwo();
    }

    /**
     * Like setClassId, this takes an int, so only values within the int range can be stored, even
     * though getId returns a long.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
}
