/*
 * Shows four weekly schedule options, from 3 to 6 days, for the workout whose id arrives as the
 * IDSEND extra. onCreate binds the views, then fills the title, the background and each option's
 * exercise count from DBHelper, then wires the clicks and loads a banner into adView. Tapping an
 * option goes through InterstitialUtils. Once that close callback fires, it opens
 * ShowWorkoutActivity with the same IDSEND, BG and TT extras, plus the chosen day count as
 * DAY_SEND. The help link opens a one-button tip dialog.
 */
package galsatro.home.workout.no.equipment.ShowWorkout;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import galsatro.home.workout.no.equipment.Ads.AdsManager;
import galsatro.home.workout.no.equipment.Ads.InterstitialUtils;
import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.R;

public class DayPerWeekActivity extends AppCompatActivity {
    /**
     * One tappable row per schedule option; the digit in each name is the days-per-week value
     * passed on when it is clicked.
     */
    private RelativeLayout relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6;
    private LinearLayout txtHelpChoose;
    private TextView txtD3, txtD4, txtD5, txtD6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_per_week);
        new caiDatConfirgution(this).okSetting();
        // Falls back to 0 when the caller gave no IDSEND extra; startNewActivity reads the same
        // extra again rather than using this local.
        int id = getIntent().getIntExtra("IDSEND", 0);
        // init must run before setContentFist and setOnClick, because both write to or attach
        // listeners on the view fields it assigns; calling them first would dereference null
        // fields.
        init();
        setContentFist(id);
        setOnClick();
        AdView adView = findViewById(R.id.adView);
        AdsManager adsManager = new AdsManager();
        adsManager.loadAdsBanner(this, adView);
    }

    /**
     * Reads TT and BG from the launching intent, with BG defaulting to abs_banner. For each of 3,
     * 4, 5 and 6 days it shows getTotalDay(id, days) as the total label, the number and the
     * exercise label joined by spaces, e.g. a total of 8 gives "<total> 8 <td_exercise>".
     */
    private void setContentFist(final int id) {
        String title = getIntent().getStringExtra("TT");
        TextView textView = findViewById(R.id.txtTitle);
        textView.setText(title);
        int bg = getIntent().getIntExtra("BG", R.drawable.abs_banner);
        findViewById(R.id.linBG).setBackgroundResource(bg);
        DBHelper dbHelper = new DBHelper(this);
        int totalExeDay3 = dbHelper.getTotalDay(id,3);
        String temp;
        temp = getString(R.string.total) + " " +  totalExeDay3 + " " + getString(R.string.td_exercise);
        txtD3.setText(temp);
        int totalExeDay4 = dbHelper.getTotalDay(id,4);
        temp = getString(R.string.total) + " " +  totalExeDay4 + " " + getString(R.string.td_exercise);
        txtD4.setText(temp);
        int totalExeDay5 = dbHelper.getTotalDay(id,5);
        temp = getString(R.string.total) + " " +  totalExeDay5 + " " + getString(R.string.td_exercise);
        txtD5.setText(temp);
        int totalExeDay6 = dbHelper.getTotalDay(id,6);
        temp = getString(R.string.total) + " " +  totalExeDay6 + " " + getString(R.string.td_exercise);
        txtD6.setText(temp);

        // The tip dialog's OK button has a null listener, so pressing it only closes the dialog.
        txtHelpChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip();
            }

            private void showTip() {
                AlertDialog.Builder builder = new AlertDialog.Builder(DayPerWeekActivity.this);
                builder.setMessage(R.string.tip_choose);
                builder.setPositiveButton(getString(R.string.ok), null);
                builder.show();
            }
        });
    }

    private void setOnClick() {
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dùng để chuyển sang trang Show Exact Workout
                startNewActivity(3);
            }
        });
        relativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewActivity(4);
            }
        });
        relativeLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewActivity(5);
            }
        });
        relativeLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewActivity(6);
            }
        });
    }

    /**
     * The navigation sits inside onAdClosed, so ShowWorkoutActivity opens only when
     * InterstitialUtils invokes that callback. numberDay is the 3 to 6 option that was tapped and
     * goes out as DAY_SEND.
     */
    private void startNewActivity(final int numberDay) {
        InterstitialUtils.getInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(DayPerWeekActivity.this, ShowWorkoutActivity.class);
                intent.putExtra("IDSEND",getIntent().getIntExtra("IDSEND",0));
                intent.putExtra("BG",getIntent().getIntExtra("BG",0));
                intent.putExtra("TT",getIntent().getStringExtra("TT"));
                intent.putExtra("DAY_SEND",numberDay);
                startActivity(intent);
                // Replaces the default activity transition with the app's enter/exit animations;
                // it has to come right after startActivity to apply to this switch.
                DayPerWeekActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

    }

    /**
     * Binds every view field from the layout set in onCreate; if an id is absent from that layout,
     * its field stays null.
     */
    private void init() {
        relativeLayout3 = findViewById(R.id.relatetiveDay3);
        relativeLayout4 = findViewById(R.id.relatetiveDay4);
        relativeLayout5 = findViewById(R.id.relatetiveDay5);
        relativeLayout6 = findViewById(R.id.relatetiveDay6);
        txtD3 = findViewById(R.id.txtDes3);
        txtD4 = findViewById(R.id.txtDes4);
        txtD5 = findViewById(R.id.txtDes5);
        txtD6 = findViewById(R.id.txtDes6);
        txtHelpChoose = findViewById(R.id.txtHelpchoose);
    }
}
