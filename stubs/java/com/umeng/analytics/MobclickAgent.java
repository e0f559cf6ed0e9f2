// Stand-in for the Umeng page analytics; nothing is collected here.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO,
        MANUAL,
        LEGACY_AUTO,
        LEGACY_MANUAL
    }

    private MobclickAgent() {
    }

    /**
     * This stub keeps no mode, so the mode passed has no effect; the Umeng SDK uses it to decide
     * how pages are tracked.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
