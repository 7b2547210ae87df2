package com.drarinex.ljyh.bean;

/**
 * Has no fields: callers read only the envelope's code and message.
 */
public class GetMoneyResult {
}
