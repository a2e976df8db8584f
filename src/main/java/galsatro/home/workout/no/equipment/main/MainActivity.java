/*
 * Hosts the home screens in content_main and routes the options menu. Three items swap the hosted
 * fragment, four start other activities with a custom transition, and one opens a language picker.
 * The picked language is saved to preferences and applied by recreating the activity.
 */
package galsatro.home.workout.no.equipment.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import galsatro.home.workout.no.equipment.About_Pro.ProActivity;
import galsatro.home.workout.no.equipment.DB.LanguageHelper;
import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.MyWorkout.MyWorkoutActivity;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.Reminder.ReminderActivity;
import galsatro.home.workout.no.equipment.Report.ReportActivity;
import galsatro.home.workout.no.equipment.ui.gallery.GalleryFragment;
import galsatro.home.workout.no.equipment.ui.gallery.HomeFrag2;
import galsatro.home.workout.no.equipment.ui.home.HomeFragment;

/**
 * Home host: shows HomeFrag2 in content_main; the options menu switches the home fragment, opens
 * the other screens and picks the language.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new caiDatConfirgution(this).okSetting();
        // Runs only on first creation. After recreation, for example a rotation or a language
        // change, the fragment manager restores the current fragment; adding HomeFrag2 again would
        // throw away the fragment the user had chosen.
        if (savedInstanceState == null) {
            showFragment(new HomeFrag2());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment content_main holds, so only one home fragment is
        // hosted at a time. The transaction is not added to the back stack, so Back leaves the
        // activity instead of returning to the previous fragment. commit runs asynchronously,
        // which is why the tests idle the main looper after menu clicks.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).commit();
    }

    private void startNewActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
        // This must be called right after startActivity so the enter and exit animations apply to
        // that transition.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_home) showFragment(new HomeFrag2());
        else if (id == R.id.menu_workouts) showFragment(new HomeFragment());
        else if (id == R.id.menu_body_parts) showFragment(new GalleryFragment());
        else if (id == R.id.menu_my_workout) startNewActivity(MyWorkoutActivity.class);
        else if (id == R.id.menu_report) startNewActivity(ReportActivity.class);
        else if (id == R.id.menu_reminders) startNewActivity(ReminderActivity.class);
        else if (id == R.id.menu_pro) startNewActivity(ProActivity.class);
        else if (id == R.id.menu_language) showLanguage();
        else return super.onOptionsItemSelected(item);
        // Every matched id returns true here. Ids not handled above go to the superclass, which
        // reports whether it consumed them.
        return true;
    }

    private void showLanguage() {
        final LanguageHelper languageHelper = new LanguageHelper();
        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_language)
                .setItems(languageHelper.names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes both arrays, so LanguageHelper's names and codes must line
                        // up position by position.
                        SharedPreferences.Editor editor = getSharedPreferences("SHAREPRE", MODE_PRIVATE).edit();
                        editor.putString("lang_code", languageHelper.codes[which]);
                        // commit writes before it returns, so the code is already stored when
                        // recreate() runs.
                        editor.commit();
                        // Recreating runs onCreate again with a non-null saved state, so the
                        // hosted fragment is restored rather than reset to HomeFrag2.
                        recreate();
                    }
                })
                .show();
    }
}
