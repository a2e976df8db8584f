/*
 * Holds either a header row or a workout card, and isHeader tells an adapter which one it is. Only
 * the six-argument constructor sets the card fields.
 */
package galsatro.home.workout.no.equipment.ShowWorkout;

/**
 * A row of the level-grouped list: either a level header or a workout card.
 */
public class WorkoutItem {
    private int id;
    private String nameWorkout;
    private int imgSource;
    private int hardLevel;
    private String header;
    private boolean isHeader;

    /**
     * In a header, nameWorkout stays null and imgSource and hardLevel stay 0. Callers must check
     * isHeader before reading those fields.
     */
    public WorkoutItem(int id, String header, boolean isHeader) {
        this.id = id;
        this.header = header;
        this.isHeader = isHeader;
    }

    public WorkoutItem(int id, String nameWorkout, int imgSource, int hardLevel, String header, boolean isHeader) {
        this.id = id;
        this.nameWorkout = nameWorkout;
        this.imgSource = imgSource;
        this.hardLevel = hardLevel;
        this.header = header;
        this.isHeader = isHeader;
    }

    public int getId() {
        return id;
    }

    public String getNameWorkout() {
        return nameWorkout;
    }

    public int getImgSource() {
        return imgSource;
    }

    public int getHardLevel() {
        return hardLevel;
    }

    public String getHeader() {
        return header;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
