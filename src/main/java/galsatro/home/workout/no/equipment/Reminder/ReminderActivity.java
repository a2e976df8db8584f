/*
 * Shows the weekly reminders kept in the "reminder" table of the "hoa.os" database and lets the
 * user add one. The floating button opens a 24-hour time picker, then a non-cancelable dialog of
 * weekday checkboxes. Its OK button schedules one weekly AlarmManager broadcast to AlarmReceiver
 * per checked day, inserts the row and appends it to the list. PreparelistSelect reloads the whole
 * list from the table on create, on resume and after each button press. Alarms use request code
 * reminder id * 10 + day index (0 for Sunday to 6 for Saturday), which is also how unchecking a
 * day cancels its alarm.
 */
package galsatro.home.workout.no.equipment.Reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import galsatro.home.workout.no.equipment.Ads.AdsManager;
import galsatro.home.workout.no.equipment.DB.IDHelper;
import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderActivity extends AppCompatActivity {

    /**
     * This one list object is handed to the adapter, so PreparelistSelect clears and refills it in
     * place rather than replacing it.
     */
    private List<Reminder> listReminder;
    private ListView listview;
    private ReminderAdapter adapter;
    /**
     * Opened in onCreate, used only for the insert on OK, and closed in onDestroy;
     * PreparelistSelect opens and closes its own connection instead.
     */
    private SQLiteDatabase database;
    /**
     * Set on every button press and read later by the day dialog callbacks, both for the inserted
     * row and for the alarm request codes.
     */
    private int idPlanCreate;
    /**
     * Cleared when the day dialog opens and set again only by its OK button, so no second day
     * dialog opens while one is showing.
     */
    private boolean isDiaLogNOTShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.frag__reminder);

        caiDatConfirgution cdc = new caiDatConfirgution(this);
        cdc.okSetting();


        listview = findViewById(R.id.listReminder);

        listReminder = new ArrayList<>();
        adapter = new ReminderAdapter(listReminder, this);
        listview.setAdapter(adapter);

        database = openOrCreateDatabase("hoa.os", Context.MODE_PRIVATE, null);
        database.disableWriteAheadLogging();
        PreparelistSelect();
        XyLyFloattingButton();

        init();

        AdView mAdView = findViewById(R.id.adView);
        AdsManager adsManager = new AdsManager();
        adsManager.loadAdsBanner(this, mAdView);
    }


    private void init() {
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Cancelling works because the PendingIntent is rebuilt with the same receiver intent and
     * request code that xuLyScheduleAlarm used.
     */
    private void xuLyCancelAlarm(int id) {
        Intent intent1 = new Intent(this, AlarmReceiver.class);
        PendingIntent p = PendingIntent.getBroadcast(this, id, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        try {
            alarm.cancel(p);
        } catch (Exception e) {
            Log.e("Loi Cancel", "AlarmManager update was not canceled. " + e.toString());
        }
    }

    /**
     * _day is a Calendar.DAY_OF_WEEK value from 1 (Sunday) to 7. For example, _day 2, _hour 7 and
     * _minute 30 set Monday of the current week at 07:30:00, or of the next week once that is past.
     */
    private void xuLyScheduleAlarm(int id, int _day, int _hour, int _minute) {
        Intent intent1 = new Intent(this, AlarmReceiver.class);
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();
        calSet.set(Calendar.HOUR_OF_DAY, _hour);
        calSet.set(Calendar.MINUTE, _minute);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.DAY_OF_WEEK, _day);
        // If now is Wednesday 10:00 and _day is 2, calSet lands on this week's Monday, which is
        // before now, so seven days are added to reach next Monday.
        if (calSet.before(calNow)) calSet.add(Calendar.DAY_OF_YEAR, 7);

        PendingIntent p = PendingIntent.getBroadcast(this, id, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        // repeats weekly on the chosen day
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, p);
    }

    /**
     * Reads every row in table order and rebuilds the list. Columns are read by position, so this
     * depends on the table's column order, and each day cell and isRepeatOn cell must hold a
     * non-null string.
     */
    private void PreparelistSelect() {

        SQLiteDatabase database = openOrCreateDatabase("hoa.os", Context.MODE_PRIVATE, null);
        database.disableWriteAheadLogging();
        Cursor cursor = database.query("reminder", null, null, null, null, null, null);
        listReminder.clear();
        while (cursor.moveToNext()) {
            // Column 0 is the id, 1 the display time, 2 and 3 the hour and minute, 4 to 10 the
            // seven day flags and 11 the repeat flag.
            int idTable = cursor.getInt(0);
            String time = cursor.getString(1);
            boolean isRepeat = false;
            String isRepeatOn = cursor.getString(11);
            int hour = cursor.getInt(2);
            int minute = cursor.getInt(3);
            if (isRepeatOn.equals("1")) {
                isRepeat = true;
            }
            List<Boolean> listDay = new ArrayList<>();
            // Only the text "1" counts as true; any other value gives false.
            for (int i = 4; i < 11; i++) {
                if (cursor.getString(i).equals("1")) {
                    listDay.add(true);
                } else {
                    listDay.add(false);
                }
            }
            listReminder.add(new Reminder(idTable, time, listDay, isRepeat, hour, minute));
        }
        cursor.close();
        database.close();
        adapter.notifyDataSetChanged();
    }

    private void XyLyFloattingButton() {
        final FloatingActionButton myFab = findViewById(R.id.fab);
        // One slot per weekday, Sunday at index 0 to Saturday at index 6, in the same order as the
        // dialog items. The list is reused across button presses.
        final List<Boolean> booleen = new ArrayList<>();
        booleen.add(false);
        booleen.add(false);
        booleen.add(false);
        booleen.add(false);
        booleen.add(false);
        booleen.add(false);
        booleen.add(false);

        myFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A new id is taken on each press, even if the user never confirms the dialog.
                idPlanCreate = new IDHelper().getID(ReminderActivity.this);

                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePickerDialog = new TimePickerDialog(ReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker, final int selectedHour, final int selectedMinute) {


                        if (isDiaLogNOTShow) {
                            isDiaLogNOTShow = false;
                            // the day list opens with nothing checked
                            for (int i = 0; i < booleen.size(); i++) {
                                booleen.set(i, false);
                            }
                            String[] names = DateFormatSymbols.getInstance(getResources().getConfiguration().locale).getWeekdays();
                            // getWeekdays has an empty entry at index 0, and indexes 1 to 7 match
                            // Calendar.SUNDAY to Calendar.SATURDAY. Index i here therefore lines
                            // up with booleen index i and with DAY_OF_WEEK i + 1.
                            final CharSequence[] days = {names[1], names[2], names[3], names[4], names[5], names[6], names[7]};
                            new AlertDialog.Builder(ReminderActivity.this).setTitle(R.string.repeats_every).setCancelable(false)
                                    .setMultiChoiceItems(days, null,
                                            new DialogInterface.OnMultiChoiceClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i, boolean isAdd) {
                                                    // Only unchecking cancels anything. For a new id, no
                                                    // alarm has been scheduled yet, so the cancel
                                                    // matches nothing unless that request code is
                                                    // already in use.
                                                    if (isAdd) {
                                                        booleen.set(i, true);
                                                    } else {
                                                        booleen.set(i, false);
                                                        // alarm request code: reminder id * 10 + day index
                                                        xuLyCancelAlarm((idPlanCreate * 10) + i);
                                                    }

                                                }
                                            })

                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            isDiaLogNOTShow = true;
                                            ContentValues cv = new ContentValues();
                                            // Example: id 3 with Monday checked gives booleen
                                            // index 1, request code 31, DAY_OF_WEEK 2 and column
                                            // day2 set to "1".
                                            for (int i = 1; i < 8; i++) {
                                                if (booleen.get(i - 1)) {
                                                    xuLyScheduleAlarm((idPlanCreate * 10) + i - 1, i,
                                                            selectedHour, selectedMinute);
                                                    cv.put("day" + i, "1");
                                                } else {
                                                    cv.put("day" + i, "0");
                                                }
                                            }
                                            // Pads each part to two digits, so 7 and 5 become
                                            // "07:05".
                                            String preMuiteHour = "" + selectedHour;
                                            String preMuiteMinute = "" + selectedMinute;
                                            if (selectedHour < 10) {
                                                preMuiteHour = "0" + selectedHour;
                                            }
                                            if (selectedMinute < 10) {
                                                preMuiteMinute = "0" + selectedMinute;
                                            }

                                            cv.put("hour", selectedHour);
                                            cv.put("minute", selectedMinute);
                                            cv.put("Time", preMuiteHour + ":" + preMuiteMinute);
                                            cv.put("idReminder", idPlanCreate);
                                            // New rows are always stored as repeating.
                                            cv.put("isRepeatOn", "1");

                                            database.insert("reminder", null, cv);
                                            // The copy keeps the saved reminder's days fixed when
                                            // booleen is reset on the next press.
                                            listReminder.add(new Reminder(idPlanCreate, preMuiteHour + ":" + preMuiteMinute, new ArrayList<>(booleen), true, selectedHour, selectedMinute));
                                            adapter.notifyDataSetChanged();

                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        }
                    }
                }, hour, minute, true);//Yes 24 hour time
                // The positive button is set to the dialog itself, so pressing it goes through the
                // dialog's own click handling, which calls onTimeSet.
                mTimePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), mTimePickerDialog);
                mTimePickerDialog.setCancelable(false);
                mTimePickerDialog.show();

                // The dialogs do not block, so this reload runs before the user has picked
                // anything. The new reminder reaches the list later, through the direct add on OK.
                PreparelistSelect();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so rows changed elsewhere show up here.
        PreparelistSelect();
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate. The connections opened by PreparelistSelect
        // are already closed by the time it returns.
        database.close();
        super.onDestroy();
    }


}
