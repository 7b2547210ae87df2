package com.drarinex.ljyh.bean;

/**
 * Temporary OSS (STS) credentials from getSecurityToken, handed to OSSUtils.config.
 */
public class OSSToken {

    private String accessKeyId;
    private String secretKeyId;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecretKeyId() {
        return secretKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
