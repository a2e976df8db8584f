/*
 * Hands out increasing integer IDs from a counter kept in the SHAREPRE preferences. The first call
 * returns 200, and each call saves the next value before returning the current one.
 */
package galsatro.home.workout.no.equipment.DB;

import android.content.Context;
import android.content.SharedPreferences;

public class IDHelper {
    public int getID(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        int id = sharedPreferences.getInt("create_id",200);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("create_id",id+1);
        edit.commit();

        return  id;
    }
}
