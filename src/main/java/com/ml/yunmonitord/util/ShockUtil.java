/*
 * Triggers a short device vibration through the system vibrator service: a one-shot on/off
 * pattern, then a single 60 ms pulse.
 */
package com.ml.yunmonitord.util;

import android.content.Context;
import android.os.Vibrator;

public class ShockUtil {
	// 短震
	public static void shortShock(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = { 100, 10, 100, 100 }; // OFF/ON/OFF/ON...
		vibrator.vibrate(pattern, -1);// 不重复
		vibrator.vibrate(60);// 震动的时间
	}
}
