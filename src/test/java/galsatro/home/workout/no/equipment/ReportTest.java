/*
 * Robolectric tests for the report screen. Each test records workouts a given number of days back
 * through BrowseTest.record, then opens ReportActivity from the menu. It then reads the workout
 * list, the day strip recyclerView_DAY and the totals, either for the week shown or for a range
 * chosen in the date dialogs. Each step clicks a view and then drains the main looper, so the list
 * and totals are updated before the next check. main, day and the view helpers are also used by
 * ReminderTest.
 */
package galsatro.home.workout.no.equipment;

import static galsatro.home.workout.no.equipment.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.Report.ReportActivity;
import galsatro.home.workout.no.equipment.main.MainActivity;
import galsatro.home.workout.no.equipment.main.SpashActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The report's week list, strip and totals over recorded workouts, week steps and the custom range. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    static MainActivity main() {
        // Builds the splash first, then MainActivity from the intent the splash recorded, so the
        // database copy has already happened.
        SpashActivity s = Robolectric.buildActivity(SpashActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
    }

    static Calendar day(int daysAgo) {
        // A date daysAgo days back that keeps the current time of day; a negative count gives a
        // future date, as the week test uses.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        return c;
    }

    static ReportActivity openReport(MainActivity m) {
        shadowOf(m).clickMenuItem(R.id.menu_report);
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    static RecyclerView list(ReportActivity r) {
        return r.findViewById(R.id.recyclerView);
    }

    static View row(RecyclerView rv, int i) {
        // Creates and binds a holder directly with view type 0, so any row can be read without
        // laying the list out; each call makes a new view.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Drains posted work so the screen reflects the click before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date with the date dialog that the given label of the range dialog opens. */
    static void pick(Dialog range, int label, int daysAgo) {
        click(range.getWindow().getDecorView(), label);
        // After the label click the date dialog is the latest dialog; its own OK, txtOKDate,
        // returns to the range dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        Calendar c = day(daysAgo);
        ((DatePicker) d.findViewById(R.id.datePicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        click(d.getWindow().getDecorView(), R.id.txtOKDate);
    }

    static void range(ReportActivity r, int startAgo, int endAgo) {
        click(r.getWindow().getDecorView(), R.id.txtSelectWeek);
        Dialog range = ShadowDialog.getLatestDialog();
        pick(range, R.id.txtStartDate, startAgo);
        pick(range, R.id.txtEndDate, endAgo);
        // The start date is set before the end date, and the range dialog's OK applies both.
        click(range.getWindow().getDecorView(), R.id.txtOK);
    }

    @Test
    public void weekListsRecordedWorkoutsWithTotalsAndSteps() {
        MainActivity m = main();
        // As the checks below show, the arguments are plan id, days back, milliseconds and kcal.
        // Two workouts are today and one is seven days back, which always falls in the previous
        // week.
        BrowseTest.record(10007, 0, 754000, 12.5);
        BrowseTest.record(20009, 0, 60000, 3.25);
        BrowseTest.record(10013, 7, 120000, 5);
        ReportActivity r = openReport(m);
        View root = r.getWindow().getDecorView();
        RecyclerView rv = list(r);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("Abs : Beginner", text(first, R.id.title));
        assertEquals(R.drawable.ic_abs, shadowOf(((ImageView) first.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
        // Only the first six characters, dd/MM/, are compared.
        assertEquals(new SimpleDateFormat("dd/MM/").format(day(0).getTime()), text(first, R.id.datecreate).substring(0, 6));
        assertEquals("12.50 kcal", text(first, R.id.txtKcal));
        // 754,000 ms is 754 s, shown as 12:34.
        assertEquals("12:34", text(first, R.id.txtTime));
        assertEquals("Back : Intermediate", text(row(rv, 1), R.id.title));
        assertEquals("2", text(root, R.id.txtNumberWorkout));
        // 12.5 + 3.25 = 15.75, formatted with three decimals in the default locale.
        assertEquals(String.format("%.3f", 15.75), text(root, R.id.txtTotalKcal));
        // 754,000 + 60,000 = 814,000 ms, which is 13 min 34 s.
        assertEquals("00:13:34", text(root, R.id.txtTotalMin));
        // Both of this week's workouts fall on a single day.
        assertEquals("1/7", text(root, R.id.txtDayPerWeek));

        // The previous week holds only the workout from seven days back; 120,000 ms is two
        // minutes.
        click(root, R.id.imgPrevious);
        assertEquals(1, list(r).getAdapter().getItemCount());
        assertEquals("Butt : Beginner", text(row(list(r), 0), R.id.title));
        assertEquals("1", text(root, R.id.txtNumberWorkout));
        assertEquals("00:02:00", text(root, R.id.txtTotalMin));
        assertEquals("1/7", text(root, R.id.txtDayPerWeek));

        // Clicking next twice returns to this week (two rows), then moves to the following week,
        // which is empty.
        click(root, R.id.imgNext);
        assertEquals(2, list(r).getAdapter().getItemCount());
        click(root, R.id.imgNext);
        assertEquals(0, list(r).getAdapter().getItemCount());
        assertEquals("0", text(root, R.id.txtNumberWorkout));
        assertEquals("0/7", text(root, R.id.txtDayPerWeek));
    }

    @Test
    public void customRangeListsItsDaysAndReversedRangeGivesError() {
        MainActivity m = main();
        BrowseTest.record(10007, 12, 60000, 1);
        BrowseTest.record(10007, 10, 60000, 2);
        BrowseTest.record(20009, 8, 90000, 3);
        BrowseTest.record(10007, 7, 60000, 4);
        ReportActivity r = openReport(m);
        View root = r.getWindow().getDecorView();

        // The range runs from 10 to 8 days back, so the workouts at 10 and 8 days fall inside it
        // and those at 12 and 7 do not. Totals are 2 + 3 = 5 kcal and 60,000 + 90,000 = 150,000
        // ms, or 2 min 30 s. The strip has 3 days, two of them with a workout.
        range(r, 10, 8);
        RecyclerView rv = list(r);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Back : Intermediate", text(row(rv, 1), R.id.title));
        assertEquals(3, ((RecyclerView) r.findViewById(R.id.recyclerView_DAY)).getAdapter().getItemCount());
        assertEquals("2/3", text(root, R.id.txtDayPerWeek));
        assertEquals("2", text(root, R.id.txtNumberWorkout));
        assertEquals(String.format("%.3f", 5.0), text(root, R.id.txtTotalKcal));
        assertEquals("00:02:30", text(root, R.id.txtTotalMin));
        assertEquals(View.VISIBLE, r.findViewById(R.id.linSecond).getVisibility());
        SimpleDateFormat dm = new SimpleDateFormat("dd/MM");
        assertEquals(dm.format(day(10).getTime()) + " - " + dm.format(day(8).getTime()), text(root, R.id.txtWeekGoal));

        // A start of today with an end of yesterday is reversed, so the error toast shows and the
        // previous range's list and totals stay.
        range(r, 0, 1);
        assertEquals(r.getString(R.string.date_select_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(r).getAdapter().getItemCount());
        assertEquals("2/3", text(root, R.id.txtDayPerWeek));
    }

    @Test
    public void todayPickedAsStartAloneIsARangeAndItsTotalRunsPastADay() throws InterruptedException {
        MainActivity m = main();
        // 25 hours in milliseconds, so the total's hour field must go past 24 rather than wrap.
        BrowseTest.record(10007, 0, 25 * 3600000L, 1);
        ReportActivity r = openReport(m);
        View root = r.getWindow().getDecorView();
        click(root, R.id.txtSelectWeek);
        Dialog range = ShadowDialog.getLatestDialog();
        // the user takes a moment before picking
        Thread.sleep(5);
        // Only the start is picked, using day(0) with its current time of day; OK must still give
        // a one-day range holding today's workout.
        pick(range, R.id.txtStartDate, 0);
        click(range.getWindow().getDecorView(), R.id.txtOK);
        assertEquals(1, ((RecyclerView) r.findViewById(R.id.recyclerView_DAY)).getAdapter().getItemCount());
        assertEquals("1", text(root, R.id.txtNumberWorkout));
        assertEquals("25:00:00", text(root, R.id.txtTotalMin));
    }

    @Test
    public void lateDecemberDatesKeepTheirCalendarYear() {
        MainActivity m = main();
        // Days from 29 December 2025 to today. That Monday's week contains 1 January 2026, so a
        // year taken from the week-based year would read 2026, while both the range label and the
        // row's date must show 2025.
        int ago = (int) ChronoUnit.DAYS.between(LocalDate.of(2025, 12, 29), LocalDate.now());
        BrowseTest.record(10007, ago, 60000, 1);
        ReportActivity r = openReport(m);
        range(r, ago, ago);
        assertEquals("29/12/2025 - 29/12/2025", text(r.getWindow().getDecorView(), R.id.txtSelectWeek));
        assertEquals("29/12/2025", text(row(list(r), 0), R.id.datecreate));
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void sundayFirstWeekHoldsInAMondayFirstLocale() {
        MainActivity m = main();
        // Days since the last Sunday: Calendar numbers Sunday 1, so this is 0 on a Sunday and 6 on
        // a Saturday.
        int sinceSunday = day(0).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // One workout on that Sunday and one today. en-rGB makes Monday the locale's first day of
        // the week, so the two could split into different weeks if the week followed the locale.
        BrowseTest.record(10007, sinceSunday, 60000, 1);
        BrowseTest.record(20009, 0, 60000, 1);
        ReportActivity r = openReport(m);
        View root = r.getWindow().getDecorView();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // The week runs from Sunday to Saturday: on a Wednesday, sinceSunday is 3, giving day(3)
        // to day(-3).
        assertEquals(f.format(day(sinceSunday).getTime()) + " - " + f.format(day(sinceSunday - 6).getTime()), text(root, R.id.txtSelectWeek));
        assertEquals(2, list(r).getAdapter().getItemCount());
        assertEquals("2", text(root, R.id.txtNumberWorkout));
        click(root, R.id.imgPrevious);
        // The previous week ends the day before that Sunday and holds neither workout.
        assertEquals(f.format(day(sinceSunday + 7).getTime()) + " - " + f.format(day(sinceSunday + 1).getTime()), text(root, R.id.txtSelectWeek));
        assertEquals(0, list(r).getAdapter().getItemCount());
        assertEquals("0", text(root, R.id.txtNumberWorkout));
    }
}
