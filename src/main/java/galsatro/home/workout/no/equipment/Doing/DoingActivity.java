/*
 * Hosts a workout session. On creation it applies the saved language, loads the PlanWorkout list
 * for the workout ID and day passed in the intent, shows Frag_Break30 in main_content, and resets
 * the stored DURATION to 0. Fragments call back into it for single exercises, the list size, the
 * day, the workout ID and calorie estimates for an elapsed duration.
 */
package galsatro.home.workout.no.equipment.Doing;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.ShowWorkout.PlanWorkout;

import java.util.List;

public class DoingActivity extends AppCompatActivity {
    private int  mParam;// id de lay Planworkout
    private List<PlanWorkout> planWorkouts;
    private int mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doing);
//        lam viec do ngon ngu
        caiDatConfirgution ngonngu = new caiDatConfirgution(this);
        ngonngu.okSetting() ;

        // If the extras are missing, the activity falls back to workout 10001 and day 1.
        mParam = getIntent().getIntExtra("IDSEND",10001);
        mDay = getIntent().getIntExtra("DAY_SEND",1);
        DBHelper db = new DBHelper(DoingActivity.this);
        // The list is loaded once here, and every accessor below reads it. The database helper is
        // closed straight after because nothing else uses it.
        planWorkouts= db.getDataWorkout(mParam,mDay);
        db.close();

        Frag_Break30 fragment = new Frag_Break30();
        Bundle bundle = new Bundle();
        // The first fragment receives 0 under IDSEND, not mParam.
        bundle.putInt("IDSEND",0);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();


        // reset the workout duration
        SharedPreferences sharedPreferences_time = getSharedPreferences("SHAREPRE", MODE_PRIVATE);
        SharedPreferences.Editor editor_name = sharedPreferences_time.edit();
        editor_name.putLong("DURATION",0);
        editor_name.commit();

    }

    public int getmDay() {
        return mDay;
    }

    /**
     * Estimates calories as duration times the reps-weighted kCal sum, divided by the total of
     * times times reps. Example: items (kCal 0.5, reps 10, times 1) and (kCal 1, reps 20, times 1)
     * give sum 25 and countreps 30, so duration 60 gives 50.00. An empty list makes 0/0, which
     * formats as NaN. The result uses the default locale, so the decimal separator can be a comma.
     */
    public String getKcals(long duration) {
        double sum = 0;
        int countreps = 0;
        for (int i = 0; i < planWorkouts.size(); i++) {
            PlanWorkout planWorkout = planWorkouts.get(i);
            sum = sum + (planWorkout.getkCal() * planWorkout.getReps());
            countreps = countreps + planWorkout.getTimes() * planWorkout.getReps();

        }

        return String.format("%.2f", duration * sum / countreps);
    }
    /**
     * Does the same calculation as getKcals but returns the raw double, for callers that need a
     * number rather than text.
     */
    public double getKcalsValue(long duration) {
        double sum = 0;
        int countreps = 0;
        for (int i = 0; i < planWorkouts.size(); i++) {
            PlanWorkout planWorkout = planWorkouts.get(i);
            sum = sum + (planWorkout.getkCal() * planWorkout.getReps());
            countreps = countreps + planWorkout.getTimes() * planWorkout.getReps();

        }

        return  duration * sum / countreps;
    }

    /**
     * pos must lie in 0..size-1, or the list throws IndexOutOfBoundsException.
     */
    public PlanWorkout getExercicse(int pos) {

        return planWorkouts.get(pos);
    }

    public int getTotalExercise(){
        return planWorkouts.size();
    }

    /**
     * True when curren is the final index, for example 4 in a five-item list.
     */
    public boolean isLast(int curren){
        return curren+1==planWorkouts.size();
    }

    public int getIDWorkOut(){
        return mParam;

    }

}
