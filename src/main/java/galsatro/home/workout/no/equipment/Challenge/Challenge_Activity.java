/*
 * Shows the four-week challenge as a vertical list of four ChallengeItem rows built from the
 * done-day count that DBHelper stores. init must run before setData, because setData fills the
 * list and notifies the adapter that init creates. setData runs again on each resume, so progress
 * made in a day screen appears on return. The settings icon opens two confirmation dialogs in a
 * row before resetChallenge stores a done-day of 1 and returns to MainActivity.
 */
package galsatro.home.workout.no.equipment.Challenge;

import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class Challenge_Activity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private Challenge_Adapter adapter;
    private List<ChallengeItem> list;
    /**
     * The adapter shows dayDone - 1 finished days, so a stored 1 means no day is finished yet.
     */
    private int done_day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupContentWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_);
        caiDatConfirgution caidat = new caiDatConfirgution(this);
        caidat.okSetting();
        // Replaces the visibility flags set in setupContentWindow, adding LAYOUT_STABLE to
        // LAYOUT_FULLSCREEN.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        init();
        setData();

        setIMGSetting();
        String level_text = getResources().getStringArray(R.array.workout)[0] + " 7x4";
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(level_text);
    }

    private void setIMGSetting() {
        final ImageView imgSetting = findViewById(R.id.imgSetting);
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog();
            }

            private void createDialog() {
                new AlertDialog.Builder(Challenge_Activity.this)
                        .setTitle(Challenge_Activity.this.getString(R.string.td_reset_current_level))
                        .setMessage(Challenge_Activity.this.getString(R.string.td_tip_restart))
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Opens a second dialog, so a reset needs two confirmations.
                                showNext();
                            }

                            private void showNext() {
                                new AlertDialog.Builder(Challenge_Activity.this)
                                        .setTitle(Challenge_Activity.this.getString(R.string.confirm))
                                        .setMessage(Challenge_Activity.this.getString(R.string.td_tip_restart))
                                        .setPositiveButton(Challenge_Activity.this.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                resetChallenge();
                                            }

                                        })
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .setIcon(android.R.drawable.ic_delete).show();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setIcon(android.R.drawable.ic_menu_delete).show();
            }
        });
    }

    private void resetChallenge() {
        SharedPreferences spref = getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spref.edit();
        // Clears "readyCheck1time" in "SHAREPRE". commit writes synchronously, before the database
        // change.
        editor.putBoolean("readyCheck1time", false);
        editor.commit();

        DBHelper database = new DBHelper(this);
        // Sets the done-day count back to 1, the starting value: week 1, day 1 current, 0/7 done.
        database.updateDayDone(1);
        database.close();
        Intent intent = new Intent(Challenge_Activity.this, MainActivity.class);
        // This activity is not finished, so it stays on the back stack under MainActivity.
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void setData() {
        DBHelper database = new DBHelper(this);
        done_day = database.getDoneDay();
        database.close();

        // Example: done_day 10 gives week 2, day 3. done_day 14 gives 14/7+1 = 3 with remainder 0,
        // which becomes week 2, day 7, so a multiple of 7 stays on the last day of its week. A
        // stored 0 gives week 0, which marks all four rows as later weeks.
        int week_current = done_day / 7 + 1;
        int done_day_in_week = done_day % 7;
        if (done_day_in_week == 0) {
            done_day_in_week = 7;
            week_current--;
        }
        // The list is cleared rather than replaced because the adapter holds this same list
        // object.
        list.clear();

        // There are always four rows. A done-day above 28 puts week_current past 4: for example,
        // 29 gives week 5, day 1, which marks every row finished.
        for (int i = 0; i < 4; i++) {
            int week = i + 1;
            ChallengeItem item = new ChallengeItem(week, done_day_in_week, 0, week < week_current, week == week_current, week > week_current);
            list.add(item);
        }
        adapter.notifyDataSetChanged();

    }

    private void init() {

        list = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new Challenge_Adapter(this, list);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Draws a transparent status bar with the layout underneath it. setStatusBarColor is guarded
     * because it exists only from API 21.
     */
    void setupContentWindow() {
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the rows so days finished in another screen show on return. On first start this
        // runs right after the setData call in onCreate.
        setData();
    }
}
