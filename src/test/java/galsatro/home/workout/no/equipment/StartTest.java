/*
 * Robolectric test of the launch path. The splash must leave the hoa.os database in the app's
 * database folder, finish, and start MainActivity. MainActivity's home screen is then checked for
 * an empty seven-day strip and starting progress. The text and print helpers are reused by the
 * other tests to read views.
 */
package galsatro.home.workout.no.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.main.MainActivity;
import galsatro.home.workout.no.equipment.main.SpashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher copies hoa.os and opens MainActivity on the home tab; also the README's start example. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchOpensHomeTabFromCopiedDatabase() {
        SpashActivity splash = Robolectric.buildActivity(SpashActivity.class).setup().get();
        // getDatabasePath only builds the path; exists confirms the copy really happened.
        assertTrue(splash.getDatabasePath("hoa.os").exists());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.findViewById(R.id.content_main);
        // Writes the visible texts to the test output and checks nothing.
        print(root);
        assertEquals(7, ((RecyclerView) root.findViewById(R.id.recyclerView_DAY)).getAdapter().getItemCount());
        // A fresh install shows no workout days, 28 days left and 0 %.
        assertEquals("0/7", text(root, R.id.txtDayPerWeek));
        assertEquals("28 days left", text(root, R.id.txtDayleft));
        assertEquals("0 %", text(root, R.id.txtPercent));
    }

    static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, so a test also fails on such a layout
        // change.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Prints the texts a user sees, in screen order. */
    static void print(View v) {
        // An invisible or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and a view's own text comes before its children's, depth first
        // in child order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
