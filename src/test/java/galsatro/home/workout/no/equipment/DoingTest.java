/*
 * Robolectric tests that run plan 10007, day 2, inside DoingActivity: rests and exercises,
 * skipping, timers, pausing, the difficulty rating and the plan change stored under "HL10007", the
 * end screen's BMI, lifecycle changes, the back dialog and sharing. Before each test the database
 * is prepared through DBHelper, then start() launches the activity with the same extras a day's
 * Start button would send. The helpers work on whichever fragment is in main_content, and tap()
 * idles afterwards so the next fragment is in place. waitS() moves the main looper's clock
 * forward, which is what drives the rest and exercise countdowns.
 */
package galsatro.home.workout.no.equipment;

import static galsatro.home.workout.no.equipment.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.RecordHelper;
import galsatro.home.workout.no.equipment.Doing.DoingActivity;
import galsatro.home.workout.no.equipment.Doing.Frag_Adjust_Hard;
import galsatro.home.workout.no.equipment.Doing.Frag_After;
import galsatro.home.workout.no.equipment.Doing.Frag_Break30;
import galsatro.home.workout.no.equipment.Doing.Frag_End30;
import galsatro.home.workout.no.equipment.Doing.Frag_Play30;
import galsatro.home.workout.no.equipment.Report.ReportActivity;
import galsatro.home.workout.no.equipment.main.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** A plan day (10007, day 2: Leg Raises x8, Side Plank 20 s, Crunches x8, Plank 20 s, Cobra Stretch 20 s) done in DoingActivity. */
@RunWith(RobolectricTestRunner.class)
public class DoingTest {
    /**
     * All tests here read preferences and the database through this one application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so that tests can pause, stop, resume and destroy the activity.
     */
    private ActivityController<DoingActivity> ctl;
    private DoingActivity act;

    @Before
    public void copyDb() {
        // Runs DBHelper.processCopy before each test, ahead of any activity reading plan 10007.
        new DBHelper(app).processCopy();
    }

