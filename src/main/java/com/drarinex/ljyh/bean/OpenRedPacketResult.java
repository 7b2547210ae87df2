package com.drarinex.ljyh.bean;

/**
 * Has no fields, so every instance holds the same empty state.
 */
public class OpenRedPacketResult {

}
