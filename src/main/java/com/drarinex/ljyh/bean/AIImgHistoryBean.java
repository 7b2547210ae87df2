package com.drarinex.ljyh.bean;

/**
 * One generated image in the AI history list (aiUserGenerateImagHistory records).
 */
public class AIImgHistoryBean {

    private String templateName;
    private String imgUrl;

    public String getTemplateName() {
        return templateName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
