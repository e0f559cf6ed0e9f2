/*
 * Credentials made from an access key ID, secret and security token, which createToken wraps in a
 * FederationToken.
 */
package com.aliyun.log.android.sdk.core.auth;

public final class StsCredentials extends Credentials {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public StsCredentials(String accessKeyId, String accessKeySecret, String securityToken) {
        // Each value is trimmed of surrounding whitespace; a null argument throws
        // NullPointerException from trim().
        this.accessKeyId = accessKeyId.trim();
        this.accessKeySecret = accessKeySecret.trim();
        this.securityToken = securityToken.trim();
    }

    public FederationToken createToken() {
        return new FederationToken(accessKeyId, accessKeySecret,
                securityToken, Long.MAX_VALUE);
    }
}
