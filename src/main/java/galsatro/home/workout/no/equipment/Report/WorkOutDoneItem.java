/*
 * Carries one finished workout for the report: its time stamp, kcal, duration in milliseconds,
 * workout id, and an optional image, name and date text. ReportActivity sums kcal and totalTime
 * over these, and WorkOutReportAdapter displays lists of them. The constructors fill different
 * subsets, and fields they skip stay at zero or null.
 */
package galsatro.home.workout.no.equipment.Report;

public class WorkOutDoneItem {

    private long timeStamp;
    private double kcal;
    private long totalTime;
    private int workoutID;
    private int imgWorkout;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public int getImgWorkout() {
        return imgWorkout;
    }

    public void setImgWorkout(int imgWorkout) {
        this.imgWorkout = imgWorkout;
    }

    /**
     * timeStamp and imgWorkout stay 0, and name and dateString stay null.
     */
    public WorkOutDoneItem(int workoutID, double kcal, long totalTime) {

        this.kcal = kcal;
        this.totalTime = totalTime;
        this.workoutID = workoutID;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    private String dateString;

    /**
     * Only the id is set, so kcal and totalTime stay 0 and such an item adds nothing to the sums.
     */
    public WorkOutDoneItem(int workoutID) {
        this.workoutID = workoutID;
    }

    /**
     * kcal arrives as a long and is widened to the double field.
     */
    public WorkOutDoneItem(long timeStamp ,long kcal, long totalTime, int workoutID) {
        this.timeStamp = timeStamp;
        this.kcal = kcal;
        this.totalTime = totalTime;
        this.workoutID = workoutID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public double getKcal() {
        return kcal;
    }

    /**
     * Overloads setKcal(double): an int or long argument picks this one, a double picks the other.
     * Both store into the same double field.
     */
    public void setKcal(long kcal) {
        this.kcal = kcal;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getWorkoutID() {
        return workoutID;
    }

    public void setWorkoutID(int workoutID) {
        this.workoutID = workoutID;
    }

    public WorkOutDoneItem(long timeStamp, double kcal, long totalTime, int workoutID, int imgWorkout, String name,String dateString) {
        this.timeStamp = timeStamp;
        this.kcal = kcal;
        this.totalTime = totalTime;
        this.workoutID = workoutID;
        this.imgWorkout=imgWorkout;
        this.name = name;
        this.dateString=dateString;

    }
}
