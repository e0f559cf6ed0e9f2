// Stand-in for the OpenAccount SDK's account UI service: profile changes of the signed-in user
// ("displayName", "avatarUrl") kept on the account in standin.World.
package com.alibaba.sdk.android.openaccount.ui;

import android.content.Context;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;

import java.util.Map;

import standin.MainThread;
import standin.World;

public class OpenAccountUIService {
    public static final int NOT_SIGNED_IN = 10003;

    public void updateProfile(Context context, final Map<String, Object> attributes, final LoginCallback callback) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                World w = World.get();
                String userId = null;
                synchronized (w) {
                    World.Account a = w.session();
                    if (a != null && !w.sessionExpired) {
                        if (attributes != null && attributes.containsKey("displayName")) {
                            a.nickname = String.valueOf(attributes.get("displayName"));
                        }
                        if (attributes != null && attributes.containsKey("avatarUrl")) {
                            a.avatar = String.valueOf(attributes.get("avatarUrl"));
                        }
                        userId = a.userId;
                    }
                }
                if (callback == null) return;
                if (userId != null) {
                    callback.onSuccess(new OpenAccountSession(userId));
                } else {
                    callback.onFailure(NOT_SIGNED_IN, "not signed in");
                }
            }
        });
    }
}
