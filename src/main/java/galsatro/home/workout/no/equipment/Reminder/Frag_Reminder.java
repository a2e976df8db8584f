/*
 * Lists saved reminders from the "reminder" table of the "hoa.os" database and lets the user add
 * one. The floating button opens a 24-hour time picker and then a day list. The day list's OK
 * button schedules one weekly alarm per checked day, inserts the row and appends it to the list.
 * Each alarm's PendingIntent request code is idPlanCreate * 10 plus the day index 0 to 6, Sunday
 * first, which is how the cancel call finds it. The database field is opened in onCreateView,
 * closed in onDestroyView and used only for inserts; PreparelistSelect opens and closes its own
 * connection on every reload, including each onResume.
 */
package galsatro.home.workout.no.equipment.Reminder;

import android.app.AlarmManager;
import android.app.Dialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import galsatro.home.workout.no.equipment.DB.IDHelper;
import galsatro.home.workout.no.equipment.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class Frag_Reminder extends Fragment {

    private ListView listview;

    private ReminderAdapter adapter;

    /**
     * Shared with the adapter: PreparelistSelect clears and refills it in place, and the OK
     * handler appends to it.
     */
    private List<Reminder> listReminder;
    private SQLiteDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag__reminder, container, false);

        listview = view.findViewById(R.id.listReminder);

        listReminder = new ArrayList<>();
        adapter = new ReminderAdapter(listReminder, getActivity());
        listview.setAdapter(adapter);

        database = getActivity().openOrCreateDatabase("hoa.os", Context.MODE_PRIVATE, null);
        database.disableWriteAheadLogging();

        PreparelistSelect();

        XyLyFloattingButton(view);

        init(view);

        return view;
    }

    private void init(View view) {
        ImageView imgBack = view.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Reads every column by position: 0 idReminder, 1 Time, 2 hour, 3 minute, 4 to 10 the seven
     * day flags, 11 isRepeatOn. The table's column order must stay as it is, and a flag counts as
     * true only when its stored string is exactly "1".
     */
    private void PreparelistSelect() {

        SQLiteDatabase db = getActivity().openOrCreateDatabase("hoa.os", Context.MODE_PRIVATE, null);
        db.disableWriteAheadLogging();

        Cursor cursor = db.query("reminder", null, null, null, null, null, null);
        listReminder.clear();
        while (cursor.moveToNext()) {
            int idReminder = cursor.getInt(0);
            String Time = cursor.getString(1);
            String isRepeatOn = cursor.getString(11);
            int hour = cursor.getInt(2);
            int minute = cursor.getInt(3);

            boolean is = false;
            if (isRepeatOn.equals("1")) {
                is = true;
            } else {
                is = false;
            }

            List<Boolean> listDay = new ArrayList<>();
            // Columns 4 to 10 become list positions 0 to 6, the same Sunday-first order the day
            // dialog uses.
            for (int i = 4; i < 11; i++) {
                String is_Add = cursor.getString(i);
                if (is_Add.equals("1")) {
                    listDay.add(true);
                } else {
                    listDay.add(false);
                }
            }
            listReminder.add(new Reminder(idReminder, Time, listDay, is, hour, minute));
        }
        cursor.close();
        db.close();

        adapter.notifyDataSetChanged();
    }

    private void XyLyFloattingButton(View view) {

        FloatingActionButton fab = view.findViewById(R.id.fab);
        // One list of seven day flags is made per view and captured by every dialog. It is reset
        // after each save so it matches the dialog's all-unchecked start.
        final List<Boolean> listDAYCheck = new ArrayList<>();
        listDAYCheck.add(false);
        listDAYCheck.add(false);
        listDAYCheck.add(false);
        listDAYCheck.add(false);
        listDAYCheck.add(false);
        listDAYCheck.add(false);
        listDAYCheck.add(false);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new id is taken on each button press; the dialog callbacks read it later, so
                // it must be set before the picker can fire.
                idPlanCreate = new IDHelper().getID(getActivity());
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, final int selectedHour, final int selectedMinute) {

                        // The flag lets only one day dialog open at a time. It stays false until
                        // that dialog's OK, and since the dialog cannot be cancelled, OK is its
                        // only way out.
                        if (isDiaLogNOTShow) {
                            isDiaLogNOTShow = false;
                            String[] dayNames = DateFormatSymbols.getInstance(getResources().getConfiguration().locale).getWeekdays();
                            // DateFormatSymbols weekdays run from index 1 (Sunday) to 7
                            // (Saturday), so dialog position which and j - 1 below refer to the
                            // same day.
                            CharSequence[] Days = new CharSequence[]{dayNames[1], dayNames[2], dayNames[3], dayNames[4], dayNames[5], dayNames[6], dayNames[7]};
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.repeats_every)
                                    .setCancelable(false)
                                    .setMultiChoiceItems(Days, null, new DialogInterface.OnMultiChoiceClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                            if (isChecked) {
                                                listDAYCheck.set(which, true);
                                            } else {
                                                listDAYCheck.set(which, false);
                                                // Unchecking cancels any alarm under this plan's
                                                // code for that day; for plan 42 and Monday (which
                                                // 1), that code is 421.
                                                int id = (idPlanCreate*10) + which;
                                                xuLyCancelAlarm(id);
                                            }
                                        }
                                    }).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    isDiaLogNOTShow = true;

                                    ContentValues values = new ContentValues();

                                    // j runs from 1 to 7 to match both the day1 to day7 column
                                    // names and Calendar.DAY_OF_WEEK, where 1 is Sunday; list
                                    // index j - 1 holds its checked state.
                                    for (int j = 1; j < 8; j++) {

                                        if (listDAYCheck.get(j - 1)) // DA CHON
                                        {
                                            int id = (idPlanCreate*10) + j -1;
                                            xuLyScheduleAlarm(id, j, selectedHour, selectedMinute);
                                            values.put("day" + j, "1");
                                        } else {
                                            values.put("day" + j, "0");
                                        }
                                    }

                                    // Zero-padding keeps each part of the shown time at two
                                    // digits, so 7 and 5 give "07:05"; hour and minute are also
                                    // stored separately as numbers.
                                    String mHour = "";
                                    if (selectedHour < 10) {
                                        mHour = "0" + selectedHour;
                                    } else {
                                        mHour = selectedHour + "";
                                    }

                                    String mMinute = "";
                                    if (selectedMinute < 10) {
                                        mMinute = "0" + selectedMinute;
                                    } else {
                                        mMinute = selectedMinute + "";
                                    }

                                    values.put("hour", selectedHour);
                                    values.put("minute", selectedMinute);
                                    values.put("Time", mHour + ":" + mMinute);
                                    values.put("idReminder", idPlanCreate);
                                    values.put("isRepeatOn", "1");

                                    database.insert("reminder", null, values);
                                    // The new Reminder gets a copy of the flags because the shared
                                    // list is cleared on the next line.
                                    listReminder.add(new Reminder(idPlanCreate, mHour + ":" + mMinute, new ArrayList<>(listDAYCheck), true, selectedHour, selectedMinute));
                                    // the next dialog starts with no day checked
                                    Collections.fill(listDAYCheck, false);
                                    adapter.notifyDataSetChanged();

                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                        }
                    }
                }, hour, minute, true);//Yes 24 hour time
                // The positive button is routed to the dialog itself, whose TimePickerDialog click
                // handler delivers the chosen time to onTimeSet.
                mTimePicker.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.ok), mTimePicker);
                mTimePicker.setCancelable(false);
                mTimePicker.show();
                // show() returns at once, so this reload runs before any time is picked and
                // reflects the table as it was.
                PreparelistSelect();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        PreparelistSelect();
    }

    /**
     * Builds a PendingIntent with the same component and request code as the scheduled one, so
     * AlarmManager.cancel matches it; a failure is only logged.
     */
    private void xuLyCancelAlarm(int id) {
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        try {
            am.cancel(sender);
        } catch (Exception e) {
            Log.e("Loi Cancel", "AlarmManager update was not canceled. " + e.toString());
        }
    }

    /**
     * Schedules the first alarm for day j at the chosen time with seconds set to 0, then repeats
     * it every 7 days. The request code idDelete is what xuLyCancelAlarm needs to remove it later,
     * and RTC_WAKEUP wakes the device to deliver it.
     */
    private void xuLyScheduleAlarm(int idDelete, int j, int selectedHour, int selectedMinute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar.set(Calendar.MINUTE, selectedMinute);
        calendar.set(Calendar.SECOND, 0);
        // 1 = Sunday … 7 = Saturday. The date moves within the current week, and a day and time
        // already past move on to the next week.
        calendar.set(Calendar.DAY_OF_WEEK, j); // j =1 : sunday
        if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_YEAR, 7);

        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), idDelete, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // Setting an alarm with a PendingIntent equal to an existing one replaces that alarm
        // instead of adding a second.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
    }

    /**
     * Closes the connection opened in onCreateView; a new view opens it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        database.close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Set on each button press and read later by the picker and dialog callbacks.
     */
    private int idPlanCreate;
    /**
     * True while no day dialog is open; onTimeSet clears it and the dialog's OK sets it again.
     */
    private boolean isDiaLogNOTShow = true;
}