    /** Starts DoingActivity as Frag_ShowDay's Start does for 10007, 3 days a week, day 2. */
    private void start() {
        Intent i = new Intent(app, DoingActivity.class).putExtra("IDSEND", 10007).putExtra("DAY_SEND", 2);
        ctl = Robolectric.buildActivity(DoingActivity.class, i).setup();
        act = ctl.get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitS(int s) {
        // idleFor runs every delayed task that comes due within s seconds, so the timers tick as
        // they would in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private Fragment shown() {
        return act.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private String see(int id) {
        return text(shown().getView(), id);
    }

    private void tap(int id) {
        shown().getView().findViewById(id).performClick();
        idle();
    }

    private void skip(int n) {
        // A rest screen has its own skip button; any other screen is taken to be an exercise, and
        // on a screen with neither button the lookup gives null and the click throws.
        for (int k = 0; k < n; k++) tap(shown() instanceof Frag_Break30 ? R.id.textButtonSkip : R.id.txtSkipinDoing);
    }

    private void skipToRating() {
        while (!(shown() instanceof Frag_Adjust_Hard)) skip(1);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("SHAREPRE", 0);
    }

    @Test
    public void wholeWorkoutIsRecordedAndShownOnHomeAndReport() {
        start();
        assertTrue(shown() instanceof Frag_Break30);
        assertEquals("Leg Raises", see(R.id.txtNameExercise_Break));
        assertEquals("x8", see(R.id.txtRep));
        // Each rest starts at 30 seconds, and the +20 s button raises it to 50.
        assertEquals("00:30", see(R.id.txtTime));
        tap(R.id.txt20s);
        assertEquals("00:50", see(R.id.txtTime));
        tap(R.id.textButtonSkip);
        assertTrue(shown() instanceof Frag_Play30);
        assertEquals("1/5", see(R.id.txtTimeLine));
        tap(R.id.txtPrevious);
        // Going back from the first exercise only shows a toast.
        assertEquals("This is first exercise!", ShadowToast.getTextOfLatestToast());
        tap(R.id.imgSound);
        // The sound toggle is stored as "SOUNDON".
        assertFalse(prefs().getBoolean("SOUNDON", true));
        tap(R.id.txtDone);
        // the rest runs out, then the timed Side Plank counts down, pauses, goes on and ends
        assertEquals("Side Plank", see(R.id.txtNameExercise_Break));
        waitS(30);
        assertTrue(shown() instanceof Frag_Play30);
        // The timed Side Plank starts at its 20 seconds and drops to 15 after 5 seconds.
        assertEquals("00:20", see(R.id.txtRepTotal));
        waitS(5);
        assertEquals("00:15", see(R.id.txtRepTotal));
        tap(R.id.txtDone);
        // Done on a running timed exercise pauses it with a toast, and the clock stays at 15
        // through the next 10 seconds.
        assertEquals(act.getString(R.string.pause_low), ShadowToast.getTextOfLatestToast());
        waitS(10);
        assertEquals("00:15", see(R.id.txtRepTotal));
        tap(R.id.txtDone);
        // After resuming, 16 seconds is more than the 15 left, so the exercise ends and the rest
        // before Crunches begins.
        waitS(16);
        assertEquals("Crunches", see(R.id.txtNameExercise_Break));
        // Five skips go from the Crunches rest through Crunches, the Plank rest, Plank and the
        // Cobra Stretch rest to Cobra Stretch, the fifth of five.
        skip(5);
        assertEquals("5/5", see(R.id.txtTimeLine));
        // Previous from the last exercise goes back to the rest before Plank.
        tap(R.id.txtPrevious);
        assertEquals("Plank", see(R.id.txtNameExercise_Break));
        skipToRating();
        tap(R.id.txtAlittleEasy);
        tap(R.id.txtDone);
        assertTrue(shown() instanceof Frag_After);
        tap(R.id.text2);
        tap(R.id.txtDone);
        // The stored level starts at 3 when the key is missing, and "a little easy" followed by
        // the plan change raises it to 4.
        assertEquals(4, prefs().getInt("HL10007", 3));
        // The dialog appears only after a 3-second wait.
        waitS(3);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_dialog).performClick();
        idle();
        assertTrue(shown() instanceof Frag_End30);
        assertEquals("5", see(R.id.txtTotalEx));
        // One finished workout gives 1 for today.
        assertEquals(1, recordsToday());
        tap(R.id.txtButtonNext);
        Intent report = shadowOf(act).getNextStartedActivity();
        ReportActivity rep = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        idle();
        // The report screen and the home screen both count the one workout, and home shows it as 1
        // of 7 days this week.
        assertEquals("1", text(rep.findViewById(android.R.id.content), R.id.txtNumberWorkout));
        assertEquals(1, ((RecyclerView) rep.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View home = main.findViewById(R.id.content_main);
        assertEquals("1/7", text(home, R.id.txtDayPerWeek));
        assertEquals("1", text(home, R.id.txtNumberWorkout));
    }

    private void toEnd() {
        start();
        skipToRating();
        tap(R.id.txtDone);
    }

    private int recordsToday() {
        DBHelper db = new DBHelper(app);
        // Looks up today's record by RecordHelper's timestamp; the tests expect getWorkoutID on it
        // to be 1 after one finished workout and 2 after two.
        int n = db.getDoneWorkoutITEM("" + new RecordHelper().getTimeStamp()).getWorkoutID();
        db.close();
        return n;
    }

    @Test
    public void planChangeIsStoredUnderHlAndChangesTheNextRun() {
        prefs().edit().putInt("HL10007", 4).commit();
        start();
        // At stored level 4 the first exercise is x10, against x8 at the default 3.
        assertEquals("x10", see(R.id.txtRep));
        skipToRating();
        tap(R.id.txtTooeasy);
        tap(R.id.txtDone);
        tap(R.id.text2);
        tap(R.id.txtDone);
        // "Too easy" raises the stored level from 4 to 5.
        assertEquals(5, prefs().getInt("HL10007", 3));
        waitS(3);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_dialog).performClick();
        idle();
        assertEquals(1, recordsToday());
        tap(R.id.txtDoitAgain);
        // "Do it again" finishes this activity and starts a new run; only the finished run is
        // recorded, so starting does not change the count.
        assertTrue(act.isFinishing());
        act = Robolectric.buildActivity(DoingActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(1, recordsToday());
        // The new run uses level 5, with x12 for the first exercise.
        assertEquals("x12", see(R.id.txtRep));
        skipToRating();
        tap(R.id.txtTooeasy);
        tap(R.id.txtDone);
        // At level 5 "too easy" shows no further plan choice, only Next, and the second finished
        // run makes the count 2.
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.linNotChoose).getVisibility());
        assertEquals(View.GONE, shown().getView().findViewById(R.id.linearChoose).getVisibility());
        tap(R.id.Next);
        assertTrue(shown() instanceof Frag_End30);
        assertEquals(2, recordsToday());
    }

    @Test
    public void bmiIsTheSameInKgAndLb() {
        // 70 kg at 175 cm gives 70 / 1.75² ≈ 22.86, shown as "22.9".
        prefs().edit().putFloat("h_cm", 175).putFloat("wU", 70).commit();
        toEnd();
        assertEquals("22.9", see(R.id.txt1));
        assertEquals(act.getString(R.string.bmi_healthy_weight), see(R.id.txtDesBMI));
        tap(R.id.txtLB);
        // 70 kg is about 154.32 lb, shown as "154.3", and the BMI stays the same.
        assertEquals("154.3", see(R.id.edit_weight));
        assertEquals("22.9", see(R.id.txt1));
        tap(R.id.txtEdit);
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("22.9", see(R.id.txt1));
        toEnd();
        // The pound unit is remembered for the next run's end screen.
        assertEquals("(lb)", see(R.id.txtDesWeightUnit));
        assertEquals("22.9", see(R.id.txt1));
    }

    @Test
    public void feetAndInchesAndUnfinishedNumbersInTheBmiDialog() {
        prefs().edit().putFloat("h_cm", 175).putFloat("wU", 70).commit();
        toEnd();
        ((EditText) shown().getView().findViewById(R.id.edit_weight)).setText(".");
        tap(R.id.txtLB);
        tap(R.id.txtEdit);
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.edit_weight)).setText("");
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty weight keeps the dialog open rather than accepting it.
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.edit_weight)).setText("154.3");
        d.findViewById(R.id.txtInch).performClick();
        ((EditText) d.findViewById(R.id.edit_feet)).setText("6");
        ((EditText) d.findViewById(R.id.edit_inch)).setText("0");
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // 70 kg at 182.88 cm
        assertEquals("20.9", see(R.id.txt1));
        assertEquals(182.88f, prefs().getFloat("h_cm", 0), 0.01f);
    }

    @Test
    public void restGoesOnAfterTheAppComesBackAndLeavingReleasesSpeech() {
        start();
        // Keeps the speech engine created during the first rest, so that it can be checked once
        // the rest is over.
        TextToSpeech restSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ctl.pause().stop();
        ctl.start().resume();
        // After a stop and a restart the rest still runs out within 31 seconds and leads on to the
        // exercise.
        waitS(31);
        assertTrue(shown() instanceof Frag_Play30);
        assertTrue(shadowOf(restSpeech).isShutdown());
    }

    @Test
    public void leavingDuringThePlanChangeWait() {
        start();
        skipToRating();
        tap(R.id.txtAlittleEasy);
        tap(R.id.txtDone);
        tap(R.id.text2);
        tap(R.id.txtDone);
        ctl.pause().stop().destroy();
        waitS(3);
    }

    @Test
    public void backAsksBeforeQuitting() {
        start();
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancel closes the dialog and keeps the workout running.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(act.isFinishing());
        tap(R.id.textButtonSkip);
        tap(R.id.txtDone);
        tap(R.id.textButtonSkip);
        // The run is now in the timed Side Plank, with its 20 seconds still to go.
        assertEquals("00:20", see(R.id.txtRepTotal));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        idle();
        assertTrue(act.isFinishing());
        // the timed Side Plank's countdown must not outlive the screen
        ctl.destroy();
        // 25 seconds is longer than the 20-second countdown, so any tick still queued would run
        // here.
        waitS(25);
    }

    @Test
    public void shareSendsTheResultImageOnceStorageIsGranted() {
        toEnd();
        tap(R.id.txtShare);
        // Without storage permission, the first Share tap only asks for it.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(act).clearNextStartedActivities();
        // Clears the earlier launches and grants write access, so the next Share tap goes ahead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.txtShare);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a PNG stream through the app's file provider, and share.png in
        // the cache is not empty.
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(new File(app.getCacheDir(), "share.png").length() > 0);
    }
}
