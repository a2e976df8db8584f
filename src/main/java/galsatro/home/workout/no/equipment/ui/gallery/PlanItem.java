/*
 * Holds one preset plan card for the home lists: a display name, a length in minutes, a recent
 * flag and a drawable id for the thumbnail. Its id is passed on by Plan_Adapter to the plan screen
 * and also selects the header image. Each field has a plain getter and setter.
 */
package galsatro.home.workout.no.equipment.ui.gallery;

public class PlanItem {
    private int planID;
    private String name;
    /**
     * Whole minutes; Plan_Adapter prints it followed by the localized minutes word.
     */
    private int timeMinute;
    private boolean isRecent;
    private int imgBackground;

    public PlanItem(int planID, String name, int timeMinute, boolean isRecent, int imgBackground) {
        this.planID = planID;
        this.name = name;
        this.timeMinute = timeMinute;
        this.isRecent = isRecent;
        this.imgBackground = imgBackground;
    }

    public int getPlanID() {
        return planID;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimeMinute() {
        return timeMinute;
    }

    public void setTimeMinute(int timeMinute) {
        this.timeMinute = timeMinute;
    }

    public boolean isRecent() {
        return isRecent;
    }

    public void setRecent(boolean recent) {
        isRecent = recent;
    }

    public int getImgBackground() {
        return imgBackground;
    }

    public void setImgBackground(int imgBackground) {
        this.imgBackground = imgBackground;
    }
}
