/*
 * Shows a workout report for one week at a time, or for a chosen date range: a strip of day cells,
 * totals for workouts, time and kcal, and a list of finished workouts. The week field is the
 * shared state. onCreate sets it from the current date, and the previous and next arrows move it
 * by one. Each move rebuilds a Calendar for that week and runs setSelectWeek, then initDay, then
 * loadDataToRecyclerView. The range dialog keeps its two bounds in SharedPreferences "SHAREPRE"
 * under s_dmy and e_dmy. Its OK button reads them back in showDataOnDateSelect, which fills the
 * same views from loadRecyclerViewWithStart_EndDate.
 */
package galsatro.home.workout.no.equipment.Report;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.RecordHelper;
import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.ui.home.DayAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReportActivity extends AppCompatActivity {
    /**
     * Replaced as a whole on every load, and each load builds a new adapter around it rather than
     * changing the old list in place.
     */
    private List<WorkOutDoneItem> listItem;
    private RecyclerView recyclerView,recyclerView_day;
    private WorkOutReportAdapter adapter;
    private ImageView imgEdit;
    /**
     * txtWeekRange and txtWeekSelect are looked up by the same id in init, so the range text is
     * shown on the view whose click opens the date-range dialog.
     */
    private TextView txtDayPerWeek,txtNubmerWorkout,txtTotalMin,txtTotalKal,txtWeekSelect,txtWeekRange,txtWeekGoal;
    private LinearLayout linSecond;
    /**
     * Week number used in week mode. It can run past the year's range; set on a lenient Calendar,
     * such a value rolls into the neighbouring year.
     */
    private int week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        caiDatConfirgution c= new caiDatConfirgution(this);
        c.okSetting();
        // init has to come before setOnClick and setSelectWeek, because both use views that init
        // finds.
        init();
        Calendar c2= Calendar.getInstance();
        week = c2.get(c2.WEEK_OF_YEAR);
        // In late December that is week 1 of the next year; count on from this year's week 1.
        Calendar c4 = Calendar.getInstance();
        c4.set(c4.WEEK_OF_YEAR, week);
        week += Math.round((c2.getTimeInMillis() - c4.getTimeInMillis()) / (double) DateUtils.WEEK_IN_MILLIS);

        setOnClick();

        // The same Calendar goes to setSelectWeek and then to initDay. setSelectWeek leaves it at
        // the week's last day, and initDay only resets DAY_OF_WEEK, so both work on the same week.
        Calendar selectCalndar= Calendar.getInstance();

        setSelectWeek(selectCalndar);
        initDay(selectCalndar);

        //add default data to recycler
        loadDataToRecyclerView(week);

    }

    /**
     * Writes the week shown by selectCalndar twice: with the stored full pattern into
     * txtWeekRange, and as a short day-and-month form into txtWeekGoal. The calendar is moved as a
     * side effect.
     */
    private void setSelectWeek(Calendar selectCalndar) {

        SharedPreferences pre= getSharedPreferences("SHAREPRE",MODE_PRIVATE);
        String str = pre.getString("isDDMMYYYY", "dd/MM/yyyy");
        // 1 means weeks start on Monday; 0 (the default) or any other value means Sunday.
        int FIRST_DAY_WEEK = pre.getInt("FIRST_DAY_WEEK", 0);
        SimpleDateFormat sdf= new SimpleDateFormat(str);
        String pattern = "MM/dd";
        // Only the exact stored pattern "dd/MM/yyyy" gives the day-first short form; any other
        // stored pattern gives month-first.
        if(str.equals("dd/MM/yyyy"))
        {
            pattern = "dd/MM";
        }
        SimpleDateFormat sdf2= new SimpleDateFormat(pattern);
        // The locale's week is resolved first; the app's first day then picks the days around it.
        selectCalndar.setTimeInMillis(selectCalndar.getTimeInMillis());
        // With the first day fixed, setting DAY_OF_WEEK moves within that week as the app counts
        // it, rather than the locale's week.
        selectCalndar.setFirstDayOfWeek(FIRST_DAY_WEEK==1 ? selectCalndar.MONDAY : selectCalndar.SUNDAY);
        // Set day is monday ---> sunday

        if(FIRST_DAY_WEEK==1)
        {
            selectCalndar.set(selectCalndar.DAY_OF_WEEK,selectCalndar.MONDAY);
            String start = sdf.format(selectCalndar.getTime())+" - ";
            String start2 = sdf2.format(selectCalndar.getTime())+" - ";
            // Going to Saturday and adding one day ends the range on the Sunday after that Monday.
            // Example: Monday the 6th, then Saturday the 11th, then Sunday the 12th.
            selectCalndar.set(selectCalndar.DAY_OF_WEEK,selectCalndar.SATURDAY);
            selectCalndar.add(selectCalndar.DAY_OF_MONTH,1);
            String last = sdf.format(selectCalndar.getTime());

            String last2 = sdf2.format(selectCalndar.getTime());
            start=start+last;
            start2=start2+last2;

            txtWeekRange.setText(start);
            txtWeekGoal.setText(start2);
        }
        else
        {
            //SUNDAY monday ....

            selectCalndar.set(selectCalndar.DAY_OF_WEEK,selectCalndar.SUNDAY);
            // In Sunday-first mode, Saturday falls in the same week after Sunday, so no extra day
            // is added. Example: Sunday the 5th to Saturday the 11th.
            String start = sdf.format(selectCalndar.getTime())+" - ";
            String start2 = sdf2.format(selectCalndar.getTime())+" - ";
            selectCalndar.set(selectCalndar.DAY_OF_WEEK,selectCalndar.SATURDAY);
            String last = sdf.format(selectCalndar.getTime());
            String last2 = sdf2.format(selectCalndar.getTime());
            start=start+last;
            start2=start2+last2;

            txtWeekRange.setText(start);
            txtWeekGoal.setText(start2);
        }

    }

    private void setOnClick() {
        ImageView imgPrevious = findViewById(R.id.imgPrevious);
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts from a fresh Calendar for now and sets only WEEK_OF_YEAR.
                // Going below 1 therefore lands in the previous year, for example week 0 gives
                // that year's last week.
                week--;

                Calendar c2 = Calendar.getInstance();
                c2.set(c2.WEEK_OF_YEAR,week);

                setSelectWeek(c2);
                initDay(c2);

                loadDataToRecyclerView(week);

            }
        });

        ImageView imgNext = findViewById(R.id.imgNext);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the previous arrow, one week later; it also leaves any range mode, since
                // the week loaders overwrite the list, strip and texts.
                week++;
                Calendar c3 = Calendar.getInstance();
                c3.set(c3.WEEK_OF_YEAR,week);

                setSelectWeek(c3);
                initDay(c3);
                loadDataToRecyclerView(week);
            }
        });

        txtWeekSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeekSelectDialog();
            }

            // Builds the range dialog. Both bounds are first reset to the moment it opens, so a
            // bound the user does not pick means today.
            private void showWeekSelectDialog() {
                SharedPreferences pre= getSharedPreferences("SHAREPRE",MODE_PRIVATE);

                String str = pre.getString("isDDMMYYYY", "dd/MM/yyyy");
                int FIRST_DAY_WEEK = pre.getInt("FIRST_DAY_WEEK", 0);
                SimpleDateFormat sdf= new SimpleDateFormat(str);
                Calendar c= Calendar.getInstance();

                SharedPreferences.Editor edit = pre.edit();
                edit.putLong("s_dmy",c.getTimeInMillis());
                edit.putLong("e_dmy",c.getTimeInMillis());
                edit.commit();

                AlertDialog.Builder builder = new AlertDialog.Builder(ReportActivity.this);
                View view = LayoutInflater.from(ReportActivity.this).inflate(R.layout.dialog_selectdate, null);

                final TextView txtStartDate = view.findViewById(R.id.txtStartDate);
                txtStartDate.setText(sdf.format(c.getTime()));
                txtStartDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDigLog();
                    }

                    // Opens a date picker over the range dialog; its OK writes the start bound to
                    // s_dmy and shows the new date.
                    private void showDigLog() {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(ReportActivity.this);
                        View view2 = LayoutInflater.from(ReportActivity.this).inflate(R.layout.datepicker_selected_layout, null);
                        builder2.setView(view2);
                        final AlertDialog dialogDate = builder2.create();
                        // The window's own background is cleared, so only the inflated layout is
                        // drawn.
                        dialogDate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogDate.show();
                        TextView txtOk = view2.findViewById(R.id.txtOKDate);

                        TextView txtTiltle = view2.findViewById(R.id.txtTitle);
                        txtTiltle.setText(getString(R.string.start_date));

                        final DatePicker datePicker = view2.findViewById(R.id.datePicker);
                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int day = datePicker.getDayOfMonth();
                                // DatePicker months count from 0, the same as Calendar.MONTH, so
                                // the value is passed on unchanged.
                                int month = datePicker.getMonth();
                                int year = datePicker.getYear();
                                // Only the date fields change; the time of day stays that of the
                                // moment the dialog opened, the same for both bounds, so the day
                                // count in loadRecyclerViewWithStart_EndDate is whole days.
                                Calendar c2 = (Calendar) c.clone();
                                // set only records the field, and the time is worked out once at
                                // getTimeInMillis. Setting day 31 before the month therefore
                                // cannot spill into the month after the one held before.
                                c2.set(c2.DATE, day);
                                c2.set(c2.MONTH, month);
                                c2.set(c2.YEAR, year);
                                //save to pre
                                SharedPreferences.Editor edit = pre.edit();
                                edit.putLong("s_dmy",c2.getTimeInMillis());
                                // commit writes synchronously, so the range dialog's OK later
                                // reads the value just stored.
                                edit.commit();

                                String td = sdf.format(c2.getTime());
                                txtStartDate.setText(td);
                                dialogDate.dismiss();

                            }
                        });
                    }
                });

                final TextView txtEndDate = view.findViewById(R.id.txtEndDate);
                txtEndDate.setText(sdf.format(c.getTime()));
                txtEndDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog2();
                    }

                    // Mirror of the start picker, writing the end bound to e_dmy.
                    private void showDialog2() {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(ReportActivity.this);
                        View view2 = LayoutInflater.from(ReportActivity.this).inflate(R.layout.datepicker_selected_layout, null);
                        builder2.setView(view2);
                        final AlertDialog dialogDate = builder2.create();
                        dialogDate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogDate.show();
                        TextView txtOk = view2.findViewById(R.id.txtOKDate);

                        TextView txtTiltle = view2.findViewById(R.id.txtTitle);
                        txtTiltle.setText(getString(R.string.end_date));

                        final DatePicker datePicker = view2.findViewById(R.id.datePicker);

                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int day = datePicker.getDayOfMonth();
                                int month = datePicker.getMonth();
                                int year = datePicker.getYear();
                                // Same as the start date: the time of day is taken from when the
                                // dialog opened.
                                Calendar c2 = (Calendar) c.clone();
                                c2.set(c2.DATE, day);
                                c2.set(c2.MONTH, month);
                                c2.set(c2.YEAR, year);


                                //save to pre
                                SharedPreferences.Editor edit = pre.edit();
                                edit.putLong("e_dmy",c2.getTimeInMillis());
                                edit.commit();
                                String td = sdf.format(c2.getTime());
                                txtEndDate.setText(td);

                                dialogDate.dismiss();

                            }
                        });
                    }
                });

                builder.setView(view);
                final AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView txtOk = view.findViewById(R.id.txtOK);
                // The OK button reads both bounds back from preferences rather than from the text
                // views.
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //load recycler view to date selected
                        showDataOnDateSelect();
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
    }

    /**
     * Checks the stored range and, if valid, loads it and writes its start and end into both range
     * texts, in the same full and short forms setSelectWeek uses.
     */
    private void showDataOnDateSelect() {
        SharedPreferences pre = getSharedPreferences("SHAREPRE", MODE_PRIVATE);

        Calendar c3= Calendar.getInstance();
        long start=pre.getLong("s_dmy",c3.getTimeInMillis());
        // If a key is missing, now is used for that bound.
        long end=pre.getLong("e_dmy",c3.getTimeInMillis());
        String str = pre.getString("isDDMMYYYY", "dd/MM/yyyy");
        SimpleDateFormat sd = new SimpleDateFormat(str);
        String pattern = "MM/dd";
        if(str.equals("dd/MM/yyyy"))
        {
            pattern = "dd/MM";
        }
        SimpleDateFormat sdf2= new SimpleDateFormat(pattern);


        // Equal bounds are allowed and give a one-day range. A start after the end only shows a
        // message and leaves the views as they were.
        if (start>end)
        {
            Toast.makeText(this,getString(R.string.date_select_error),Toast.LENGTH_SHORT).show();
        }
        else
        {
            loadRecyclerViewWithStart_EndDate(start,end);

            c3.setTimeInMillis(start);
            String start2 = sd.format(c3.getTime())+" - ";
            String start3 = sdf2.format(c3.getTime())+" - ";
            c3.setTimeInMillis(end);
            String last = sd.format(c3.getTime());
            String last3 = sdf2.format(c3.getTime());
            start2=start2+last;
            start3=start3+last3;

            txtWeekRange.setText(start2);
            txtWeekGoal.setText(start3);

        }




    }

    /**
     * Fills only the workout list for the week. The strip and totals come from initDay, which
     * every caller runs first.
     */
    private void loadDataToRecyclerView(int week) {
        SharedPreferences pre= getSharedPreferences("SHAREPRE",MODE_PRIVATE);
        String str = pre.getString("isDDMMYYYY", "dd/MM/yyyy");
        int FIRST_DAY_WEEK = pre.getInt("FIRST_DAY_WEEK", 0);
        DBHelper helper= new DBHelper(this);
        listItem = helper.getListWorkoutDone(week,FIRST_DAY_WEEK);
        helper.close();
        adapter= new WorkOutReportAdapter(this,listItem);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Lists the workouts between start and end, sums their kcal and time into the header, and
     * builds one strip cell per calendar day from start to end.
     */
    private void loadRecyclerViewWithStart_EndDate(long start, long end) {
        DBHelper helper= new DBHelper(this);
        listItem = helper.getListWorkoutWithLongStartEnd(start,end);
        adapter= new WorkOutReportAdapter(this,listItem);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        // Number of workouts is the number of rows returned for the range.
        txtNubmerWorkout.setText(""+listItem.size());
        //header data

        double sumKCAL=0;
        long sumTIME=0;
        for(int i=0;i<listItem.size();i++)
        {
            sumKCAL=sumKCAL+listItem.get(i).getKcal();
            sumTIME=sumTIME+listItem.get(i).getTotalTime();

        }
        // add caculat to kcal cal
        String as =String.format("%.3f",sumKCAL);
        int seconds = (int) (sumTIME / 1000) % 60 ;
        int minutes = (int) ((sumTIME / (1000*60)) % 60);
        // Milliseconds go to hours, minutes and seconds with no cap on hours. For example,
        // 3,723,000 ms gives 01:02:03 and 90,000,000 ms gives 25:00:00.
        int hours   = (int) (sumTIME / (1000*60*60));
        final String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);


        txtTotalMin.setText(timeString);
        txtTotalKal.setText(as);
        // Shows the summary section, which range mode fills in.
        linSecond.setVisibility(View.VISIBLE);


        //days done
        Calendar start2=Calendar.getInstance();
        start2.setTimeInMillis(start);
        Calendar end2= Calendar.getInstance();
        end2.setTimeInMillis(end);
        long lengthTime = end - start;
        int hours2   = (int) TimeUnit.HOURS.convert(lengthTime, TimeUnit.MILLISECONDS);
        int numberDayChange= (hours2+1);
        // The span goes to whole hours, then one is added and the result divided by 24. Both
        // bounds share a time of day, so the span is whole days. Example: 72 h gives 73/24 = 3. A
        // 71 h span across a clock change still gives 3, and equal bounds give 0.
        numberDayChange = numberDayChange/24;

        List<DayItem> listDay= new ArrayList<>();

        // The loop is inclusive, so numberDayChange 3 gives four cells: the start day and the
        // three after it, ending on the end day.
        for(int i=0;i<=numberDayChange;i++)
        {
            RecordHelper hepper = new RecordHelper();
            String today = hepper.getStringFromCalendar(start2);
            int date = start2.get(start2.DATE);
            boolean done = helper.getDoneDay(today);
            // The cell label is the day of the month, and no cell is marked as today in range
            // mode.
            DayItem item= new DayItem(date+"",done,false);
            listDay.add(item);

            //increate date
            start2.add(start2.DATE,1);
        }
        // The helper is closed only after the loop, because getDoneDay is called on it for every
        // day.
        helper.close();
        DayAdapter adapter2= new DayAdapter(this,listDay);
        recyclerView_day.setAdapter(adapter2);
        int countDone=0;
        for(int i=0;i<listDay.size();i++)
        {
            if(listDay.get(i).isDone())
            {
                countDone++;
            }
        }
        adapter2.notifyDataSetChanged();
        // Shown as done days over listed days, for example 2/4.
        txtDayPerWeek.setText(countDone+"/"+listDay.size());

    }

    /**
     * Builds the seven-day strip for the week holding c, with labels in the app's first-day order
     * and a done flag per day. It also fills the workout count, time and kcal totals from one
     * done-workout record per day.
     */
    private void initDay(Calendar c) {

        SharedPreferences pre= getSharedPreferences("SHAREPRE",MODE_PRIVATE);
        int FIRST_DAY_WEEK = pre.getInt("FIRST_DAY_WEEK", 0);
        List<DayItem> listFake= new ArrayList<>();
        List<String> listDayShort= new ArrayList<>();
        RecordHelper hepler2 = new RecordHelper();
        DBHelper helper2 = new DBHelper(this);
        // Day labels in array order. The two branches below either keep that order or move the
        // first label to the end.
        final String weekDays[]=getResources().getStringArray(R.array.week_simple);


        //init the first day of week
        if(FIRST_DAY_WEEK==0)
        {
            for(int i=0;i<7;i++)
            {
                listDayShort.add(weekDays[i]);
            }

        }
        else
        {
            for(int i=1;i<7;i++)
            {
                listDayShort.add(weekDays[i]);
            }
            listDayShort.add(weekDays[0]);

        }

        listFake.clear();
        // One record per day of the week, from getDoneWorkoutITEM; the totals below are summed
        // over these.
        List<WorkOutDoneItem> listLongFormailDate= new ArrayList<>();

        if(FIRST_DAY_WEEK==1)
        {
            c.setFirstDayOfWeek(c.MONDAY);
            // i walks Calendar day numbers from MONDAY (2) up to 8, one past SATURDAY.
            // listDayShort.get(i-2) pairs each pass with the label in the same position.
            for(int i=2;i<9;i++)
            {
                c.set(c.DAY_OF_WEEK,i);
                //check to day
                Calendar c1 = Calendar.getInstance();

                // Both dates are formatted the same way, so matching strings mean the same date
                // whatever the time of day.
                SimpleDateFormat sdf3= new SimpleDateFormat("ddMMYYYY");
                String date1=sdf3.format(c.getTime());
                String date2= sdf3.format(c1.getTime());
                boolean isToday=false;
                if(date1.equals(date2))
                {
                    isToday=true;
                }

                // The per-day key from RecordHelper is used for both lookups of that day.
                String todaycode = hepler2.getStringFromCalendar(c);
                boolean done = helper2.getDoneDay(todaycode);


                listLongFormailDate.add(helper2.getDoneWorkoutITEM(todaycode));

                DayItem item= new DayItem(listDayShort.get(i-2),done,isToday);
                listFake.add(item);
            }
        }
        else
        {
            c.setFirstDayOfWeek(c.SUNDAY);
            for(int i=1;i<8;i++)
            {
                // SUNDAY (1) to SATURDAY (7), in the same order as the unrotated labels.
                c.set(c.DAY_OF_WEEK,i);
                String todaycode = hepler2.getStringFromCalendar(c);
                boolean done = helper2.getDoneDay(todaycode);

                listLongFormailDate.add(helper2.getDoneWorkoutITEM(todaycode));

                Calendar c1 = Calendar.getInstance();
                SimpleDateFormat sdf3= new SimpleDateFormat("ddMMYYYY");
                String date1=sdf3.format(c.getTime());
                String date2= sdf3.format(c1.getTime());
                boolean isToday=false;
                if(date1.equals(date2))
                {
                    isToday=true;
                }

                DayItem item= new DayItem(listDayShort.get(i-1),done,isToday);
                listFake.add(item);
            }
        }


        double cumKcal=0;
        long totalTime=0;
        int numberWorkOut=0;
        for(int i=0;i<listLongFormailDate.size();i++)
        {
            cumKcal=cumKcal+listLongFormailDate.get(i).getKcal();
            totalTime=totalTime+listLongFormailDate.get(i).getTotalTime();
            numberWorkOut = numberWorkOut+ listLongFormailDate.get(i).getWorkoutID();
        }

        String as =String.format("%.3f",cumKcal);
        // For example, 3,723,000 ms of total time shows as 01:02:03.
        int seconds = (int) (totalTime / 1000) % 60 ;
        int minutes = (int) ((totalTime / (1000*60)) % 60);
        int hours   = (int) ((totalTime / (1000*60*60)) % 24);
        final String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        txtNubmerWorkout.setText(""+numberWorkOut);
        txtTotalMin.setText(timeString);
        txtTotalKal.setText(as);


        LinearLayoutManager layou= new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        // The strip's layout manager is set only here, so range mode depends on initDay having run
        // first.
        recyclerView_day.setLayoutManager(layou);

        DayAdapter adapter= new DayAdapter(this,listFake);
        recyclerView_day.setAdapter(adapter);
        int countDate=0;
        for(int i=0;i<listFake.size();i++)
        {
            if (listFake.get(i).isDone())
            {
                countDate++;
            }
        }
        // The week always has seven cells, so the text is done days over 7.
        txtDayPerWeek.setText(countDate+"/7");

        helper2.close();


    }


    /**
     * Looks up the views and sets the vertical, divided list. It has to run after setContentView
     * and before anything that uses these fields.
     */
    private void init() {
        listItem= new ArrayList<>();
        recyclerView=findViewById(R.id.recyclerView);
        txtWeekRange= findViewById(R.id.txtSelectWeek);
        recyclerView_day=findViewById(R.id.recyclerView_DAY);
        LinearLayoutManager layout= new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layout);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,layout.getOrientation()));

        imgEdit=findViewById(R.id.imgEDIT);
        txtDayPerWeek = findViewById(R.id.txtDayPerWeek);
        txtNubmerWorkout=findViewById(R.id.txtNumberWorkout);
        txtTotalKal = findViewById(R.id.txtTotalKcal);
        txtTotalMin = findViewById(R.id.txtTotalMin);
        txtWeekSelect= findViewById(R.id.txtSelectWeek);
        txtWeekGoal=findViewById(R.id.txtWeekGoal);
        linSecond=findViewById(R.id.linSecond);
    }
}
