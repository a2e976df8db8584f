/*
 * Drives the app under Robolectric starting at the splash screen. Each test first runs
 * SpashActivity so the database is in place, then starts MainActivity with the intent the splash
 * launched. It then clicks through views and checks texts, drawable resource ids and the intents
 * each screen starts. The static helpers are shared, text comes from StartTest, and idle runs work
 * that clicks and fragment commits have posted.
 */
package galsatro.home.workout.no.equipment;

import static galsatro.home.workout.no.equipment.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.RecordHelper;
import galsatro.home.workout.no.equipment.Doing.DoingActivity;
import galsatro.home.workout.no.equipment.ShowWorkout.DayPerWeekActivity;
import galsatro.home.workout.no.equipment.ShowWorkout.ShowWorkoutActivity;
import galsatro.home.workout.no.equipment.main.MainActivity;
import galsatro.home.workout.no.equipment.main.SpashActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Browsing plans from MainActivity down to a plan day's Start. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Short day names in Calendar order with Sunday at 0; strip indexes them with an offset for
     * the chosen first day.
     */
    static final String[] WEEK = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    @Test
    public void homeTabShowsWeekOfRecordsAndFirstDayDialogRelabelsStrip() {
        // Records are written after the splash run and before MainActivity starts, so the home
        // fragment sees them on its first load.
        Intent next = splash();
        record(10001, 0, 600000, 50.5);
        record(10009, 0, 125000, 20.25);
        // The record from seven days ago is left out of the home totals. Only 50.5 + 20.25 = 70.75
        // kcal and 600000 + 125000 ms = 725 s = 00:12:05 are counted.
        record(10007, 7, 60000, 9);
        MainActivity main = main(next);
        View root = main.findViewById(R.id.content_main);
        assertEquals("2", text(root, R.id.txtNumberWorkout));
        assertEquals("70.750", text(root, R.id.txtTotalKcal));
        assertEquals("00:12:05", text(root, R.id.txtTotalMin));
        // Both counted records are from today, so one day of seven is marked.
        assertEquals("1/7", text(root, R.id.txtDayPerWeek));
        assertEquals("27 days left", text(root, R.id.txtDayleft));
        assertEquals("3.6 %", text(root, R.id.txtPercent));
        // The default first day is Sunday, offset 0.
        strip(root, 0);
        for (int r : new int[]{R.id.recyclerViewR1, R.id.recyclerViewR2, R.id.recyclerViewR3})
            assertEquals(6, ((RecyclerView) root.findViewById(r)).getChildCount());

        // imgEDIT opens the first-day dialog, radio1 picks Monday and txtOK confirms. Afterwards
        // the strip starts on Monday while the week's counts stay the same.
        root.findViewById(R.id.imgEDIT).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.radio1).performClick();
        dialog.findViewById(R.id.txtOK).performClick();
        idle();
        strip(root, 1);
        assertEquals("1/7", text(root, R.id.txtDayPerWeek));
        assertEquals("2", text(root, R.id.txtNumberWorkout));
    }

    @Test
    public void workoutListOpensDaysPerWeekOfTappedWorkout() {
        MainActivity main = main(splash());
        shadowOf(main).clickMenuItem(R.id.menu_workouts);
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("Beginner", text(list.getChildAt(0), R.id.txtHearder));
        // Row 15 is past the first screen, so it must be scrolled into view and laid out before
        // its holder can be found.
        list.scrollToPosition(15);
        idle();
        View row = list.findViewHolderForAdapterPosition(15).itemView;
        assertEquals("Back : Intermediate", text(row, R.id.textView));
        // The drawable is checked by the resource id it was created from.
        assertEquals(R.drawable.rate25, shadowOf(((ImageView) row.findViewById(R.id.hardLevel)).getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.relate).performClick();
        Intent days = next(main, DayPerWeekActivity.class);
        // DayPerWeekActivity receives IDSEND, BG and TT, and forwards them to ShowWorkoutActivity,
        // as the next test shows.
        assertEquals(20009, days.getIntExtra("IDSEND", 0));
        assertEquals(R.drawable.back2, days.getIntExtra("BG", 0));
        assertEquals("Back : Intermediate", days.getStringExtra("TT"));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void bodyPartsCountThisWeekAndChildOpensThatLevel() {
        Intent next = splash();
        record(10001, 0, 1000, 1);
        record(10009, 0, 1000, 1);
        record(10011, 0, 1000, 1);
        // Three records fall this week and one seven days ago. txtNumberWorkout counts the three,
        // and the Abs group row counts 2.
        record(10007, 7, 1000, 1);
        MainActivity main = main(next);
        shadowOf(main).clickMenuItem(R.id.menu_body_parts);
        idle();
        View root = main.findViewById(R.id.content_main);
        assertEquals("3.6 %", text(root, R.id.txtPercent));
        assertEquals("3", text(root, R.id.txtNumberWorkout));
        ExpandableListView parts = root.findViewById(R.id.expandableListView);
        assertEquals(6, parts.getExpandableListAdapter().getGroupCount());
        assertEquals("Back", parts.getExpandableListAdapter().getGroup(5));
        assertEquals("Abs", text(parts.getChildAt(0), R.id.listTitle));
        assertEquals("2", text(parts.getChildAt(0), R.id.txtCount));
        assertEquals("0", text(parts.getChildAt(1), R.id.txtCount));

        // Clicking flat position 0 expands Abs, so flat positions 1 to 3 become its level children
        // and position 2 is its second child.
        parts.performItemClick(parts.getChildAt(0), 0, 0);
        idle();
        assertEquals("Intermediate", text(parts.getChildAt(2), R.id.expandedListItem));
        parts.performItemClick(parts.getChildAt(2), 2, 0);
        Intent days = next(main, DayPerWeekActivity.class);
        // Abs at Intermediate maps to id 10009, the id the later tests use.
        assertEquals(10009, days.getIntExtra("IDSEND", 0));
        assertEquals("Abs : Intermediate", days.getStringExtra("TT"));
    }

    @Test
    public void daysPerWeekShowsTotalsTipAndOpensPlan() {
        MainActivity main = main(splash());
        ((RecyclerView) main.findViewById(R.id.recyclerViewR2)).getChildAt(0).performClick();
        // Robolectric only records a started intent, so the test passes it to a newly built
        // activity.
        DayPerWeekActivity days = Robolectric.buildActivity(DayPerWeekActivity.class, next(main, DayPerWeekActivity.class)).setup().get();
        View root = days.findViewById(android.R.id.content);
        assertEquals("Abs : Intermediate", text(root, R.id.txtTitle));
        assertEquals(R.drawable.abs5, shadowOf(root.findViewById(R.id.linBG).getBackground()).getCreatedFromResId());
        // For 20009 the totals test expects the same 20 and 39.
        assertEquals("Total 20 Exercises", text(root, R.id.txtDes3));
        assertEquals("Total 39 Exercises", text(root, R.id.txtDes6));
        root.findViewById(R.id.txtHelpchoose).performClick();
        assertEquals(days.getString(R.string.tip_choose), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The five-day row starts the plan with DAY_SEND 5 and passes the other three extras
        // through unchanged.
        root.findViewById(R.id.relatetiveDay5).performClick();
        Intent plan = next(days, ShowWorkoutActivity.class);
        assertEquals(5, plan.getIntExtra("DAY_SEND", 0));
        assertEquals(10009, plan.getIntExtra("IDSEND", 0));
        assertEquals(R.drawable.abs5, plan.getIntExtra("BG", 0));
        assertEquals("Abs : Intermediate", plan.getStringExtra("TT"));
    }

    /** Days 1..n of each level (the levels differ in exercises a day), and HL<id> on the reps. */
    @Test
    public void totalsForThreeToSixDaysAndLevelAdjustedReps() {
        splash();
        Context c = RuntimeEnvironment.getApplication();
        DBHelper db = new DBHelper(c);
        // Each row holds an id followed by getTotalDay for 3, 4, 5 and 6 days. t[n - 2] maps n = 3
        // to index 1, just past the id.
        int[][] totals = {{10001, 17, 22, 28, 33}, {20009, 20, 26, 33, 39}, {10011, 23, 30, 38, 45}};
        for (int[] t : totals) for (int n = 3; n <= 6; n++) assertEquals(t[n - 2], db.getTotalDay(t[0], n));
        // Each row holds an id, an HL level and the expected reps of the first exercise. The level
        // is written before each query; 10001 is read on day 1 and 10009 on day 3.
        int[][] reps = {{10009, 1, 26}, {10009, 2, 28}, {10009, 5, 34}, {10001, 2, 19}, {10001, 4, 22}};
        for (int[] r : reps) {
            c.getSharedPreferences("SHAREPRE", 0).edit().putInt("HL" + r[0], r[1]).commit();
            assertEquals(r[2], db.getDataWorkout(r[0], r[0] == 10001 ? 1 : 3).get(0).getReps());
        }
    }

    @Test
    public void planDayListsLeveledExercisesDialogAndStart() {
        splash();
        // Picasso's content provider is set up here so Picasso has a context when the exercise
        // list loads its images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context c = RuntimeEnvironment.getApplication();
        // Level 4 for 10009 is what makes the second exercise below show x14.
        c.getSharedPreferences("SHAREPRE", 0).edit().putInt("HL10009", 4).commit();
        Intent i = new Intent(c, ShowWorkoutActivity.class).putExtra("IDSEND", 10009).putExtra("TT", "Abs : Intermediate")
                .putExtra("DAY_SEND", 5).putExtra("DAYOFGROUP", 2);
        // DAYOFGROUP 2 selects the third tab, Day 3.
        ShowWorkoutActivity plan = Robolectric.buildActivity(ShowWorkoutActivity.class, i).setup().get();
        idle();
        TabLayout tabs = plan.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Day 3", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // FragmentStateAdapter tags each page fragment "f" plus its item id. By default that id is
        // the position, so f2 is day 3.
        View day = plan.getSupportFragmentManager().findFragmentByTag("f2").getView();
        RecyclerView list = day.findViewById(R.id.recyclerViewR1);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Mountain Climbers", text(list.getChildAt(0), R.id.title));
        // The first exercise is timed and shows mm:ss; the second is counted and shows x followed
        // by its reps.
        assertEquals("00:32", text(list.getChildAt(0), R.id.datecreate));
        assertEquals("x14", text(list.getChildAt(1), R.id.datecreate));

        list.getChildAt(1).performClick();
        idle();
        // Tapping an exercise adds its detail fragment under the tag HEHE.
        Fragment ex = plan.getSupportFragmentManager().findFragmentByTag("HEHE");
        assertEquals("Leg Raises", text(ex.getView(), R.id.tv_name));
        assertEquals("Lie on your back and raise your straight legs to vertical, then lower them slowly.",
                text(ex.getView(), R.id.txtDescription));
        // The GIF is checked only after 800 ms of main-looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(View.VISIBLE, ex.getView().findViewById(R.id.img_Gif).getVisibility());
        ex.getView().findViewById(R.id.txtCancel).performClick();
        idle();
        assertNull(plan.getSupportFragmentManager().findFragmentByTag("HEHE"));

        // The Start button names the day shown on its page, and DoingActivity receives that day
        // number rather than the total number of days.
        assertEquals("Start Day 3", text(day, R.id.txtStart));
        day.findViewById(R.id.txtStart).performClick();
        Intent doing = next(plan, DoingActivity.class);
        assertEquals(10009, doing.getIntExtra("IDSEND", 0));
        assertEquals(3, doing.getIntExtra("DAY_SEND", 0));
    }

    /** The strip from the first day (0 Sunday, 1 Monday): today is marked done, the others keep their label. */
    static void strip(View root, int first) {
        RecyclerView days = root.findViewById(R.id.recyclerView_DAY);
        assertEquals(7, days.getAdapter().getItemCount());
        // Maps today to its strip slot. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. With
        // first = 1 (Monday), a Wednesday (4) gives (4 + 6 - 1) % 7 = 2, the third slot.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 6 - first) % 7;
        for (int i = 0; i < 7; i++) assertEquals(i == today ? "" : WEEK[(i + first) % 7], text(days.getChildAt(i), R.id.txt));
    }

    /** Records a finished workout daysAgo days back, as the end screen does. */
    static void record(int id, int daysAgo, long ms, double kcal) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Today's record uses getTimeStamp, and any other day formats the shifted calendar. Both
        // produce the same numeric day key.
        long times = daysAgo == 0 ? new RecordHelper().getTimeStamp() : Long.parseLong(new RecordHelper().getStringFromCalendar(day));
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.writeRecord(id, times, ms, kcal, 1);
        db.close();
    }

    static Intent splash() {
        // Runs the splash activity, which copies the database and finishes, and returns the intent
        // it started for MainActivity.
        return shadowOf(Robolectric.buildActivity(SpashActivity.class).setup().get()).getNextStartedActivity();
    }

    static MainActivity main(Intent next) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    static Intent next(Activity from, Class<?> to) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Takes the oldest started intent not yet consumed and checks its target class. Calls must
        // therefore follow launch order, and if nothing was started this fails on a null intent.
        assertEquals(to.getName(), i.getComponent().getClassName());
        return i;
    }

    static void idle() {
        // Runs every task on the main looper that is due now, for example fragment commits
        // triggered by clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
