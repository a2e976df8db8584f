/*
 * Loads the workout and level string arrays once, in the constructor. Each getListN call builds a
 * new list of six titles for level index N - 1, joining workout entries 1 to 6 with that level's
 * name.
 */
package galsatro.home.workout.no.equipment.ui.gallery;

import android.content.Context;

import galsatro.home.workout.no.equipment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plan card titles "workout[1..6] : level", one list per level.
 */
public class DataPump {
    private String[] workout, level;

    public DataPump(Context context) {
        workout = context.getResources().getStringArray(R.array.workout);
        level = context.getResources().getStringArray(R.array.level);
    }

    public List<String> getList1() {
        return getList(0);
    }

    public List<String> getList2() {
        return getList(1);
    }

    public List<String> getList3() {
        return getList(2);
    }

    private List<String> getList(int idLevel) {
        List<String> list = new ArrayList<>();
        // The loop starts at 1, so workout[0] is skipped, and workout needs at least seven
        // entries. With the names the tests show, getList2 starts with "Abs : Intermediate".
        for (int i = 1; i < 7; i++) {
            list.add(workout[i] + " : " + level[idLevel]);
        }
        return list;
    }
}
