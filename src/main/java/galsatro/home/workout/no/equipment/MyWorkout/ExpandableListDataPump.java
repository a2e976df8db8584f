/*
 * Builds the data for an expandable list from string arrays: each name in the week array becomes a
 * group, and every group gets the same child list of workout-and-level pairs, ordered workout
 * first. With 2 workouts and 3 levels, each group has 6 children, "W1 : L1", "W1 : L2", "W1 : L3",
 * "W2 : L1" and so on.
 */
package galsatro.home.workout.no.equipment.MyWorkout;

import android.content.Context;

import galsatro.home.workout.no.equipment.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPump {
    public static LinkedHashMap<String, List<String>> getData(Context context) {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        String[] week_list = context.getResources().getStringArray(R.array.workout);
        String[] level_list = context.getResources().getStringArray(R.array.level);

        // One list instance serves as the children of every group, so a change made through any
        // key shows under all of them.
        List<String> child = new ArrayList<String>();

        for (int i = 0; i < week_list.length; i++) {
            for (int j = 0; j < level_list.length; j++) {
                child.add(week_list[i] + " : " + level_list[j]);
            }
        }

        String[] week = context.getResources().getStringArray(R.array.week);

        // LinkedHashMap keeps the groups in array order; a repeated week name overwrites its
        // earlier key, leaving one group for it.
        for (int i = 0; i < week.length; i++) {
            expandableListDetail.put(week[i], child);
        }

        return expandableListDetail;
    }
}
