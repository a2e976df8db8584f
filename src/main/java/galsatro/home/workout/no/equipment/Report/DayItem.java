/*
 * Holds one cell of the report's day strip: a short label, whether a workout was recorded for that
 * day, and whether it is the current date. ReportActivity builds these and hands them to
 * DayAdapter.
 */
package galsatro.home.workout.no.equipment.Report;

public class DayItem {
    private String dayShort;
    private boolean isDone;

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    private boolean isToday;

    public DayItem(String dayShort, boolean isDone,boolean isToday) {
        this.dayShort = dayShort;
        this.isDone = isDone;
        this.isToday = isToday;
    }

    public String getDayShort() {
        return dayShort;
    }

    public void setDayShort(String dayShort) {
        this.dayShort = dayShort;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }
}
