package com.drarinex.ljyh.bean;

import java.util.List;

/**
 * A page of the AI generation history.
 */
public class AiImgHistoryResp {

    private List<AIImgHistoryBean> records;

    public List<AIImgHistoryBean> getRecords() {
        return records;
    }
}
