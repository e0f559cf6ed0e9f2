/*
 * Sends a handled exception, message prefixed with "*", to Bugly crash reporting and silently
 * ignores any failure.
 */
package com.ml.yunmonitord.util;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportBuglyUtil {
    public static void crashReport(String string) {
        try {
            CrashReport.postCatchedException(new Exception("*"+string));
        } catch (Exception e) {
        }
    }
}
