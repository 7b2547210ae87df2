package com.drarinex.ljyh.bean;

import java.util.List;

/**
 * A page of the prompt words of one class (igcModelCueWordClassInfoList).
 */
public class AiImgCueWordClassInfoResp {

    private List<AiImgCueWordClassInfo> records;

    public List<AiImgCueWordClassInfo> getRecords() {
        return records;
    }

    /**
     * A prompt word with its preview image.
     */
    public static class AiImgCueWordClassInfo {
        private String name;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
