/*
 * Callback contract that passes a clicked view and its adapter position.
 */
package galsatro.home.workout.no.equipment.About_Pro;

import android.view.View;

public interface IRecyclerViewOnclick {
    void onClick(View view , int pos);
}
