/*
 * Robolectric tests that drive the 28-day challenge from the home card: the level picker on first
 * entry, the week grid, each day's exercise list per level, playing a day through DoingActivity,
 * the final congratulations and the reset. Every test starts from the splash screen into
 * MainActivity, then reaches the challenge screens by clicking and by building whatever activity
 * was just started. The done-day counter in DBHelper and the "readyCheck1time" preference are the
 * shared state: the helpers set them before opening the grid, and the assertions read them back
 * afterwards. week() turns a grid row into a short string, so each assertion checks a whole row at
 * once.
 */
package galsatro.home.workout.no.equipment;

import static galsatro.home.workout.no.equipment.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.Challenge.Challenge_Activity;
import galsatro.home.workout.no.equipment.Challenge.Congratulations_Frag;
import galsatro.home.workout.no.equipment.Challenge.FirstTimeChallengeActivity;
import galsatro.home.workout.no.equipment.Challenge.ShowDayChallengeActivity;
import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.Doing.DoingActivity;
import galsatro.home.workout.no.equipment.Doing.Frag_Adjust_Hard;
import galsatro.home.workout.no.equipment.Doing.Frag_Break30;
import galsatro.home.workout.no.equipment.Doing.Frag_End30;
import galsatro.home.workout.no.equipment.Doing.Frag_Play30;
import galsatro.home.workout.no.equipment.main.MainActivity;
import galsatro.home.workout.no.equipment.main.SpashActivity;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The 28-day challenge from the home tab's card. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    /**
     * Cell ids of one week row in day order; tapDay uses index day-1 and week() reads the cells in
     * this order.
     */
    private static final int[] DAYS = {R.id.txtDay1, R.id.txtDay2, R.id.txtDay3, R.id.txtDay4, R.id.txtDay5, R.id.txtDay6, R.id.txtDay7};
    private MainActivity main;

    @Before
    public void start() {
        // MainActivity is built from the intent the splash started, so it receives whatever that
        // intent carries, as a real launch would.
        Activity splash = Robolectric.buildActivity(SpashActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Drains queued main-looper work so that views and fragments posted during setup exist
        // before any test looks for them.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call to open takes the next launch from
     * `from`; the assertion fails at once if that launch targets another class.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Comparing class names gives a clear failure when the flow goes to an unexpected screen,
        // rather than a later null view.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return a;
    }

    private SharedPreferences prefs() {
        return main.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
    }

    /**
     * Opens a fresh DBHelper for each read and closes it, so no connection is held between steps.
     */
    private int doneDay() {
        DBHelper db = new DBHelper(main);
        int d = db.getDoneDay();
        db.close();
        return d;
    }

    private void setDone(int day) {
        DBHelper db = new DBHelper(main);
        db.updateDayDone(day);
        db.close();
    }

    /**
     * With the counter written and "readyCheck1time" true, the home card skips the level picker
     * and goes straight to the grid; firstEntryGoesThroughLevelPicker shows the picker when the
     * flag is unset.
     */
    private Challenge_Activity grid(int done) {
        setDone(done);
        prefs().edit().putBoolean("readyCheck1time", true).commit();
        main.findViewById(R.id.card_view).performClick();
        return open(main, Challenge_Activity.class);
    }

    /** One week row: "progress|cells", a cell being d (done), t (today) or its number (locked); "*" for the cup won. */
    private static String week(Activity a, int w) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        View row = rv.findViewHolderForAdapterPosition(w - 1).itemView;
        TextView p = row.findViewById(R.id.txtProcess);
        StringBuilder s = new StringBuilder(p.getVisibility() == View.VISIBLE ? p.getText() : "-").append('|');
        for (int id : DAYS) {
            TextView c = row.findViewById(id);
            // A cell without a background counts as resource 0, so it falls through to its text.
            int res = c.getBackground() == null ? 0 : shadowOf(c.getBackground()).getCreatedFromResId();
            // A done cell must have both the done circle and empty text; any other cell that is
            // not today shows its text, so a locked day reads as its day number.
            s.append(res == R.drawable.circle_done && c.length() == 0 ? "d" : res == R.drawable.circle_today ? "t" : c.getText());
        }
        ImageView cup = row.findViewById(R.id.imgcup);
        // The cup is read from its background resource, so that background must exist for every
        // row.
        return s.append(shadowOf(cup.getBackground()).getCreatedFromResId() == R.drawable.img_cup ? "*" : "").toString();
    }

    /**
     * w and day are both 1-based; findViewHolderForAdapterPosition returns null for a row that is
     * not laid out, so only rows already on screen can be tapped.
     */
    private static void tapDay(Activity a, int w, int day) {
        ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(w - 1).itemView.findViewById(DAYS[day - 1]).performClick();
    }

    /** Taps Start on a day's list and skips through every rest and exercise, up to the end or congratulations screen. */
    private static DoingActivity playDay(Activity dayList) {
        dayList.findViewById(R.id.txtStart).performClick();
        DoingActivity doing = open(dayList, DoingActivity.class);
        // At most 20 screens are stepped through; a day needing more would stop early, and any
        // fragment not handled below also ends the loop.
        for (int i = 0; i < 20; i++) {
            Fragment f = shown(doing);
            if (f instanceof Frag_Break30) f.getView().findViewById(R.id.textButtonSkip).performClick();
            else if (f instanceof Frag_Play30) {
                f.getView().findViewById(R.id.txtSkipinDoing).performClick();
                // the particles' time runs out at the next idle(), so the congratulations are caught before it
                doing.getSupportFragmentManager().executePendingTransactions();
                if (shown(doing) instanceof Congratulations_Frag) break;
            } else if (f instanceof Frag_Adjust_Hard) f.getView().findViewById(R.id.txtDone).performClick();
            else break;
            // Idling after each tap lets the next fragment be committed before shown() reads it.
            idle();
        }
        return doing;
    }

    private static Fragment shown(AppCompatActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void firstEntryGoesThroughLevelPicker() {
        main.findViewById(R.id.card_view).performClick();
        FirstTimeChallengeActivity picker = open(main, FirstTimeChallengeActivity.class);
        picker.findViewById(R.id.txtinter).performClick();
        picker.findViewById(R.id.txtContinew).performClick();
        assertEquals(1, prefs().getInt("LEVELLLL", -1));
        assertTrue(prefs().getBoolean("readyCheck1time", false));
        assertTrue(picker.isFinishing());
        Challenge_Activity grid = open(picker, Challenge_Activity.class);
        assertEquals("Full body 7x4", text(grid.getWindow().getDecorView(), R.id.txtTitle));
        // A new challenge puts day 1 as today, with nothing done.
        assertEquals("0/7|t234567", week(grid, 1));
        assertEquals("-|1234567", week(grid, 2));

        // The flag is now stored, so a second tap on the card opens the grid directly.
        main.findViewById(R.id.card_view).performClick();
        open(main, Challenge_Activity.class);
    }

    @Test
    public void gridMarksDoneTodayAndLockedDays() {
        Challenge_Activity a = grid(10);
        assertEquals("7/7|ddddddd*", week(a, 1));
        assertEquals("2/7|ddt4567", week(a, 2));
        assertEquals("-|1234567", week(a, 3));
        // Day 4 of week 2 is day 11, past today, so the tap only shows a toast; the same happens
        // for a week that has not begun.
        tapDay(a, 2, 4);
        assertEquals(a.getString(R.string.td_toast_complete_pre_days), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tapDay(a, 3, 1);
        assertEquals(a.getString(R.string.td_toast_complete_pre_days), ShadowToast.getTextOfLatestToast());
        // Neither locked tap started an activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        tapDay(a, 2, 3);
        // Tapping today sends its absolute day number (10), not its place within the week.
        assertEquals(10, shadowOf(a).getNextStartedActivity().getIntExtra("dayOfWeek", 0));
        tapDay(a, 1, 5);
        // A done day can still be opened, and it sends its own number.
        assertEquals(5, shadowOf(a).getNextStartedActivity().getIntExtra("dayOfWeek", 0));

        // At 14, week 2 has six done and day 14 as today, while weeks 3 and 4 stay locked with the
        // progress hidden.
        a = grid(14);
        assertEquals("7/7|ddddddd*", week(a, 1));
        assertEquals("6/7|ddddddt", week(a, 2));
        assertEquals("-|1234567", week(a, 3));
        assertEquals("-|1234567", week(a, 4));
    }

    @Test
    public void dayListsItsExercisesAtTheChosenLevel() {
        // Registers Picasso's content provider before any screen here loads images through
        // Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Expected exercise counts and first-row amounts for levels 0, 1 and 2.
        int[] counts = {6, 7, 8};
        String[] firstReps = {"00:20", "x12", "00:40"};
        for (int level = 0; level < 3; level++) {
            prefs().edit().putInt("LEVELLLL", level).commit();
            Intent in = new Intent(main, ShowDayChallengeActivity.class).putExtra("dayOfWeek", 1).putExtra("week", 1);
            ShowDayChallengeActivity day = Robolectric.buildActivity(ShowDayChallengeActivity.class, in).setup().get();
            idle();
            RecyclerView rv = day.findViewById(R.id.recyclerViewR1);
            assertEquals(counts[level], rv.getAdapter().getItemCount());
            View row = rv.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(firstReps[level], text(row, R.id.datecreate));
            assertEquals("Week 1 - Day 1", text(day.getWindow().getDecorView(), R.id.txtTitle));
            day.findViewById(R.id.txtStart).performClick();
            Intent start = shadowOf(day).getNextStartedActivity();
            // The plan id steps by two per level: 10001, 10003, 10005.
            assertEquals(10001 + 2 * level, start.getIntExtra("IDSEND", 0));
            assertEquals(1, start.getIntExtra("DAY_SEND", 0));
        }
    }

    @Test
    public void finishingTodayAdvancesTheCounterAndTheGrid() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        prefs().edit().putInt("LEVELLLL", 0).commit();
        // The controller is kept so that the grid can be paused and resumed around the workout.
        ActivityController<Challenge_Activity> c = Robolectric.buildActivity(Challenge_Activity.class);
        setDone(7);
        Challenge_Activity a = c.setup().get();
        idle();
        // A counter of 7 makes day 7 today, with days 1 to 6 done.
        assertEquals("6/7|ddddddt", week(a, 1));
        tapDay(a, 1, 7);
        // Pausing and stopping the grid while the workout runs means its restart and resume path
        // is what has to show the new progress.
        c.pause().stop();
        DoingActivity doing = playDay(open(a, ShowDayChallengeActivity.class));
        assertTrue(shown(doing) instanceof Frag_End30);
        // Finishing today moves the counter from 7 to 8.
        assertEquals(8, doneDay());
        c.restart().resume();
        idle();
        assertEquals("7/7|ddddddd*", week(a, 1));
        // After resuming, week 1 shows complete and day 8, the first of week 2, becomes today.
        assertEquals("0/7|t234567", week(a, 2));

        tapDay(a, 1, 3);
        playDay(open(a, ShowDayChallengeActivity.class));
        // Replaying a day that is already done leaves the counter at 8.
        assertEquals(8, doneDay());
    }

    @Test
    public void lastDayShowsCongratulationsThenEndScreen() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // At 28, the last day is today.
        Challenge_Activity a = grid(28);
        assertEquals("6/7|ddddddt", week(a, 4));
        tapDay(a, 4, 7);
        DoingActivity doing = playDay(open(a, ShowDayChallengeActivity.class));
        assertTrue(shown(doing) instanceof Congratulations_Frag);
        // Finishing day 28 moves the counter to 29 and shows congratulations instead of the end
        // screen.
        assertEquals(29, doneDay());
        View v = shown(doing).getView();
        // The congratulations text uses a typeface other than the default.
        assertNotEquals(Typeface.DEFAULT, ((TextView) v.findViewById(R.id.txt)).getTypeface());
        // The particle views are counted as children of the window's content view.
        ViewGroup content = doing.findViewById(android.R.id.content);
        // the bursts start once the screen is laid out, a task later
        for (int i = 0; i < 5 && content.getChildCount() <= 400; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        // The bursts have added more than 400 views.
        assertTrue(content.getChildCount() > 400);
        v.findViewById(R.id.txtContinew).performClick();
        idle();
        assertTrue(shown(doing) instanceof Frag_End30);
        // Continuing leads to the end screen without moving the counter a second time.
        assertEquals(29, doneDay());
        // Moving the clock 4 seconds ahead lets the particles' timed life run out, so nearly all
        // their views are removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(content.getChildCount() < 10);

        Challenge_Activity after = grid(29);
        // At 29 every week is full and shows the cup.
        for (int w = 1; w <= 4; w++) assertEquals("7/7|ddddddd*", week(after, w));
    }

    @Test
    public void resetAsksTwiceThenGoesBackToDayOne() {
        // Resetting asks two confirmations; the first positive answer leaves the counter at 12.
        Challenge_Activity a = grid(12);
        a.findViewById(R.id.imgSetting).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(12, doneDay());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The second positive answer sets the counter back to 1, clears the first-time flag and
        // starts MainActivity, so the card then leads to the level picker again.
        assertEquals(1, doneDay());
        assertFalse(prefs().getBoolean("readyCheck1time", true));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.card_view).performClick();
        open(main, FirstTimeChallengeActivity.class);
    }
}
