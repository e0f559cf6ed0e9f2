// Stand-in for the IoT SDK's sign-in: authCodeLogin takes a one-time code that the vendor backend
// issued (standin.World.issueAuthCode) and signs the session in; callbacks on the main thread.
package com.aliyun.iot.aep.sdk.login;

import com.aliyun.iot.aep.sdk.login.data.UserInfo;

import standin.MainThread;
import standin.World;

public class LoginBusiness {
    public static final int CODE_INVALID = 401;

    private LoginBusiness() {
    }

    public static void authCodeLogin(final String authCode, final ILoginCallback callback) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (World.get().login(authCode)) {
                    if (callback != null) callback.onLoginSuccess();
                } else if (callback != null) {
                    callback.onLoginFailed(CODE_INVALID, "auth code is invalid or used");
                }
            }
        });
    }

    public static boolean isLogin() {
        return World.get().session() != null;
    }

    /** The signed-in user's profile, or null when nobody is signed in. */
    public static UserInfo getUserInfo() {
        World w = World.get();
        synchronized (w) {
            World.Account a = w.session();
            if (a == null) return null;
            UserInfo info = new UserInfo();
            info.userId = a.userId;
            info.openId = a.identityId;
            info.userNick = a.nickname;
            info.userAvatarUrl = a.avatar;
            if (a.account != null && a.account.contains("@")) {
                info.userEmail = a.account;
            } else {
                info.userPhone = a.account;
            }
            return info;
        }
    }

    public static void logout(final ILogoutCallback callback) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                World.get().logout();
                if (callback != null) callback.onLogoutSuccess();
            }
        });
    }
}
