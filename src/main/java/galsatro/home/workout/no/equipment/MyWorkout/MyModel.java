/*
 * Plain value holder for nine fields: one String and eight ints. The constructor sets all nine at
 * once and each field has its own getter and setter. No method checks or changes the values it is
 * given, so any range rule must be kept by the code that builds or reads these objects.
 */
package galsatro.home.workout.no.equipment.MyWorkout;

public class MyModel {
    private int id_day;
    private int work_id;
    private String nameWorkout;
    private int create_id;
    private int dayx;
    private int imgSource;
    private int idx1;
    private int idx2;
    private int idx4;

    public int getIdx4() {
        return idx4;
    }

    public void setIdx4(int idx4) {
        this.idx4 = idx4;
    }

    /**
     * Arguments are taken in declaration order; swapping two ints here compiles without error and
     * silently stores them in each other's fields.
     */
    public MyModel(int id_day, int work_id, String nameWorkout, int create_id, int dayx, int imgSource, int idx1, int idx2, int idx4) {
        this.id_day = id_day;
        this.work_id = work_id;
        this.nameWorkout = nameWorkout;
        this.create_id = create_id;
        this.dayx = dayx;
        this.imgSource = imgSource;
        this.idx1 = idx1;
        this.idx2 = idx2;
        this.idx4 = idx4;
    }

    public int getIdx1() {
        return idx1;
    }

    public void setIdx1(int idx1) {
        this.idx1 = idx1;
    }

    public int getIdx2() {
        return idx2;
    }

    public void setIdx2(int idx2) {
        this.idx2 = idx2;
    }

    public int getImgSource() {
        return imgSource;
    }

    public void setImgSource(int imgSource) {
        this.imgSource = imgSource;
    }

    public int getId_day() {
        return id_day;
    }

    public void setId_day(int id_day) {
        this.id_day = id_day;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    public String getNameWorkout() {
        return nameWorkout;
    }

    public void setNameWorkout(String nameWorkout) {
        this.nameWorkout = nameWorkout;
    }

    public int getCreate_id() {
        return create_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public int getDayx() {
        return dayx;
    }

    public void setDayx(int dayx) {
        this.dayx = dayx;
    }
}
