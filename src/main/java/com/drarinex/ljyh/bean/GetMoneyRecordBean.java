package com.drarinex.ljyh.bean;

/**
 * One row of the wallet's bill list (userBillFlowingWater/billList): what it was, when, and the
 * signed amount as the server writes it (e.g. "+0.88", "-0.50").
 */
public class GetMoneyRecordBean {

    private String title;
    private String createTime;
    private String money;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }
}
