// Stand-in for the OpenAccount SDK's session of the signed-in user.
package com.alibaba.sdk.android.openaccount.model;

public class OpenAccountSession {
    private final String userId;

    public OpenAccountSession(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
