/*
 * Carries the template response; its single records list is the only value it exposes.
 */
package com.drarinex.ljyh.bean;

import java.util.List;

/**
 * The image-to-image templates (aiTemplateList).
 */
public class Img2ImgTempResp {

    private List<Img2ImgTemp> records;

    public List<Img2ImgTemp> getRecords() {
        return records;
    }
}
