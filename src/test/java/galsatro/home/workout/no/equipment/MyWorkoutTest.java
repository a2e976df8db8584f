/*
 * Robolectric tests for the per-weekday lists of my workout entries: adding them, editing them
 * with the pencil, deleting them with the bin, and opening ShowWorkoutActivity from a row. Each
 * weekday's plus icon opens a dialog fragment, found by the tag "null", whose ViewPager2 holds
 * four radio groups for body part, level, days per week and day. choose() clicks the picks and
 * presses OK; the rows are then read as "name|days per week" text. open() goes through the splash
 * and main screens every time, so reopening shows what was stored rather than what is still in
 * memory.
 */
package galsatro.home.workout.no.equipment;

import static galsatro.home.workout.no.equipment.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.MyWorkout.MyWorkoutActivity;
import galsatro.home.workout.no.equipment.ShowWorkout.ShowWorkoutActivity;
import galsatro.home.workout.no.equipment.main.MainActivity;
import galsatro.home.workout.no.equipment.main.SpashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My workout entries added, edited, deleted and opened, per weekday. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkoutTest {
    /**
     * The controller is kept so that the activity can be recreated as a rotation would.
     */
    private ActivityController<MyWorkoutActivity> ctl;
    private MyWorkoutActivity act;

    @Test
    public void addedEntriesShowAndSurviveReopening() {
        open();
        // Monday: Arm, Advanced, 5 days a week, Day 3, every page visited.
        add(R.id.img_Mon, 2, 2, 2, 2);
        // Sunday: only the body part chosen; the other pages keep their presets, not Monday's.
        add(R.id.img_SUN, 0, -1, -1, -1);
        // The second pass runs after reopening, so it checks the stored entries.
        for (int i = 0; i < 2; i++) {
            assertEquals("Arm : Advanced|5 days per week (Day 3) ", row(R.id.list_Mon, 0));
            assertEquals("Abs : Beginner|3 days per week (Day 1) ", row(R.id.list_SUN, 0));
            assertEquals(0, count(R.id.list_Tue));
            open();
        }
    }

    @Test
    public void pencilChangesThatEntry() {
        open();
        add(R.id.img_Web, 0, 0, 0, 0);
        // Body part index 1 on the second Wednesday entry is what the edit dialog later shows as
        // radio2.
        add(R.id.img_Web, 1, 0, 0, 0);
        // Records the edited entry's create id to show afterwards that it was not replaced.
        int created = new DBHelper(act).getListModel(3).get(1).getCreate_id();
        click(R.id.list_WEN, 1, R.id.imgEdit);
        // The dialog opens on the entry's own values.
        assertEquals(R.id.radio2, group(0, R.id.radioGroup1).getCheckedRadioButtonId());
        // Leg, Intermediate, 4 days a week, Day 2.
        choose(3, 1, 1, 1);
        for (int i = 0; i < 2; i++) {
            assertEquals(2, count(R.id.list_WEN));
            assertEquals("Abs : Beginner|3 days per week (Day 1) ", row(R.id.list_WEN, 0));
            assertEquals("Leg : Intermediate|4 days per week (Day 2) ", row(R.id.list_WEN, 1));
            assertEquals(0, count(R.id.list_Mon));
            open();
        }
        // The entry keeps its create id and gets work id 10027 for the new choices, so the edit
        // changed that row in place.
        assertEquals(created, new DBHelper(act).getListModel(3).get(1).getCreate_id());
        assertEquals(10027, new DBHelper(act).getListModel(3).get(1).getWork_id());
    }

    @Test
    public void dialogKeepsItsDayAndChoicesThroughARotation() {
        open();
        act.findViewById(R.id.img_Thus).performClick();
        // Body part index 4 is radio5 and, after OK, reads as Chest.
        group(0, R.id.radioGroup1).getChildAt(4).performClick();
        group(1, R.id.radioGroup2).getChildAt(1).performClick();
        act = ctl.recreate().get();
        // The choice made before the recreate is still checked after it.
        assertEquals(R.id.radio5, group(0, R.id.radioGroup1).getCheckedRadioButtonId());
        dialog().findViewById(R.id.txtOK).performClick();
        idle();
        // Pages left unvisited keep the presets of 3 days a week and Day 1.
        assertEquals("Chest : Intermediate|3 days per week (Day 1) ", row(R.id.list_THUS, 0));
        // an edit cannot find its row again, so it closes rather than add an entry
        click(R.id.list_THUS, 0, R.id.imgEdit);
        act = ctl.recreate().get();
        idle();
        assertNull(act.getSupportFragmentManager().findFragmentByTag("null"));
    }

    @Test
    public void binDeletesOnlyThatEntry() {
        open();
        add(R.id.img_Fri, 0, 0, 0, 0);
        // Picks 5, 1, 3, 5 read as Back, Intermediate, 6 days a week, Day 6; deleting row 0 must
        // leave exactly this one.
        add(R.id.img_Fri, 5, 1, 3, 5);
        click(R.id.list_Fri, 0, R.id.imgDelete);
        assertEquals(1, count(R.id.list_Fri));
        open();
        assertEquals("Back : Intermediate|6 days per week (Day 6) ", row(R.id.list_Fri, 0));
    }

    @Test
    public void tapOpensShowWorkoutAtThatDay() {
        open();
        add(R.id.img_Sat, 4, 2, 1, 3);
        click(R.id.list_SAT, 0, R.id.txtName);
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(ShowWorkoutActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(20005, i.getIntExtra("IDSEND", 0));
        assertEquals(R.drawable.chest3, i.getIntExtra("BG", 0));
        assertEquals("Chest : Advanced", i.getStringExtra("TT"));
        // DAY_SEND carries the days-per-week count (4), and DAYOFGROUP the zero-based day pick
        // (3).
        assertEquals(4, i.getIntExtra("DAY_SEND", 0));
        assertEquals(3, i.getIntExtra("DAYOFGROUP", 0));
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        ShowWorkoutActivity show = Robolectric.buildActivity(ShowWorkoutActivity.class, i).setup().get();
        idle();
        assertEquals("Chest : Advanced", text(show.getWindow().getDecorView(), R.id.txtTitle));
        // ShowWorkoutActivity opens its pager at that day pick.
        assertEquals(3, ((ViewPager2) show.findViewById(R.id.pager)).getCurrentItem());
    }

    /** The user's way in: launcher, then MainActivity's menu. */
    private void open() {
        // A fresh splash and main screen each time make later calls read back what was stored.
        SpashActivity splash = Robolectric.buildActivity(SpashActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_my_workout);
        ctl = Robolectric.buildActivity(MyWorkoutActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        act = ctl.get();
        idle();
    }

    private void add(int plus, int... picks) {
        act.findViewById(plus).performClick();
        choose(picks);
    }

    /** Picks body part, level, days per week and day on the dialog's pages (-1 leaves one unvisited), then OK. */
    private void choose(int... picks) {
        int[] groups = {R.id.radioGroup1, R.id.radioGroup2, R.id.radioGroup3, R.id.radioGroup4};
        // Math.min puts both the days-per-week group and the day group on the third page; a pick
        // of -1 leaves that group alone.
        for (int g = 0; g < 4; g++) if (picks[g] >= 0) group(Math.min(g, 2), groups[g]).getChildAt(picks[g]).performClick();
        dialog().findViewById(R.id.txtOK).performClick();
        idle();
    }

    private RadioGroup group(int page, int id) {
        // Idling first lets the dialog's view exist, and idling again after the page change lets
        // the new page be bound before its group is looked up.
        idle();
        ViewPager2 pager = dialog().findViewById(R.id.pager);
        pager.setCurrentItem(page, false);
        idle();
        return pager.findViewById(id);
    }

    private View dialog() {
        // The dialog fragment is found by the tag "null", so only one such dialog is expected at a
        // time.
        return ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("null")).getView();
    }

    private View item(int list, int i) {
        idle();
        // getChildAt counts laid-out child views, so index i matches the adapter position only
        // while every row is on screen in order.
        return ((RecyclerView) act.findViewById(list)).getChildAt(i);
    }

    private int count(int list) {
        return ((RecyclerView) act.findViewById(list)).getAdapter().getItemCount();
    }

    private String row(int list, int i) {
        return text(item(list, i), R.id.txtName) + "|" + text(item(list, i), R.id.txtDayPerWeek);
    }

    private void click(int list, int i, int view) {
        item(list, i).findViewById(view).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
