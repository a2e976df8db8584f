/*
 * Builds the app's home screen as a fragment. It has a weekly strip of days marked done, and
 * totals of calories, time and workouts for the current week. It also has a card showing progress
 * through a 28-day challenge, and three vertical lists of preset plans named from DataPump.
 * onCreateView binds the views in init, fills the week and the challenge card, wires the edit and
 * card taps, then builds the plan lists. onResume reruns the week and card steps. The
 * first-day-of-week choice is kept in the "SHAREPRE" preferences under "FIRST_DAY_WEEK", and both
 * the edit dialog and the week builder use it.
 */
package galsatro.home.workout.no.equipment.ui.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.Challenge.Challenge_Activity;
import galsatro.home.workout.no.equipment.Challenge.FirstTimeChallengeActivity;
import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.RecordHelper;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.Report.DayItem;
import galsatro.home.workout.no.equipment.Report.WorkOutDoneItem;
import galsatro.home.workout.no.equipment.ui.home.DayAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeFrag2 extends Fragment {

    private DayAdapter dayAdapter;
    private RecyclerView recyclerView_day;
    /**
     * Bound once in init and rewritten by initDay and xulyCardChallenge each time they run.
     */
    private TextView txtDayPerWeek,txtNubmerWorkout,txtTotalKal,txtTotalMin,txtPercent,txtDayleft;
    private RelativeLayout cardView;
    private ImageView imgEdit;

    /**
     * One RecyclerView, adapter and list per level; each list holds six fixed plans whose ids also
     * appear in the id table Plan_Adapter uses to pick a header image.
     */
    private RecyclerView recyclerView1,recyclerView2,recyclerView3;
    private Plan_Adapter adapter1,adapter2,adapter3;
    private List<PlanItem> listWorkout1, listWorkout2, listWorkout3;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home_frag2, container, false);
        getActivity().setTitle(getString(R.string.app_name));
        // init must run first: the later steps write into the views it looks up and attach
        // listeners to them, and would hit null fields otherwise.
        init(root);
        initDay();
        xulyCardChallenge();
        setOnClick();
        initExpandable(root);
        return root;
    }


    /**
     * Titles the three level sections from R.array.level, which needs at least three entries. Each
     * list gets six PlanItems named from the matching DataPump list by index 0 to 5, so each
     * DataPump list must hold six names. Ids, minute counts and thumbnails are fixed here.
     */
    private void initExpandable(View v){
        String[] txtTitle = getActivity().getResources().getStringArray(R.array.level);
        TextView tv1 = v.findViewById(R.id.titleBeginer11);
        TextView tv2 = v.findViewById(R.id.titleBeginer22);
        TextView tv3 = v.findViewById(R.id.titleBeginer33);
        tv1.setText(txtTitle[0]);
        tv2.setText(txtTitle[1]);
        tv3.setText(txtTitle[2]);

        DataPump dataPump = new DataPump(getActivity());
        recyclerView1 = v.findViewById(R.id.recyclerViewR1);
        listWorkout1 = new ArrayList<>();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView1.setLayoutManager(layoutManager1);
        listWorkout1.add(new PlanItem(10007, dataPump.getList1().get(0), 15, true,R.drawable.thum_abs1));
        listWorkout1.add(new PlanItem(10013, dataPump.getList1().get(1), 10, true,R.drawable.thumbutt2));
        listWorkout1.add(new PlanItem(10019, dataPump.getList1().get(2), 16, true,R.drawable.thum_arm1));
        listWorkout1.add(new PlanItem(10025, dataPump.getList1().get(3), 21, true,R.drawable.thumleg1));
        listWorkout1.add(new PlanItem(20001, dataPump.getList1().get(4), 8, true,R.drawable.thum_abs));
        listWorkout1.add(new PlanItem(20007, dataPump.getList1().get(5), 14, true,R.drawable.thum_back1));
        // The cast holds only while the host is an AppCompatActivity; the adapter needs an
        // activity to start the plan screen with a transition.
        adapter1 = new Plan_Adapter((AppCompatActivity)getActivity(), listWorkout1);
        recyclerView1.setAdapter(adapter1);


        recyclerView2 = v.findViewById(R.id.recyclerViewR2);
        listWorkout2 = new ArrayList<>();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView2.setLayoutManager(layoutManager2);
        listWorkout2.add(new PlanItem(10009, dataPump.getList2().get(0), 27, true,R.drawable.thum_abs2));
        listWorkout2.add(new PlanItem(10015, dataPump.getList2().get(1), 20, true,R.drawable.thum_butt1));
        listWorkout2.add(new PlanItem(10021, dataPump.getList2().get(2), 24, true,R.drawable.thum_arm2));
        listWorkout2.add(new PlanItem(10027, dataPump.getList2().get(3), 29, true,R.drawable.thumleg2));
        listWorkout2.add(new PlanItem(20003, dataPump.getList2().get(4), 15, true,R.drawable.thumches2));
        listWorkout2.add(new PlanItem(20009, dataPump.getList2().get(5), 19, true,R.drawable.thumback2));
        adapter2 = new Plan_Adapter((AppCompatActivity)getActivity(), listWorkout2);
        recyclerView2.setAdapter(adapter2);

        recyclerView3 = v.findViewById(R.id.recyclerViewR3);
        listWorkout3 = new ArrayList<>();
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView3.setLayoutManager(layoutManager3);
        listWorkout3.add(new PlanItem(10011, dataPump.getList3().get(0), 30, true,R.drawable.thum_abs_advanced));
        listWorkout3.add(new PlanItem(10017, dataPump.getList3().get(1), 30, true,R.drawable.thum_butt3));
        listWorkout3.add(new PlanItem(10023, dataPump.getList3().get(2), 27, true,R.drawable.thum_arm3));
        listWorkout3.add(new PlanItem(10029, dataPump.getList3().get(3), 35, true,R.drawable.thum_leg3));
        listWorkout3.add(new PlanItem(20005, dataPump.getList3().get(4), 19, true,R.drawable.thumches3));
        listWorkout3.add(new PlanItem(20011, dataPump.getList3().get(5), 21, true,R.drawable.thum_back3));
        adapter3 = new Plan_Adapter((AppCompatActivity)getActivity(), listWorkout3);
        recyclerView3.setAdapter(adapter3);



    }

    /**
     * The edit icon opens a dialog whose two radio buttons are preset from the stored first-day
     * value: 1 checks radio1, any other value checks radio2.
     */
    private void setOnClick() {
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
                int value_first = sharedPreferences.getInt("FIRST_DAY_WEEK", 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View viewedit = inflater.inflate(R.layout.dialog_edit, null);

                final RadioButton radio1 = viewedit.findViewById(R.id.radio1);
                final RadioButton radio2 = viewedit.findViewById(R.id.radio2);
                if (value_first == 1) {
                    radio1.setChecked(true);
                    radio2.setChecked(false);
                } else {
                    radio1.setChecked(false);
                    radio2.setChecked(true);
                }

                TextView txtOK = viewedit.findViewById(R.id.txtOK);

                builder.setView(viewedit);
                final AlertDialog dialog = builder.create();
                // Clears the window's default background so only the shape drawn by dialog_edit
                // shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                // OK stores 1 when radio1 is checked and 0 otherwise. commit writes synchronously,
                // so the initDay right after it reads the new value and rebuilds the week strip.
                txtOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int value_cu = 0;
                        if (radio1.isChecked() == true) {
                            value_cu = 1;
                        } else {
                            value_cu = 0;
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("FIRST_DAY_WEEK", value_cu);
                        editor.commit();
                        dialog.dismiss();
                        initDay();
                    }
                });
            }
        });
    }

    private void init(View v) {
        imgEdit=v.findViewById(R.id.imgEDIT);
        recyclerView_day=v.findViewById(R.id.recyclerView_DAY);
        txtDayPerWeek=v.findViewById(R.id.txtDayPerWeek);
        txtNubmerWorkout=v.findViewById(R.id.txtNumberWorkout);
        txtTotalKal=v.findViewById(R.id.txtTotalKcal);
        txtTotalMin=v.findViewById(R.id.txtTotalMin);
        cardView=v.findViewById(R.id.card_view);
        txtPercent=v.findViewById(R.id.txtPercent);
        txtDayleft=v.findViewById(R.id.txtDayleft);

        TextView tx=v.findViewById(R.id.listTitle);
        // Header is the first entry of R.array.workout followed by the fixed text " • 7x4".
        tx.setText(getActivity().getResources().getStringArray(R.array.workout)[0]+" • 7x4");
    }

    /**
     * For each of the seven days of the current week, asks DBHelper whether that date is done and
     * fetches its record, then sums the records, counts done days and installs a fresh DayAdapter.
     * The DBHelper opened here is closed at the end.
     */
    private void initDay() {
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        int value_first=sharedPreferences.getInt("FIRST_DAY_WEEK",0);

        //tinhj day đã lưu
        List<DayItem> dayItems=new ArrayList<>();

        List<String> dayofWeek=new ArrayList<>();
        RecordHelper recordHelper=new RecordHelper();
        DBHelper db = new DBHelper(getActivity());

        //Bước 1 xác định Lấy mảng ngày trong tuần kiểu ngắn
        String[] arrDay07 = getResources().getStringArray(R.array.week_simple);
        // Value 0 keeps the label array in order; value 1 rotates it one place (entries 1 to 6,
        // then entry 0), so the strip starts one label later.
        if (value_first==0) {
            for (int i = 0; i < 7; i++) {
                dayofWeek.add(arrDay07[i]);
            }
        } else {
            for (int i = 1; i < 7; i++) {
                dayofWeek.add(arrDay07[i]);
            }
            dayofWeek.add(arrDay07[0]);
        }

        //bước 2 tính thứ nào đã Done
        dayItems.clear();
        List<WorkOutDoneItem> recordItems=new ArrayList<>();
        // Monday-first week: k runs from MONDAY (2) to 8, seven passes, and k minus MONDAY indexes
        // the rotated labels 0 to 6. Each pass sets DAY_OF_WEEK to k and turns the calendar into
        // the date string the DBHelper lookups take.
        if (value_first == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            for (int k = Calendar.MONDAY; k < (Calendar.SATURDAY + 2); k++) {
                calendar.set(Calendar.DAY_OF_WEEK, k);
                String dateINCalendar = recordHelper.getStringFromCalendar(calendar);
                boolean daydone=db.getDoneDay(dateINCalendar);//true or false
                WorkOutDoneItem workOutDoneItem=db.getDoneWorkoutITEM(dateINCalendar);
                recordItems.add(workOutDoneItem);
                dayItems.add(new DayItem(dayofWeek.get(k-Calendar.MONDAY),daydone,false));
            }
        } else {
            // Sunday-first week: k runs from SUNDAY (1) to SATURDAY (7), and k minus SUNDAY gives
            // label index 0 to 6.
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            for (int k = Calendar.SUNDAY; k <= Calendar.SATURDAY; k++) {
                calendar.set(Calendar.DAY_OF_WEEK, k);
                String   dateINCalendar = recordHelper.getStringFromCalendar(calendar);
                boolean daydone=db.getDoneDay(dateINCalendar);//true or false
                WorkOutDoneItem workOutDoneItem=db.getDoneWorkoutITEM(dateINCalendar);
                recordItems.add(workOutDoneItem);
                dayItems.add(new DayItem(dayofWeek.get(k-Calendar.SUNDAY),daydone,false));
            }
        }


        //Bước 3 tính tổng
        double totalKALO=0;
        long totalTim=0;
        int nubmerWork=0;

        // All seven records are read, so getDoneWorkoutITEM must return an item even for a day
        // with nothing saved. Calories and time are summed, and the workout count adds each
        // record's getWorkoutID value.
        for (int j = 0; j < recordItems.size(); j++) {
            totalKALO=totalKALO+recordItems.get(j).getKcal();
            totalTim=totalTim+recordItems.get(j).getTotalTime();
            nubmerWork=nubmerWork+recordItems.get(j).getWorkoutID();
        }
        // Three decimals, formatted with the default locale.
        String kal=String.format("%.3f", totalKALO);
        //tinhs mili second
        int seconds=(int)(totalTim/1000)%60;
        int minutes =(int)(totalTim/1000/60%60);
        int hours=(int)(totalTim/1000/60/60%24);
        String min =String.format("%02d:%02d:%02d", hours,minutes,seconds);


        txtNubmerWorkout.setText(nubmerWork + "");
        txtTotalMin.setText(min);
        txtTotalKal.setText(kal);


        //Bước 4 add vào adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_day.setLayoutManager(layoutManager);
        dayAdapter = new DayAdapter(getActivity(), dayItems);
        recyclerView_day.setAdapter(dayAdapter);

        //Bước 5 tình số đã Done trong tuần
        int nubDone=0;
        // Counts days flagged done; the strip always has seven days, hence the fixed "/7".
        for (int j = 0; j < dayItems.size(); j++) {
            if(dayItems.get(j).isDone()){
                nubDone++;
            }
        }
        String text=nubDone+"/7";
        txtDayPerWeek.setText(text);
        db.close();
    }

    /**
     * Fills the challenge card from DBHelper.getDoneDay(), used as the current day of a 28-day
     * run, and routes card taps by whether the challenge has been started.
     */
    private void xulyCardChallenge(){
        DBHelper db = new DBHelper(getActivity());
        int currentDay = db.getDoneDay();
        db.close();
        String datarong = "";
        // Days left is 29 minus the current day, so day 10 gives 19. Past day 27 it shows "1" with
        // the singular day-left text instead.
        if (currentDay > 27) {
            datarong = "1 " + getResources().getString(R.string.td_day_left);
        } else {
            datarong = (29 - currentDay) + " " + getResources().getString(R.string.td_days_left);
        }
        txtDayleft.setText(datarong);

        // progress over the 28 days, rounded to one decimal
        float process= Math.round(((currentDay-1)*100)/28f*10.0F);
        process=process/10;
        // Day 1 prints a plain "0 %" rather than the float form "0.0 %".
        if(currentDay==1){
            txtPercent.setText("0 %");
        }else{
            txtPercent.setText(process+" %");
        }


        // The "readyCheck1time" flag in SHAREPRE picks the screen. If it is false or never
        // written, the tap opens the first-time intro; if true, it opens the running challenge.
        // Both use the same enter and exit animations. Each call replaces the previous listener.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
                boolean readyCheck1time = sharedPreferences.getBoolean("readyCheck1time", false);
                if (!readyCheck1time) {
                    //Chưa bắt đầu
                    Intent intent = new Intent(getActivity(), FirstTimeChallengeActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    Intent intent = new Intent(getActivity(), Challenge_Activity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initDay();
        xulyCardChallenge();
    }
}
