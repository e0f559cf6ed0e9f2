/*
 * Checks that a new alarm reaches the user as a notification and as a count on the alarm tab, and
 * that both lead back into the app. The alarm is stored before the cloud event is raised, so it
 * exists when the event arrives, and idle() lets the app's work finish before the checks.
 */
package com.ml.yunmonitord.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AlarmFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.view.TipView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Being told of a new alarm (notification and tab badge). */
public class NewAlarmTest extends AlarmTestBase {

    @Test
    public void newAlarmIsNotifiedAndCountedOnTheAlarmTab() {
        HomeAcitivty home = loggedIn();
        AlarmListTest.alarm(IPC, "Video occlusion", null);
        World.raise("/thing/events", "{\"iotId\":\"" + IPC + "\",\"identifier\":\"AlarmEvent\"}");
        idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted must carry the new-message text.
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(str(R.string.alarm_new_message), shadowOf(n).getContentText().toString());
        TipView badge = view(home, R.id.homepage_layout_alarm_label_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(1, badge.getCount());

        // the notification opens the home page of the signed-in user
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        HomeAcitivty opened = start(HomeAcitivty.class, tapped);
        waitFor(() -> top(opened) instanceof HomePageFragment);

        AlarmFragment alarms = alarmTab(home);
        // Opening the alarm tab hides the badge, and the new alarm then heads a list of three.
        assertEquals(View.GONE, badge.getVisibility());
        waitFor(() -> AlarmListTest.titles(alarms).size() == 3);
        assertEquals("Video occlusion|IPC0001|", AlarmListTest.titles(alarms).get(0));
    }
}
