package galsatro.home.workout.no.equipment.ShowWorkout;

/**
 * One exercise of a workout day. reps are already adjusted by the difficulty level (seconds when
 * type is 0); times and kCal are per rep.
 */
public class PlanWorkout {
    private int idEx;
    private String name;
    private int reps;
    private int idPlan;
    private String description;
    private int type;
    private int times;
    private double kCal;

    public PlanWorkout(int idEx, String name, int reps, int idPlan, String description, int type, int times, double kCal) {
        this.idEx = idEx;
        this.name = name;
        this.reps = reps;
        this.idPlan = idPlan;
        this.description = description;
        this.type = type;
        this.times = times;
        this.kCal = kCal;
    }

    public int getIdEx() {
        return idEx;
    }

    public String getName() {
        return name;
    }

    public int getReps() {
        return reps;
    }

    public int getIdPlan() {
        return idPlan;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getTimes() {
        return times;
    }

    public double getkCal() {
        return kCal;
    }
}
