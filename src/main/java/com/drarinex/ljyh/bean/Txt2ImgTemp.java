/*
 * Pairs a template class name with its TempItem list. The constructor and setList store the given
 * list reference itself, so changes made through either reference are seen by both.
 */
package com.drarinex.ljyh.bean;

import java.util.List;

public class Txt2ImgTemp {
    private String tempClassName;
    private List<Txt2ImgTempResp.TempItem> list;

    public Txt2ImgTemp(String tempClassName, List<Txt2ImgTempResp.TempItem> list) {
        this.tempClassName = tempClassName;
        this.list = list;
    }

    public List<Txt2ImgTempResp.TempItem> getList() {
        return list;
    }

    public void setList(List<Txt2ImgTempResp.TempItem> list) {
        this.list = list;
    }

    public String getTempClassName() {
        return tempClassName;
    }

    public void setTempClassName(String tempClassName) {
        this.tempClassName = tempClassName;
    }
}
