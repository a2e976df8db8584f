package galsatro.home.workout.no.equipment.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import galsatro.home.workout.no.equipment.Ads.InterstitialUtils;
import galsatro.home.workout.no.equipment.DB.DBHelper;

/**
 * Launcher: copies the database asset on first run, sets up the interstitial (reading the pro
 * flag) and opens MainActivity. ProActivity restarts the app through here after a purchase.
 */
public class SpashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DBHelper(this).processCopy();
        InterstitialUtils.getInstance().init(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
