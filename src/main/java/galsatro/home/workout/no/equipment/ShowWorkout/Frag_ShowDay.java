/*
 * Lists the exercises of one day of a workout plan and offers a start button for that day.
 * newInstance packs the day number, the workout id and the days-per-week value into arguments, and
 * onCreate unpacks them. onCreateView maps them to a database day through getRealIDfromCurrent,
 * then loads rows with DBHelper.getDataWorkout into a WorkoutPlan_Adapter. The start button opens
 * DoingActivity with the workout id and that mapped day.
 */
package galsatro.home.workout.no.equipment.ShowWorkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.Doing.DoingActivity;
import galsatro.home.workout.no.equipment.R;

import java.util.ArrayList;
import java.util.List;

public class Frag_ShowDay extends Fragment {

    private RecyclerView recyclerView1;
    private List<PlanWorkout> listWorkout1;
    private WorkoutPlan_Adapter adapter1;
    private TextView txtStart;
    /**
     * The day shown to the user, the workout id and the schedule size; all three stay 0 if the
     * fragment has no arguments.
     */
    private int mDay, mID, dayPerWeek;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String DAY_PER_WEEK = "param3";


    public Frag_ShowDay() {
        // Required empty public constructor
    }

    /**
     * param1 is the displayed day, param2 the workout id and param3 the days per week, stored
     * under the keys that onCreate reads back.
     */
    public static Frag_ShowDay newInstance(int param1, int param2, int param3) {
        Frag_ShowDay fragment = new Frag_ShowDay();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putInt(DAY_PER_WEEK, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDay = getArguments().getInt(ARG_PARAM1);
            mID = getArguments().getInt(ARG_PARAM2);
            dayPerWeek = getArguments().getInt(DAY_PER_WEEK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.frag__show_day, container, false);
        init(rootView);
        // The mapped day is computed once here and shared by readData and setOnClick, so the list
        // and the started session use the same day.
        int real = getRealIDfromCurrent(mID);
        readData(real);
        setOnClick(real);
        return rootView;
    }

    private void setOnClick(final int realDay) {
        // The label shows mDay, while the intent below carries the mapped realDay.
        String temp =   getString(R.string.start) + " " + getString(R.string.dayx, mDay +"");
        txtStart.setText(temp);
        txtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DoingActivity.class);
                intent.putExtra("IDSEND",mID);
                intent.putExtra("DAY_SEND",realDay);
                startActivity(intent);
                Frag_ShowDay.this.getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    /**
     * Picks a prefix from the workout id: ids such as 10001 or 20007 give 101, ids such as 10003
     * or 20009 give 102, and any other id, e.g. 10005, keeps 103. The result is whatever
     * DBHelper.getRealDay returns for that prefix, dayPerWeek and mDay; the id argument only
     * chooses the prefix.
     */
    private int getRealIDfromCurrent(int id) {
        int pre = 103;
        switch (id) {
            case 10001:
            case 10007:
            case 10013:
            case 10019:
            case 10025:
            case 20001:
            case 20007:
                pre = 101;
                break;
            case 10003:
            case 10009:
            case 10015:
            case 10021:
            case 10027:
            case 20003:
            case 20009:
                pre = 102;
                break;

        }
        DBHelper dbHelper = new DBHelper(getActivity());
        int realday = dbHelper.getRealDay(pre,dayPerWeek,mDay);
        dbHelper.close();
        return realday;
    }

    private void init(View rootView) {
        recyclerView1 = rootView.findViewById(R.id.recyclerViewR1);
        // Replaced in readData by the list loaded from the database.
        listWorkout1 = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), layoutManager.getOrientation());
        // Adds a divider between rows, using the same vertical orientation as the layout manager.
        recyclerView1.addItemDecoration(dividerItemDecoration);
        recyclerView1.setLayoutManager(layoutManager);

        txtStart = rootView.findViewById(R.id.txtStart);
    }

    private void readData(int realDay) {
        DBHelper dbHelper = new DBHelper(getActivity());
        this.listWorkout1 = dbHelper.getDataWorkout(mID,realDay);

        adapter1 = new WorkoutPlan_Adapter((AppCompatActivity) getActivity(), listWorkout1);
        recyclerView1.setAdapter(adapter1);
        dbHelper.close();
    }
}
