// Stand-in for the OpenAccount SDK's service locator.
package com.alibaba.sdk.android.openaccount;

import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;

public class OpenAccountSDK {
    private static final OpenAccountUIService UI_SERVICE = new OpenAccountUIService();

    private OpenAccountSDK() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return type == OpenAccountUIService.class ? (T) UI_SERVICE : null;
    }
}
