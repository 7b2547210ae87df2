/*
 * Holds the text-to-image template lists. magicModel and styleModel belong to each instance and
 * are set through setters. ratioModel is a static list shared by every instance and filled at
 * class load with three fixed size presets. TempItem is the entry type for all three lists.
 */
package com.drarinex.ljyh.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Txt2ImgTempResp {

    private List<TempItem> magicModel;
    private List<TempItem> styleModel;
    /**
     * Public and mutable: anything added here, or swapped in through setRatioModel, is seen by
     * every caller for the rest of the process.
     */
    public static List<TempItem> ratioModel = new ArrayList<TempItem>();

    static {
        // The presets are 640x1280 (height twice width), 1280x640 (width twice height) and
        // 1280x1280 (square); templateName, width and height are the only fields set on them, so
        // all their other getters return null.
        TempItem tallItem = new TempItem();
        tallItem.setTemplateName("长图");
        tallItem.setWidth(640);
        tallItem.setHeight(1280);

        TempItem wideItem = new TempItem();
        wideItem.setTemplateName("横图");
        wideItem.setWidth(1280);
        wideItem.setHeight(640);

        TempItem squareItem = new TempItem();
        squareItem.setTemplateName("方图");
        squareItem.setWidth(1280);
        squareItem.setHeight(1280);

        // Added as tall, square, wide rather than in declaration order, so index 1 is the square
        // preset and index 2 the wide one.
        ratioModel.add(tallItem);
        ratioModel.add(squareItem);
        ratioModel.add(wideItem);
    }

    public static List<TempItem> getRatioModel() {
        return ratioModel;
    }

    /**
     * Replaces the shared reference; the built-in presets are gone unless the new list holds them.
     */
    public static void setRatioModel(List<TempItem> ratioModel) {
        Txt2ImgTempResp.ratioModel = ratioModel;
    }

    public List<TempItem> getMagicModel() {
        return magicModel;
    }

    public void setMagicModel(List<TempItem> magicModel) {
        this.magicModel = magicModel;
    }

    public List<TempItem> getStyleModel() {
        return styleModel;
    }

    public void setStyleModel(List<TempItem> styleModel) {
        this.styleModel = styleModel;
    }

    /**
     * Java serialization of an entry succeeds only if the values held in createTime and updateTime
     * are themselves serializable, since both fields are typed as Object.
     */
    public static class TempItem implements Serializable {
        private Integer confidence;
        private Object createTime;
        private Integer delFlag;
        private String effectDrawing;
        private Integer id;
        private Integer isDisplay;
        private String param;
        private String stableDiffusion;
        private String templateName;
        private Integer type;
        private Object updateTime;
        /**
         * Boxed, so entries that never had a size set return null here, and unboxing that null
         * throws NullPointerException.
         */
        private Integer width;
        private Integer height;

        public Integer getConfidence() {
            return confidence;
        }

        public void setConfidence(Integer confidence) {
            this.confidence = confidence;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public String getEffectDrawing() {
            return effectDrawing;
        }

        public void setEffectDrawing(String effectDrawing) {
            this.effectDrawing = effectDrawing;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(Integer isDisplay) {
            this.isDisplay = isDisplay;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getStableDiffusion() {
            return stableDiffusion;
        }

        public void setStableDiffusion(String stableDiffusion) {
            this.stableDiffusion = stableDiffusion;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }
    }


}
