/*
 * Builds a workout dashboard fragment with four parts: this week's stats, a day strip, an
 * expandable list of workout groups, and a challenge card with progress. onCreateView finds the
 * list view first, then calls initExpandable, init, initDay, setOnClick and xulyCardChallenge.
 * init must run before initDay and xulyCardChallenge, because those two write into TextViews and
 * the RecyclerView that init looks up. Stats come from DBHelper, and the first-day-of-week choice
 * lives in the "SHAREPRE" SharedPreferences file under "FIRST_DAY_WEEK". Picking a list child goes
 * through an interstitial ad, then starNewAct, which maps the group and level to a workout ID, a
 * background drawable and a title for DayPerWeekActivity.
 */
package galsatro.home.workout.no.equipment.ui.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.Ads.InterstitialUtils;
import galsatro.home.workout.no.equipment.Challenge.Challenge_Activity;
import galsatro.home.workout.no.equipment.Challenge.FirstTimeChallengeActivity;
import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.RecordHelper;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.Report.DayItem;
import galsatro.home.workout.no.equipment.Report.WorkOutDoneItem;
import galsatro.home.workout.no.equipment.ShowWorkout.DayPerWeekActivity;
import galsatro.home.workout.no.equipment.ShowWorkout.WorkoutItem;
import galsatro.home.workout.no.equipment.ui.home.DayAdapter;
import galsatro.home.workout.no.equipment.ui.home.MainAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class GalleryFragment extends Fragment {
    private int lastExpandedGroupPosition = -1;
    ExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;
    List<String> expandableListTitle;
    HashMap<String, List<String>> expandableListDetail;
    private List<WorkoutItem> listItem;
    private ImageView imgEdit;
    private TextView txtDayPerWeek, txtNubmerWorkout, txtTotalKal, txtTotalMin, txtPercent, txtDayleft;
    private CardView cardView;
    private RecyclerView recyclerView, recyclerView_day;
    private MainAdapter adapter;
    private DayAdapter dayAdapter;
    /**
     * Per-category counts from DBHelper.divideTypeofWordOut, passed to
     * CustomExpandableListAdapter; replaced on every initExpandable call, so each resume gets
     * fresh counts.
     */
    List<Integer> listCompledThisWeek;
    /**
     * The order matters: the list view must be found before initExpandable sets its adapter, and
     * init must find the stat views before initDay and xulyCardChallenge fill them.
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        getActivity().setTitle(getString(R.string.app_name));
        expandableListView = root.findViewById(R.id.expandableListView);
        initExpandable();
        init(root);
        initDay();
        setOnClick();
        xulyCardChallenge();
        return root;

    }

    /**
     * Reads the number of challenge days done from DBHelper, sets the days-left text and
     * percentage on the challenge card, and wires the card click to one of two challenge screens.
     */
    private void xulyCardChallenge() {
        DBHelper dbHelper = new DBHelper(getActivity());
        int dayDone = dbHelper.getDoneDay();
        dbHelper.close();
        String dayleft;
        // Days left is 29 minus dayDone, with a singular label once dayDone passes 27; for example
        // dayDone 1 gives "28 days left", 27 gives "2 days left", and 28 or more gives "1 day
        // left".
        if(dayDone > 27)
            dayleft ="1 "+ getResources().getString(R.string.td_day_left);
        else dayleft = (29-dayDone)+ " " + getResources().getString(R.string.td_days_left);
        txtDayleft.setText(dayleft);
        // One decimal, as on HomeFrag2: dayDone 10 gives 900/28 = 32.14, shown as "32.1 %".
        float daychan = Math.round((dayDone-1)*100/28f*10.0F)/10f;
        // With dayDone 1 the formula would give 0.0 and show "0.0 %", so this branch prints the
        // plain "0 %" form instead.
        if(dayDone==1) txtPercent.setText("0 %");
        else txtPercent.setText(daychan+" %");
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment only reads "readyCheck1time"; when the key is absent the default
                // false applies, so a fresh install opens FirstTimeChallengeActivity, and
                // Challenge_Activity opens once the flag has been set to true.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
                boolean currentTimeis1stTime = sharedPreferences.getBoolean("readyCheck1time", false);
                /*
                * 1) 1st time !
                * 2) 2nd time
                * */
                if(currentTimeis1stTime ==false) {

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

    /**
     * The edit icon opens a dialog to choose the first day of the week; its choice is stored in
     * preferences and the day strip is rebuilt straight away.
     */
    private void setOnClick() {
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
                // Default 0 means the week starts on Sunday, and 1 means it starts on Monday, the
                // same encoding initDay reads.
                final int firstDayOfWeek = sharedPreferences.getInt("FIRST_DAY_WEEK", 0);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View dialogView = inflater.inflate(R.layout.dialog_edit, null);
                final RadioButton radioButton1 = dialogView.findViewById(R.id.radio1);
                final RadioButton radioButton2 = dialogView.findViewById(R.id.radio2);
                // radio1 stands for the Monday start (value 1) and radio2 for the Sunday start
                // (value 0); the OK handler writes the same mapping back.
                if (firstDayOfWeek == 1) {
                    radioButton1.setChecked(true);
                    radioButton2.setChecked(false);
                } else {
                    radioButton1.setChecked(false);
                    radioButton2.setChecked(true);
                }
                TextView txtOK = dialogView.findViewById(R.id.txtOK);
                dialogBuilder.setView(dialogView);
                final AlertDialog alertDialog = dialogBuilder.create();
                // A transparent window background lets the dialog_edit layout's own background
                // show, instead of the default dialog frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                txtOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int dayList = (radioButton1.isChecked() ? 1 : 0);
                        SharedPreferences.Editor myEditor = sharedPreferences.edit();
                        myEditor.putInt("FIRST_DAY_WEEK", dayList);
                        // commit writes synchronously, so the value is already stored when initDay
                        // reads it two lines later.
                        myEditor.commit();
                        alertDialog.dismiss();
                        initDay();
                    }
                });
            }
        });
    }

    /**
     * Loads this week's per-category counts and the group and child data, sets a new adapter on
     * the list, moves the expand arrow to the right edge, and installs the click listeners;
     * onCreateView and onResume both call it, so everything is rebuilt each time.
     */
    private void initExpandable() {
        // Seven group icons are passed to the adapter together with the titles from
        // ExpandableListDataPump.
        List<Integer> iconListGroup = new ArrayList<>();
        iconListGroup.add(R.drawable.ic_fullbody2);
        iconListGroup.add(R.drawable.ic_abs2);
        iconListGroup.add(R.drawable.ic_hip2);
        iconListGroup.add(R.drawable.ic_arm2);
        iconListGroup.add(R.drawable.ic_leg2);
        iconListGroup.add(R.drawable.ic_chest2);
        iconListGroup.add(R.drawable.ic_back2);

        DBHelper dbHelper = new DBHelper(getActivity());
        listCompledThisWeek = new ArrayList<>();
        listCompledThisWeek = dbHelper.divideTypeofWordOut();
        dbHelper.close();

        expandableListDetail = ExpandableListDataPump.getData(getActivity());
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new CustomExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail, expandableListView, iconListGroup, listCompledThisWeek);
        expandableListView.setAdapter(expandableListAdapter);
        // This gets the width of the display
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // This moves the default arrow to the right of the widget
        expandableListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // The handler toggles the group itself and returns true, so ExpandableListView
                // does not also run its default toggle, which would undo this one.
                parent.smoothScrollToPosition(groupPosition);
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);

                } else {
                    parent.expandGroup(groupPosition);

                }
                return true;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // This is the action taken when a group collapses
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Navigation waits for the ad's close callback, so the workout screen opens only
                // after InterstitialUtils reports that the ad was dismissed.
                InterstitialUtils.getInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        starNewAct(groupPosition + 1, childPosition);

                    }
                });

                // Returning false leaves the click unconsumed; the screen change comes from the ad
                // callback, not from this return value.
                return false;
            }
        });
    }
    /**
     * Picks a workout ID from the group index and the child index (0 beginner, 1 intermediate, 2
     * advanced, any other value 10001), then sends the ID, a background drawable and a title to
     * DayPerWeekActivity under the keys "IDSEND", "BG" and "TT".
     */
    private void starNewAct(int group, int child) {
        int[] beginner = new int[]{10001, 10007, 10013,10019, 10025, 20001, 20007};
        int[] intermediate = new int[]{10003, 10009, 10015,10021, 10027, 20003, 20009};
        int[] advanced = new int[]{10005, 10011, 10017,10023, 10029, 20005, 20011};
        int currentID = -1;
        // The three arrays are indexed by group, so group 1 with child 1 gives intermediate[1] =
        // 10009; the intermediate and advanced IDs are the beginner ID plus 2 and plus 4.
        if (child == 0) currentID = beginner[group];
        else if (child == 1) currentID = intermediate[group];
        else if (child == 2) currentID = advanced[group];
        else currentID = 10001 ;
        int bgNumber = getIMGSourceWorkoutFromID(currentID);
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        Intent intent = new Intent(appCompatActivity, DayPerWeekActivity.class);
        intent.putExtra("IDSEND", currentID);
        intent.putExtra("BG", bgNumber);
        String titleToSend = getNameWorkoutFromID(currentID);
        intent.putExtra("TT", titleToSend);
        appCompatActivity.startActivity(intent);
        appCompatActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Finds the position of currentID in workoutIDs and returns the drawable at that position in
     * myIMGWorkout; both lists are ordered as seven beginner, then seven intermediate, then seven
     * advanced entries.
     */
    private int getIMGSourceWorkoutFromID(int currentID){
        List<Integer> myIMGWorkout = new ArrayList<>();
        myIMGWorkout.add(R.drawable.full2);
        myIMGWorkout.add(R.drawable.abs4);
        myIMGWorkout.add(R.drawable.butt1);
        myIMGWorkout.add(R.drawable.arm_beginner);
        myIMGWorkout.add(R.drawable.leg3);
        myIMGWorkout.add(R.drawable.chest4);
        myIMGWorkout.add(R.drawable.back1);

        myIMGWorkout.add(R.drawable.full1);
        myIMGWorkout.add(R.drawable.abs5);
        myIMGWorkout.add(R.drawable.butt2);
        myIMGWorkout.add(R.drawable.arm_intermediate);
        myIMGWorkout.add(R.drawable.leg2);
        myIMGWorkout.add(R.drawable.chest2);
        myIMGWorkout.add(R.drawable.back2);

        myIMGWorkout.add(R.drawable.full4);
        myIMGWorkout.add(R.drawable.abs1);
        myIMGWorkout.add(R.drawable.butt3);
        myIMGWorkout.add(R.drawable.arm_advanced);
        myIMGWorkout.add(R.drawable.leg1);
        myIMGWorkout.add(R.drawable.chest3);
        myIMGWorkout.add(R.drawable.full3);

        int[] workoutIDs = new int[]{10001, 10007, 10013,10019, 10025, 20001, 20007, 10003, 10009, 10015,10021, 10027, 20003, 20009, 10005, 10011, 10017,10023, 10029, 20005, 20011};

        int bgNumber = 0;
        // The search does not stop at a match, but the 21 IDs are distinct, so there is at most
        // one hit; an ID not in the table leaves index 0 and returns the first drawable.
        for(int i=0; i<21;i++) {
            if (workoutIDs[i] == currentID) bgNumber=i;

        }
        // Example: 10009 is at index 8, so the drawable returned is abs5.
        return myIMGWorkout.get(bgNumber);
    }

    /**
     * Builds titles as "workout : level" in level-major order and returns the one at the position
     * of currentID in the same 21-entry ID table that getIMGSourceWorkoutFromID uses.
     */
    public String getNameWorkoutFromID(int currentID) {
        String[] nameWorkout = getResources().getStringArray(R.array.workout);
        String[] nameLevel = getResources().getStringArray(R.array.level);
        int[] workoutIDs = new int[]{10001, 10007, 10013,10019, 10025, 20001, 20007, 10003, 10009, 10015,10021, 10027, 20003, 20009, 10005, 10011, 10017,10023, 10029, 20005, 20011};
        List<String> titles = new ArrayList<>();

        // The outer loop runs over levels, so with seven names in R.array.workout, index 8 (ID
        // 10009) is workout 1 at level 1; the titles line up with the ID table only if the workout
        // array has exactly seven names.
        for (int j = 0; j < nameLevel.length; j++) {
            for (int i = 0; i < nameWorkout.length; i++) {
                titles.add(nameWorkout[i] + " : " + nameLevel[j]);
            }
        }

        int bgNumber = 0;
        for(int i=0; i<21;i++) {
            if (workoutIDs[i] == currentID) bgNumber=i;

        }
        return titles.get(bgNumber);
    }

    /**
     * Rebuilds the day strip, the list and the challenge card, so stats recorded in other
     * activities show when the user comes back; on first display these also run right after
     * onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        initDay();
        initExpandable();
        xulyCardChallenge();
    }

    /**
     * Builds the seven day labels in the chosen week order, looks up each date's done flag and
     * workout record in DBHelper, fills the weekly kcal, time and count texts, and sets a new
     * DayAdapter on the horizontal strip.
     */
    private void initDay() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        int firstDayOfWeek = sharedPreferences.getInt("FIRST_DAY_WEEK", 0);
        // firstDayOfWeek = 0: week starts on Sunday, firstDayOfWeek = 1: week starts on Monday
        List<DayItem> dayItemList = new ArrayList<>();
        List<String> weekList = new ArrayList<>();
        RecordHelper recordHelper = new RecordHelper();
        DBHelper dbHelper = new DBHelper(getActivity());
        String[] week = getResources().getStringArray(R.array.week_simple);
        // For the Monday start the labels are week[1] through week[6] followed by week[0], so the
        // Sunday label moves to the end.
        if (firstDayOfWeek == 0) {
            for (int i = 0; i < 7; i++) {
                weekList.add(week[i]);
            }
        } else {
            for (int i = 1; i < 7; i++) {
                weekList.add(week[i]);
            }
            weekList.add(week[0]);
        }

        dayItemList.clear();

        List<WorkOutDoneItem> lstWorkoutDoneInAWeek = new ArrayList<>();

        // Each DAY_OF_WEEK value is turned into a date string by RecordHelper, and that string is
        // used as the key for both DBHelper lookups.
        if(firstDayOfWeek == 1){
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            for (int i = 2; i < 9; i++) {
                calendar.set(Calendar.DAY_OF_WEEK, i);
                String day = recordHelper.getStringFromCalendar(calendar);
                boolean done = dbHelper.getDoneDay(day);

                //lay ra thong tin tung ngay
                WorkOutDoneItem a = dbHelper.getDoneWorkoutITEM(day);
                lstWorkoutDoneInAWeek.add(a);

                // i starts at 2 (Calendar.MONDAY), so weekList.get(i - 2) pairs the first label
                // with the first date queried.
                dayItemList.add(new DayItem(weekList.get(i - 2), done, false));
            }
        }
        else
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            for (int i = 1; i < 8; i++) {
                calendar.set(Calendar.DAY_OF_WEEK, i);
                String day = recordHelper.getStringFromCalendar(calendar);
                boolean done = dbHelper.getDoneDay(day);

                WorkOutDoneItem a = dbHelper.getDoneWorkoutITEM(day);
                lstWorkoutDoneInAWeek.add(a);

                // Here i starts at 1 (Calendar.SUNDAY), so weekList.get(i - 1) aligns the labels
                // with the dates.
                dayItemList.add(new DayItem(weekList.get(i - 1), done, false));
            }
        }

        double totalKcal = 0;
        long totalTT = 0;
        int totalNumber = 0;
        // Adds up kcal, total time in milliseconds and the getWorkoutID value of each of the seven
        // daily records.
        for(int i=0; i<lstWorkoutDoneInAWeek.size();i++){
            totalKcal+=lstWorkoutDoneInAWeek.get(i).getKcal();
            totalTT+=lstWorkoutDoneInAWeek.get(i).getTotalTime();
            totalNumber+=lstWorkoutDoneInAWeek.get(i).getWorkoutID();
        }

        // The format uses the default locale, so the decimal separator follows the device
        // language; three decimals are always shown, for example "12.500".
        String kcal = String.format("%.3f", totalKcal);
        // Example: 3,725,000 ms gives s = 3725 % 60 = 5, m = 62 % 60 = 2 and h = 1, shown as
        // "01:02:05"; hours wrap at 24, so 25 hours shows as 01.
        int s = (int) (totalTT/1000)%60 ;
        int m = (int) (totalTT/(60*1000)%60);
        int h = (int) (totalTT/(60*60*1000)%24);

        String time_done_today = String.format("%02d:%02d:%02d", h,m,s);

        txtNubmerWorkout.setText(""+totalNumber);
        txtTotalMin.setText(time_done_today+"");
        txtTotalKal.setText(kcal+"");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView_day.setLayoutManager(linearLayoutManager);
        dayAdapter = new DayAdapter(getActivity(), dayItemList);
        recyclerView_day.setAdapter(dayAdapter);
        // Counts the days whose DayItem is done, so three done days show as "3/7".
        int count = 0;
        for (int i = 0; i < dayItemList.size(); i++) {
            if (dayItemList.get(i).isDone()) count++;
        }
        txtDayPerWeek.setText(count + "/7");
        dbHelper.close();
    }



    /**
     * Fills listItem with 24 slots: level headers at 0, 8 and 16 named by R.array.level, and after
     * each header the workouts of that level; then finds the stat and card views that initDay and
     * xulyCardChallenge fill.
     */
    private void init(View root) {

        listItem = new ArrayList<>();
        int []arrWorkoutID = new int[]{10001, 10007, 10013,10019, 10025, 20001, 20007};
        String[] nameWorkout = getResources().getStringArray(R.array.workout);
        String[] nameLevel = getResources().getStringArray(R.array.level);

        // Placeholder items are created first so the later set calls can replace exact positions
        // without shifting the header rows.
        for(int i=0; i<24;i++) {
            WorkoutItem item ;
            if(i!=0 && i!=8 && i!=16) {
                 item = new WorkoutItem(i, "" , false);
                listItem.add(item);
            } else {
                if(i==0) {
                    item  = new WorkoutItem(i, nameLevel[0], true);
                    listItem.add(item);
                }
                else if(i==8) {
                    item  = new WorkoutItem(i, nameLevel[1], true);
                    listItem.add(item);
                }
                else {
                    item  = new WorkoutItem(i, nameLevel[2], true);
                    listItem.add(item);
                }

            }
        }

        WorkoutItem item;
        // beginner
        for(int i=1;i<nameWorkout.length+1;i++) {
            int a = i-1;
            item = new WorkoutItem(arrWorkoutID[a], nameWorkout[a] + " : " + nameLevel[0], imgSources(i), rateSource(i), "", false);
            listItem.set(i, item);
        }
        for(int i=9;i<nameWorkout.length+9;i++) {
            int a = i-9;
            // Intermediate IDs are the beginner ID plus 2; for example a = 1 gives 10007 + 2 =
            // 10009, which matches intermediate[1] in starNewAct.
            item= new WorkoutItem(arrWorkoutID[a]+2, nameWorkout[a] + " : " + nameLevel[1], imgSources(i), rateSource(i), "", false);
            listItem.set(i, item);
        }
        for (int i=17;i<nameWorkout.length+17;i++) {
            int a = i-17;
            item = new WorkoutItem(arrWorkoutID[a]+4, nameWorkout[a] + " : " + nameLevel[2], imgSources(i), rateSource(i), "", false);
            listItem.set(i, item);
        }

        imgEdit = root.findViewById(R.id.imgEDIT);
        recyclerView_day = root.findViewById(R.id.recyclerView_DAY);
        txtDayPerWeek = root.findViewById(R.id.txtDayPerWeek);
        txtNubmerWorkout = root.findViewById(R.id.txtNumberWorkout);
        txtTotalKal = root.findViewById(R.id.txtTotalKcal);
        txtTotalMin = root.findViewById(R.id.txtTotalMin);

        cardView = root.findViewById(R.id.card_view);
        txtPercent = root.findViewById(R.id.txtPercent);
        txtDayleft = root.findViewById(R.id.txtDayleft);
    }
    /**
     * Returns a rating drawable by list position, using the same 24-slot layout as listItem, with
     * 0 where a header row sits.
     */
    private int rateSource(int position){
        List<Integer> MyRateListWorkoutID = new ArrayList<>();
        MyRateListWorkoutID.add(0);
        MyRateListWorkoutID.add(R.drawable.rate15);
        MyRateListWorkoutID.add(R.drawable.rate15);
        MyRateListWorkoutID.add(R.drawable.rate10);
        MyRateListWorkoutID.add(R.drawable.rate10);
        MyRateListWorkoutID.add(R.drawable.rate10);
        MyRateListWorkoutID.add(R.drawable.rate10);
        MyRateListWorkoutID.add(R.drawable.rate15);

        MyRateListWorkoutID.add(0);
        MyRateListWorkoutID.add(R.drawable.rate25);
        MyRateListWorkoutID.add(R.drawable.rate20);
        MyRateListWorkoutID.add(R.drawable.rate25);
        MyRateListWorkoutID.add(R.drawable.rate20);
        MyRateListWorkoutID.add(R.drawable.rate20);
        MyRateListWorkoutID.add(R.drawable.rate25);
        MyRateListWorkoutID.add(R.drawable.rate25);

        MyRateListWorkoutID.add(0);
        MyRateListWorkoutID.add(R.drawable.rate35);
        MyRateListWorkoutID.add(R.drawable.rate35);
        MyRateListWorkoutID.add(R.drawable.rate30);
        MyRateListWorkoutID.add(R.drawable.rate30);

        MyRateListWorkoutID.add(R.drawable.rate35);
        MyRateListWorkoutID.add(R.drawable.rate35);
        MyRateListWorkoutID.add(R.drawable.rate30);

        return MyRateListWorkoutID.get(position);
    }
    /**
     * Returns a workout image by list position in the 24-slot layout, with 0 for the header rows;
     * position 1 gives full2, matching index 0 of getIMGSourceWorkoutFromID.
     */
    private int imgSources(int position){
        List<Integer> myIMGWorkout = new ArrayList<>();
        myIMGWorkout.add(0);
        myIMGWorkout.add(R.drawable.full2);
        myIMGWorkout.add(R.drawable.abs4);
        myIMGWorkout.add(R.drawable.butt1);
        myIMGWorkout.add(R.drawable.arm_beginner);
        myIMGWorkout.add(R.drawable.leg3);
        myIMGWorkout.add(R.drawable.chest4);
        myIMGWorkout.add(R.drawable.back1);

        myIMGWorkout.add(0);
        myIMGWorkout.add(R.drawable.full1);
        myIMGWorkout.add(R.drawable.abs5);
        myIMGWorkout.add(R.drawable.butt2);
        myIMGWorkout.add(R.drawable.arm_intermediate);
        myIMGWorkout.add(R.drawable.leg2);
        myIMGWorkout.add(R.drawable.chest2);
        myIMGWorkout.add(R.drawable.back2);

        myIMGWorkout.add(0);
        myIMGWorkout.add(R.drawable.full4);
        myIMGWorkout.add(R.drawable.abs1);
        myIMGWorkout.add(R.drawable.butt3);
        myIMGWorkout.add(R.drawable.arm_advanced);
        myIMGWorkout.add(R.drawable.leg1);
        myIMGWorkout.add(R.drawable.chest3);
        myIMGWorkout.add(R.drawable.full3);

        return myIMGWorkout.get(position);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before the cast; for
     * example 10 dp at density 2.75 is 27.5 plus 0.5, giving 28 px.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
}
