/*
 * Holds a temporary access key, secret and security token, each exposed through a getter and
 * printed in full by toString. The expiration field has no getter and appears only in the toString
 * output.
 */
package com.aliyun.log.android.sdk.core.auth;

public final class FederationToken {

    private String tempAk;
    private String tempSk;
    private String securityToken;
    private long expiration;

    public FederationToken(String tempAk, String tempSk,
                           String securityToken, long expiration) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        this.expiration = Long.MAX_VALUE;
    }

    public String getTempAk() {
        return tempAk;
    }

    public String getTempSk() {
        return tempSk;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    @Override
    public String toString() {
        return "FederationToken [tempAk=" + tempAk + ", tempSk=" + tempSk + ", securityToken=" + securityToken
                + ", expiration=" + expiration + "]";
    }
}
