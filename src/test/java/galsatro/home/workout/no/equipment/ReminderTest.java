/*
 * Robolectric tests for reminders, driven through the dialogs a user taps. The floating button
 * opens a time picker, its OK opens a multi-choice day list whose rows start at Sunday, and that
 * list's OK saves the reminder. Each test uses the open, add, row and count helpers, then checks
 * the list row text and the AlarmManager entries: one per chosen day, repeating weekly at the
 * chosen time. It also checks storage by reopening the screen, and the notification a fired alarm
 * posts. ReportTest.main supplies a MainActivity created after the splash.
 */
package galsatro.home.workout.no.equipment;

import static galsatro.home.workout.no.equipment.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import galsatro.home.workout.no.equipment.Reminder.ReminderActivity;
import galsatro.home.workout.no.equipment.main.MainActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Reminders added through the time and day dialogs, stored, scheduled weekly, and the alarm's notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    static ReminderActivity open(MainActivity m) {
        shadowOf(m).clickMenuItem(R.id.menu_reminders);
        // Builds ReminderActivity from the intent the menu click recorded on MainActivity.
        return Robolectric.buildActivity(ReminderActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
    }

    /** "+", the time dialog, then the day dialog with the given rows (0 = Sunday) tapped, and OK. */
    static void add(ReminderActivity r, int hour, int minute, int... days) {
        r.findViewById(R.id.fab).performClick();
        // After the button click the time dialog is the latest dialog; after its OK, the day list
        // takes its place as latest.
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(hour, minute);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lv = d.getListView();
        // Each performItemClick toggles a row of the multi-choice list, so a day given twice ends
        // unchecked: add(r, 9, 0, 2, 2) saves a reminder with no days. The view from getView only
        // serves as the clicked-view argument.
        for (int i : days) lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work, so the list and the alarms are updated before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String row(ReminderActivity r, int i) {
        ListView list = r.findViewById(R.id.listReminder);
        View v = list.getAdapter().getView(i, null, list);
        // Time and days are joined by one space, so a reminder with no days gives a trailing
        // space, as in "09:00 ".
        return text(v, R.id.txtTime) + " " + text(v, R.id.txtDays);
    }

    static int count(ReminderActivity r) {
        return ((ListView) r.findViewById(R.id.listReminder)).getAdapter().getCount();
    }

    @Test
    public void reminderIsListedStoredScheduledAndItsAlarmNotifies() {
        MainActivity m = ReportTest.main();
        ReminderActivity r = open(m);
        add(r, 7, 5, 1, 3);
        assertEquals(1, count(r));
        // Rows 1 and 3 are Monday and Wednesday, shown as "Mon Wed" after 07:05.
        assertEquals("07:05 Mon Wed", row(r, 0));

        ShadowAlarmManager am = shadowOf(r.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> alarms = am.getScheduledAlarms();
        HashSet<Integer> days = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(a.getTriggerAtMs());
            // Each alarm repeats every 7 × 86,400,000 ms, which is one week.
            assertEquals(AlarmManager.INTERVAL_DAY * 7, a.getIntervalMs());
            // Compares minutes since midnight: 07:05 is 7 × 60 + 5 = 425.
            assertEquals(7 * 60 + 5, c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE));
            days.add(c.get(Calendar.DAY_OF_WEEK));
        }
        // There is one alarm per chosen day, so two days give two alarms, and their days of the
        // week must be exactly Monday and Wednesday.
        assertEquals(2, alarms.size());
        assertEquals(new HashSet<>(Arrays.asList(Calendar.MONDAY, Calendar.WEDNESDAY)), days);

        // A fresh activity must read the saved reminder back from storage.
        ReminderActivity again = open(m);
        assertEquals(1, count(again));
        assertEquals("07:05 Mon Wed", row(again, 0));

        // Firing delivers the alarm's pending intent; the idle lets the receiver post its
        // notification.
        am.fireAlarm(alarms.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(r.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(r.getString(R.string.set_reminder), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's tap intent must start MainActivity as an activity.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(true, shadowOf(n.contentIntent).isActivityIntent());
    }

    @Test
    public void nextReminderStartsUncheckedAndKeepsEarlierAlarms() {
        ReminderActivity r = open(ReportTest.main());
        add(r, 7, 5, 1, 3);
        add(r, 18, 30, 0);
        add(r, 9, 0, 2, 2);
        // Three reminders are listed but only three alarms exist: two for Mon Wed, one for Sunday,
        // and none for the reminder whose only day was toggled off.
        assertEquals(3, count(r));
        assertEquals("07:05 Mon Wed", row(r, 0));
        // A row reading just "Sun" shows the day list did not keep the Mon and Wed checks from the
        // first add.
        assertEquals("18:30 Sun", row(r, 1));
        assertEquals("09:00 ", row(r, 2));
        assertEquals(3, shadowOf(r.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void everyDayFirstRingsWithinTheComingWeek() {
        ReminderActivity r = open(ReportTest.main());
        // Midnight on every day. Today's midnight has already passed, so the bounds below force
        // that day's first alarm to move to the following week, at most exactly seven days ahead.
        add(r, 0, 0, 0, 1, 2, 3, 4, 5, 6);
        long now = System.currentTimeMillis();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(r.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            assertTrue(a.getTriggerAtMs() > now - 1000);
            assertTrue(a.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY * 7);
        }
    }
}
