/*
 * Callback interface that passes a single int index to its implementer.
 */
package galsatro.home.workout.no.equipment.MyWorkout;

public interface ShareIT {
    void passIt(int idx);
}
