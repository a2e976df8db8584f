/*
 * Builds the home screen: a vertical list of workout plans grouped under three level headers, and
 * a weekly strip with totals for the current week. init fills the plan list and finds every view,
 * so it must run before setOnClick and initDay, which use those views. initDay reads the
 * first-day-of-week preference from the SHAREPRE store and asks DBHelper for each day's done flag
 * and done record. It then rebuilds the strip and the three totals. The edit dialog writes that
 * preference and calls initDay again, and onResume calls it too, so the week is rebuilt each time
 * the fragment resumes.
 */
package galsatro.home.workout.no.equipment.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.RecordHelper;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.Report.DayItem;
import galsatro.home.workout.no.equipment.Report.WorkOutDoneItem;
import galsatro.home.workout.no.equipment.ShowWorkout.WorkoutItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeFragment extends Fragment {

    private RecyclerView recyclerView, recyclerView_day;
    private List<WorkoutItem> listItem;
    private MainAdapter adapter;
    private DayAdapter dayAdapter;

    private ImageView imgEdit;
    private TextView txtDayPerWeek, txtNubmerWorkout, txtTotalMin, txtTotalKal;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        getActivity().setTitle(getString(R.string.app_name));
        init(view);
        setOnClick();
        initDay();
        return view;
    }

    private void setOnClick() {
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored 1 means a Monday-first week and checks radio1; 0 or any other value
                // checks radio2.
                final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
                int share_week = sharedPreferences.getInt("FIRST_DAY_WEEK", 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit, null);
                final RadioButton radio1 = mView.findViewById(R.id.radio1);
                RadioButton radio2 = mView.findViewById(R.id.radio2);
                if (share_week == 1) {
                    radio1.setChecked(true);
                    radio2.setChecked(false);
                } else {
                    radio1.setChecked(false);
                    radio2.setChecked(true);
                }
                TextView txtOK = mView.findViewById(R.id.txtOK);
                builder.setView(mView);
                final AlertDialog dialog = builder.create();
                // The transparent window background leaves only the inflated dialog_edit layout's
                // own drawing visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                txtOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only radio1 maps to 1, and anything else saves 0. commit writes the
                        // value before dismiss and initDay run, so the rebuilt strip reads the new
                        // setting.
                        int firstDayWeek = 0;
                        if (radio1.isChecked()) {
                            firstDayWeek = 1;
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("FIRST_DAY_WEEK", firstDayWeek);
                        editor.commit();
                        dialog.dismiss();
                        initDay();
                    }
                });
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        initDay();
    }

    /**
     * Recomputes the week strip and totals from scratch on every call. It creates a fresh adapter
     * each time and closes its DBHelper at the end.
     */
    private void initDay() {

        SharedPreferences pref = this.getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        int firstDayWeek = pref.getInt("FIRST_DAY_WEEK", 0);
        List<DayItem> list_date = new ArrayList<>();
        List<String> list_day = new ArrayList<>();
        RecordHelper recordHelper = new RecordHelper();
        DBHelper dbHelper = new DBHelper(getActivity());
        String[] arr = getResources().getStringArray(R.array.week_simple);
        // week_simple must hold at least seven labels, and label 0 is paired with Calendar.SUNDAY
        // below. For a Monday-first week, labels 1 to 6 come first and label 0 moves to the end.
        if (firstDayWeek == 0) {
            for (int i = 0; i < 7; i++) {
                list_day.add(arr[i]);
            }
        } else {
            for (int i = 1; i < 7; i++) {
                list_day.add(arr[i]);
            }
            list_day.add(arr[0]);
        }


        list_date.clear();
        List<WorkOutDoneItem> list_DONE = new ArrayList<>();
        // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7. In the Monday-first branch i runs
        // from 2 to 8 and the label is list_day.get(i - 2), so i = 2 (MONDAY) takes the first
        // rotated label. In the other branch i runs from 1 to 7 with list_day.get(i - 1). Each
        // calendar gets its first day of week before DAY_OF_WEEK is set, so the date is picked
        // from the current week as that calendar counts weeks.
        if (firstDayWeek == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            for (int i = 2; i < 9; i++) {
                calendar.set(Calendar.DAY_OF_WEEK, i);
                // The date string is the key for both lookups. getDoneDay gives the flag shown in
                // the strip, and getDoneWorkoutITEM gives the record summed into the totals. Both
                // loops run seven times, so list_DONE gets seven records.
                String datestr = recordHelper.getStringFromCalendar(calendar);
                boolean isDone = dbHelper.getDoneDay(datestr);
                list_DONE.add(dbHelper.getDoneWorkoutITEM(datestr));
                list_date.add(new DayItem(list_day.get(i - 2), isDone, false));
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            for (int i = 1; i < 8; i++) {
                calendar.set(Calendar.DAY_OF_WEEK, i);
                String datestr = recordHelper.getStringFromCalendar(calendar);
                boolean isDone = dbHelper.getDoneDay(datestr);
                list_DONE.add(dbHelper.getDoneWorkoutITEM(datestr));
                list_date.add(new DayItem(list_day.get(i - 1), isDone, false));
            }
        }

        // The totals run over all seven records in list_DONE, with energy kept as a double and
        // time in milliseconds.
        double totalKcal = 0;
        long miliSeconds = 0;
        int numberWorkout = 0;
        for (int i = 0; i < list_DONE.size(); i++) {
            totalKcal += list_DONE.get(i).getKcal();
            miliSeconds += list_DONE.get(i).getTotalTime();
            numberWorkout += list_DONE.get(i).getWorkoutID();
        }

        // Energy is shown with three decimals in the default locale, so 12.3456 becomes 12.346.
        String sTotalKcal = String.format("%.3f", totalKcal);
        // Milliseconds become hh:mm:ss, with hours taken modulo 24. For example, 3,723,000 ms
        // gives 1 h, 2 min and 3 s, and shows as 01:02:03.
        int seconds = (int) (miliSeconds / 1000) % 60;
        int minutes = (int) ((miliSeconds / (1000 * 60)) % 60);
        int hours = (int) ((miliSeconds / (1000 * 60 * 60)) % 24);
        String date = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        txtNubmerWorkout.setText("" + numberWorkout);
        txtTotalMin.setText(date);
        txtTotalKal.setText(sTotalKcal);
        LinearLayoutManager dayLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_day.setLayoutManager(dayLinearLayoutManager);
        DayAdapter dayAdapter = new DayAdapter(getActivity(), list_date);
        recyclerView_day.setAdapter(dayAdapter);
        // Counts the done days among the seven shown, so three done days display as 3/7.
        int num_day = 0;
        for (int i = 0; i < list_date.size(); i++) {
            if (list_date.get(i).isDone())
                num_day++;
        }
        txtDayPerWeek.setText(num_day + "/7");
        dbHelper.close();
    }

    private void init(View view) {
        listItem = new ArrayList<>();
        // Seven base ids, one per workout name. The intermediate and advanced copies add 2 and 4,
        // so the first name gets 10001, 10003 and 10005. The loops below index id by name
        // position, so arr must not hold more than seven names.
        int[] id = {10001, 10007, 10013, 10019, 10025, 20001, 20007};
        String[] arr = getResources().getStringArray(R.array.workout);
        String[] level = getResources().getStringArray(R.array.level);
        // A 24-slot list is built first. Slots 0, 8 and 16 are headers carrying the three level
        // names, and every other slot is a blank non-header placeholder for the loops below to
        // overwrite.
        for (int i = 0; i < 24; i++) {
            if (i == 0 || i == 8 || i == 16) {
                if (i == 0)
                    listItem.add(new WorkoutItem(i, level[0], true));
                else if (i == 8) listItem.add(new WorkoutItem(i, level[1], true));
                else listItem.add(new WorkoutItem(i, level[2], true));
            } else {
                listItem.add(new WorkoutItem(i, "", false));
            }
        }

        // Beginner rows fill slots 1 to arr.length, intermediate rows start at 9 and advanced rows
        // at 17. Each block passes its list slot to imgSources and rateSource, whose tables line
        // up with those slots. For example, slot 9 gets id 10003, the full1 image and rate25.
        // Seven names fill all 21 non-header slots exactly.
        for (int i = 1; i < arr.length + 1; i++) {
            WorkoutItem item = new WorkoutItem(id[i - 1], arr[i - 1] + " : " + level[0], imgSources(i), rateSource(i), "", false);
            listItem.set(i, item);
        }

        for (int i = 9; i < arr.length + 9; i++) {
            WorkoutItem item = new WorkoutItem((id[i - 9] + 2), arr[i - 9] + " : " + level[1], imgSources(i), rateSource(i), "", false);
            listItem.set(i, item);
        }
        for (int i = 17; i < arr.length + 17; i++) {
            WorkoutItem item = new WorkoutItem((id[i - 17] + 4), arr[i - 17] + " : " + level[2], imgSources(i), rateSource(i), "", false);
            listItem.set(i, item);
        }


        // MainAdapter gets getActivity() as its context and casts it to AppCompatActivity when a
        // row is tapped.
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), layoutManager1.getOrientation()));
        adapter = new MainAdapter(getActivity(), listItem);
        recyclerView.setAdapter(adapter);
        imgEdit = view.findViewById(R.id.imgEDIT);
        recyclerView_day = view.findViewById(R.id.recyclerView_DAY);
        txtDayPerWeek = view.findViewById(R.id.txtDayPerWeek);
        txtNubmerWorkout = view.findViewById(R.id.txtNumberWorkout);
        txtTotalKal = view.findViewById(R.id.txtTotalKcal);
        txtTotalMin = view.findViewById(R.id.txtTotalMin);
    }

    /**
     * Lookup table indexed by list slot: 24 entries in three blocks of eight. The 0 entries at 0,
     * 8 and 16 match the header slots and are not reached by init's loops while arr holds at most
     * seven names. An index above 23 throws IndexOutOfBoundsException.
     */
    private int imgSources(int i) {

        List<Integer> list_src = new ArrayList<>();
        list_src.add(0);
        list_src.add((R.drawable.full2));
        list_src.add((R.drawable.abs4));
        list_src.add((R.drawable.butt1));
        list_src.add((R.drawable.arm_beginner));
        list_src.add((R.drawable.leg3));
        list_src.add((R.drawable.chest4));
        list_src.add((R.drawable.back1));

        list_src.add(0);
        list_src.add((R.drawable.full1));
        list_src.add((R.drawable.abs5));
        list_src.add((R.drawable.butt2));
        list_src.add((R.drawable.arm_intermediate));
        list_src.add((R.drawable.leg2));
        list_src.add((R.drawable.chest2));
        list_src.add((R.drawable.back2));

        list_src.add(0);
        list_src.add((R.drawable.full4));
        list_src.add((R.drawable.abs1));
        list_src.add((R.drawable.butt3));
        list_src.add((R.drawable.arm_advanced));
        list_src.add((R.drawable.leg1));
        list_src.add((R.drawable.chest3));
        list_src.add((R.drawable.full3));

        return list_src.get(i);
    }

    /**
     * Same slot layout as imgSources. It gives the drawable that MainAdapter shows as each row's
     * level icon.
     */
    private int rateSource(int i) {

        List<Integer> list_src = new ArrayList<>();
        list_src.add(0);
        list_src.add((R.drawable.rate15));
        list_src.add((R.drawable.rate15));
        list_src.add((R.drawable.rate10));
        list_src.add((R.drawable.rate10));
        list_src.add((R.drawable.rate10));
        list_src.add((R.drawable.rate10));
        list_src.add((R.drawable.rate15));

        list_src.add(0);
        list_src.add((R.drawable.rate25));
        list_src.add((R.drawable.rate20));
        list_src.add((R.drawable.rate25));
        list_src.add((R.drawable.rate20));
        list_src.add((R.drawable.rate20));
        list_src.add((R.drawable.rate25));
        list_src.add((R.drawable.rate25));

        list_src.add(0);
        list_src.add((R.drawable.rate35));
        list_src.add((R.drawable.rate35));
        list_src.add((R.drawable.rate30));
        list_src.add((R.drawable.rate30));
        list_src.add((R.drawable.rate35));
        list_src.add((R.drawable.rate35));
        list_src.add((R.drawable.rate30));


        return list_src.get(i);
    }
}
