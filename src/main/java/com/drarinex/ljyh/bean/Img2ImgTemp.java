/*
 * Plain holder for one image-to-image template: ids and names, generation settings kept as
 * strings, two image strings and two timestamps. Each getter returns its field unchanged, and each
 * setter overwrites it.
 */
package com.drarinex.ljyh.bean;

public class Img2ImgTemp {

    /**
     * Boxed like delFlag and id, so an unset value is null, and unboxing it to int throws
     * NullPointerException.
     */
    private Integer confidence;
    private String controlnetModel;
    private String controlnetModule;
    /**
     * Typed as Object, like updateTime, so its runtime type depends on what was stored; check that
     * type before casting it to a date or a string.
     */
    private Object createTime;
    private Integer delFlag;
    private Integer id;
    /**
     * Kept as one opaque string; nothing in this class parses or validates it.
     */
    private String params;
    private String stableDiffusion;
    private String templateName;
    private String originalDrawing;
    private String comparisonChart;
    private Object updateTime;

    public Integer getConfidence() {
        return confidence;
    }

    public void setConfidence(Integer confidence) {
        this.confidence = confidence;
    }

    public String getControlnetModel() {
        return controlnetModel;
    }

    public void setControlnetModel(String controlnetModel) {
        this.controlnetModel = controlnetModel;
    }

    public String getControlnetModule() {
        return controlnetModule;
    }

    public void setControlnetModule(String controlnetModule) {
        this.controlnetModule = controlnetModule;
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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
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

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getOriginalDrawing() {
        return originalDrawing;
    }

    public void setOriginalDrawing(String originalDrawing) {
        this.originalDrawing = originalDrawing;
    }

    public String getComparisonChart() {
        return comparisonChart;
    }

    public void setComparisonChart(String comparisonChart) {
        this.comparisonChart = comparisonChart;
    }
}
