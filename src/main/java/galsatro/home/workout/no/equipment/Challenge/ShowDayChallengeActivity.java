/*
 * Shows one day of the challenge: a title built from the week and day extras, a background image,
 * the exercise list for that day, and a banner ad. The saved level and the dayOfWeek extra go to
 * DBHelper.getDayChallenge, which gives the actual challenge day. The level also picks the workout
 * id that, with that day, loads the list shown in the RecyclerView. Start passes the same id and
 * day to DoingActivity. init must run before readDATABASE, because readDATABASE fills the
 * RecyclerView and sets the listener on txtStart.
 */
package galsatro.home.workout.no.equipment.Challenge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import galsatro.home.workout.no.equipment.Ads.AdsManager;
import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.Doing.DoingActivity;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.ShowWorkout.PlanWorkout;
import galsatro.home.workout.no.equipment.ShowWorkout.WorkoutPlan_Adapter;

import java.util.ArrayList;
import java.util.List;

public class ShowDayChallengeActivity extends AppCompatActivity {

    private List<PlanWorkout> listWorkout1;
    private RecyclerView recyclerView1;
    private WorkoutPlan_Adapter adapter1;
    private TextView txtStart;
    /**
     * intLevel holds the level index saved by the picker, 0, 1 or 2.
     */
    private int intLevel,mDay=1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupContentWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_day_challenge);

        caiDatConfirgution config = new caiDatConfirgution(ShowDayChallengeActivity.this);
        config.okSetting();
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        SharedPreferences myP = ShowDayChallengeActivity.this.getSharedPreferences("SHAREPRE", MODE_PRIVATE);
        // If the picker never saved a level, 2 is used.
        intLevel = myP.getInt("LEVELLLL", 2);
        int day = getIntent().getIntExtra("dayOfWeek", 1);
        int week = getIntent().getIntExtra("week", 1);

        TextView txtTitle = findViewById(R.id.txtTitle);
        // Example: week 2 and dayOfWeek 3 give the week string, " 2 - ", then the dayx string
        // formatted with "3".
        String tt = getString(R.string.week) + " " + week + " - " + getString(R.string.dayx, "" + day);
        txtTitle.setText(tt);

        init();
        // Runs after init, so recyclerView1 and txtStart are set when the adapter and click
        // listener are attached.
        readDATABASE();

        AdView mAdView = findViewById(R.id.adView);
        new AdsManager().loadAdsBanner(ShowDayChallengeActivity.this, mAdView);
    }

    private void readDATABASE() {
        int day = getIntent().getIntExtra("dayOfWeek", 1);
        DBHelper dbHelper = new DBHelper(ShowDayChallengeActivity.this);

        // The dayOfWeek extra, which defaults to 1, becomes a level-specific day, and that day is
        // used for both the list query and the Start extras.
        int realDayChallenge = dbHelper.getDayChallenge(intLevel, day);
        // Workout id depends on the chosen level
        int myIDWork;
        // Level 1 maps to 10003 and level 2 to 10005; any other value, including 0 from the first
        // option, maps to 10001.
        if (intLevel == 1) {
            myIDWork = 10003;
        } else if (intLevel == 2) {
            myIDWork = 10005;
        } else {
            myIDWork = 10001;
        }
        listWorkout1 = dbHelper.getDataWorkout(myIDWork, realDayChallenge);
        // The helper is closed once the list is fetched; the adapter only uses the list already
        // read into memory.
        dbHelper.close();
        adapter1 = new WorkoutPlan_Adapter(ShowDayChallengeActivity.this, listWorkout1);
        recyclerView1.setAdapter(adapter1);

        txtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the level-to-id mapping above. Both copies must stay the same, or
                // DoingActivity would run a different workout from the one listed.
                int myIDWork;
                if (intLevel == 1) {
                    myIDWork = 10003;
                } else if (intLevel == 2) {
                    myIDWork = 10005;
                } else {
                    myIDWork = 10001;
                }
                Intent intent = new Intent(ShowDayChallengeActivity.this, DoingActivity.class);
                intent.putExtra("IDSEND", myIDWork);
                // realDayChallenge is captured from the enclosing method, so DoingActivity gets
                // the same day the list was loaded with.
                intent.putExtra("DAY_SEND", realDayChallenge);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    private void init() {

        txtStart = findViewById(R.id.txtStart);

        // The caller can pass a drawable id in "BG"; without it, abs1 is shown.
        int bg = getIntent().getIntExtra("BG", R.drawable.abs1);
        ImageView linBG = findViewById(R.id.linBG);
        linBG.setBackgroundResource(bg);

        recyclerView1 = findViewById(R.id.recyclerViewR1);
        listWorkout1 = new ArrayList<>();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The divider takes its orientation from the vertical layout manager, so lines are drawn
        // between rows.
        recyclerView1.addItemDecoration(new DividerItemDecoration(this, layoutManager1.getOrientation()));
        recyclerView1.setLayoutManager(layoutManager1);
        txtStart = findViewById(R.id.txtStart);
    }
    void setupContentWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The transparent status bar colour is set only on API 21 and above, where the window
        // method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }
}
