/*
 * Plain bean holding one Aliyun account user's profile: ids, app key, nickname, tenant, login
 * source, status and three timestamps. It has only getters and setters, with no validation or
 * conversion. Strings stay null and longs stay 0 until set.
 */
package com.ml.yunmonitord.model;

public class AliyunUserInfoBean {

    private String scopeId;
    /**
     * gmtModified, gmtCreate and lastLoginTime are stored as raw longs. This class does not
     * interpret or convert them, so their unit is whatever the supplier of the values uses.
     */
    private long gmtModified;
    /**
     * loginId and identityId are separate fields, each set independently; nothing here links or
     * checks them against each other.
     */
    private String loginId;
    private String createAppKey;
    private String nickName;
    private long gmtCreate;
    private long lastLoginTime;
    private String identityId;
    private String tenantId;
    private String loginSource;
    /**
     * Status is stored as free text; no set of allowed values is enforced.
     */
    private String status;

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getCreateAppKey() {
        return createAppKey;
    }

    public void setCreateAppKey(String createAppKey) {
        this.createAppKey = createAppKey;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(String loginSource) {
        this.loginSource = loginSource;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
