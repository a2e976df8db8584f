/*
 * Plain holder for one exercise: an int id, a name and a description, each set by the constructor
 * and read or replaced through its own getter and setter.
 */
package galsatro.home.workout.no.equipment.ui.home;

public class Exercise {
    private int idex;
    private String nameEx;
    private String desEx;

    public Exercise(int idex, String nameEx, String desEx) {
        this.idex = idex;
        this.nameEx = nameEx;
        this.desEx = desEx;
    }

    public int getIdex() {
        return idex;
    }

    public void setIdex(int idex) {
        this.idex = idex;
    }

    public String getNameEx() {
        return nameEx;
    }

    public void setNameEx(String nameEx) {
        this.nameEx = nameEx;
    }

    public String getDesEx() {
        return desEx;
    }

    public void setDesEx(String desEx) {
        this.desEx = desEx;
    }
}
