/*
 * Holds the state of one week row in the four-week challenge: its week number, dayDone, which
 * marks how far into the current week the user is, and three flags for a week already finished, in
 * progress, or still ahead. Challenge_Activity sets exactly one flag on each item from the stored
 * done-day count. Challenge_Adapter reads the flags to draw the seven day cells and to decide
 * which of them respond to taps.
 */
package galsatro.home.workout.no.equipment.Challenge;

public class ChallengeItem {
    private int week;
    private int dayofEx;
    private int idDay;
    private int dayDone;
    /**
     * Challenge_Activity passes 0 here. The adapter builds its progress text from dayDone instead.
     */
    private int process;
    private boolean isWeekBefore;
    private boolean isWeekDoing;
    private boolean isWeekAfter;

    public ChallengeItem(int week, int dayDone, int process, boolean isWeekBefore, boolean isWeekDoing, boolean isWeekAfter) {
        this.week = week;
        this.dayDone = dayDone;
        this.process = process;
        this.isWeekBefore = isWeekBefore;
        this.isWeekDoing = isWeekDoing;
        this.isWeekAfter = isWeekAfter;
    }

    public boolean isWeekBefore() {
        return isWeekBefore;
    }

    public void setWeekBefore(boolean weekBefore) {
        isWeekBefore = weekBefore;
    }

    public boolean isWeekDoing() {
        return isWeekDoing;
    }

    public void setWeekDoing(boolean weekDoing) {
        isWeekDoing = weekDoing;
    }

    public boolean isWeekAfter() {
        return isWeekAfter;
    }

    public void setWeekAfter(boolean weekAfter) {
        isWeekAfter = weekAfter;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getDayDone() {
        return dayDone;
    }

    public void setDayDone(int dayDone) {
        this.dayDone = dayDone;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }
}
