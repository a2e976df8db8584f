/*
 * Plain holder for two unrelated sets of integers. The four-argument constructor fills work_id,
 * day, ex_id and rep, and the six-argument one fills i001 to i006. Whichever set a constructor
 * leaves out keeps Java's default of 0 until a setter changes it. Each getter returns its field
 * unchanged.
 */
package galsatro.home.workout.no.equipment.Challenge;

public class MyItemTT {
    private int i001,i002,i003,i004,i005,i006;
    private int work_id, day, ex_id, rep;

    public MyItemTT(int work_id, int day, int ex_id, int rep) {
        this.work_id = work_id;
        this.day = day;
        this.ex_id = ex_id;
        this.rep = rep;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getEx_id() {
        return ex_id;
    }

    public void setEx_id(int ex_id) {
        this.ex_id = ex_id;
    }

    public int getRep() {
        return rep;
    }

    public void setRep(int rep) {
        this.rep = rep;
    }

    /**
     * Fills only the i-fields; work_id, day, ex_id and rep stay 0.
     */
    public MyItemTT(int i001, int i002, int i003, int i004, int i005, int i006) {
        this.i001 = i001;
        this.i002 = i002;
        this.i003 = i003;
        this.i004 = i004;
        this.i005 = i005;
        this.i006 = i006;
    }


    public int getI001() {
        return i001;
    }

    public void setI001(int i001) {
        this.i001 = i001;
    }

    public int getI002() {
        return i002;
    }

    public void setI002(int i002) {
        this.i002 = i002;
    }

    public int getI003() {
        return i003;
    }

    public void setI003(int i003) {
        this.i003 = i003;
    }

    public int getI004() {
        return i004;
    }

    public void setI004(int i004) {
        this.i004 = i004;
    }

    public int getI005() {
        return i005;
    }

    public void setI005(int i005) {
        this.i005 = i005;
    }

    public int getI006() {
        return i006;
    }

    public void setI006(int i006) {
        this.i006 = i006;
    }
}
