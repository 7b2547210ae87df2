package com.drarinex.ljyh.bean;

/**
 * The newest app version (getNewAppVersion). isPop 1 shows the update dialog; isForceUpdate 1
 * ends the app when it is closed (0 or null: not forced).
 */
public class VersionInfo {

    private Integer isPop;
    private Integer isForceUpdate;
    private String remark;
    private String version;
    private String apkUrl;

    public Integer getIsPop() {
        return isPop;
    }

    public Integer getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getRemark() {
        return remark;
    }

    public String getVersion() {
        return version;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
