/*
 * Builds the body-part list data in a single static call. The LinkedHashMap keeps groups in array
 * order, and every key maps to the level names.
 */
package galsatro.home.workout.no.equipment.ui.gallery;

import android.content.Context;

import galsatro.home.workout.no.equipment.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Groups are the six body parts workout[1..6] in order; each holds the level names.
 */
public class ExpandableListDataPump {
    public static LinkedHashMap<String, List<String>> getData(Context context) {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
        String[] workout = context.getResources().getStringArray(R.array.workout);
        List<String> level = Arrays.asList(context.getResources().getStringArray(R.array.level));
        for (int i = 1; i < 7; i++) {
            // All six groups share one fixed-size list backed by the level array. Two equal names
            // among workout[1..6] would merge into one group, because put replaces the earlier
            // entry.
            expandableListDetail.put(workout[i], level);
        }
        return expandableListDetail;
    }
}
