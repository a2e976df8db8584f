package galsatro.home.workout.no.equipment.Reminder;

import java.util.List;

/**
 * A stored reminder as listed: its "HH:mm" text and seven day flags, index 0 = Sunday. The other
 * constructor values are kept in the "reminder" table only.
 */
public class Reminder {
    private String time;
    private List<Boolean> days;

    public Reminder(int idReminder, String time, List<Boolean> days, boolean isRepeatOn, int hour, int minute) {
        this.time = time;
        this.days = days;
    }

    public String getTime() {
        return time;
    }

    public List<Boolean> getDays() {
        return days;
    }
}
