/*
 * Groups three per-ad counters, advType, unlockCount and viewedCount, all boxed Integers, so each
 * is null until set, and unboxing an unset one throws NullPointerException.
 */
package com.drarinex.ljyh.bean;

public class UserAdTaskBean {

    private Integer advType;
    private Integer unlockCount;
    private Integer viewedCount;

    public Integer getAdvType() {
        return advType;
    }

    public void setAdvType(Integer advType) {
        this.advType = advType;
    }

    public Integer getUnlockCount() {
        return unlockCount;
    }

    public void setUnlockCount(Integer unlockCount) {
        this.unlockCount = unlockCount;
    }

    public Integer getViewedCount() {
        return viewedCount;
    }

    public void setViewedCount(Integer viewedCount) {
        this.viewedCount = viewedCount;
    }
}
