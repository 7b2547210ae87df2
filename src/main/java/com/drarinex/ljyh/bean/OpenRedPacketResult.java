package com.drarinex.ljyh.bean;

/**
 * What opening the red packet credited, as the server writes the amount (e.g. "0.88").
 */
public class OpenRedPacketResult {

    private String money;

    public String getMoney() {
        return money;
    }
}
