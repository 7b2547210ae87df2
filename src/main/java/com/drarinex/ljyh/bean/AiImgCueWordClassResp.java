package com.drarinex.ljyh.bean;

import java.util.List;

/**
 * A page of prompt-word classes (igcModelCueWordClassList).
 */
public class AiImgCueWordClassResp {

    private List<AiImgCueWordClass> records;

    public List<AiImgCueWordClass> getRecords() {
        return records;
    }

    /**
     * A prompt-word class; its id selects the class's words.
     */
    public static class AiImgCueWordClass {
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
