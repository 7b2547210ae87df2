package com.drarinex.ljyh.bean;

import java.util.List;

/**
 * An avatar class with its sub-classes (getallWallpaperClassificationSet). id is a long: the
 * sub-class screen reads it back with getLong("classId").
 */
public class HeadClassBean {

    private long id;
    private String className;
    private List<HeadSubClassBean> secondaryClassification;

    public long getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public List<HeadSubClassBean> getSecondaryClassification() {
        return secondaryClassification;
    }

    /**
     * A sub-class (getallWallpaperClassificationV3) with its cover image.
     */
    public static class HeadSubClassBean {
        private long classId;
        private String className;
        private String image;

        public long getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getImage() {
            return image;
        }
    }
}
