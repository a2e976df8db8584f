/*
 * Inflates frag__my_workout2 and returns it, touching no view inside it; the fragment reads no
 * arguments and keeps no state, so the system can re-create it with its default constructor.
 */
package galsatro.home.workout.no.equipment.MyWorkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import galsatro.home.workout.no.equipment.R;

/**
 * The easy version of a normal fragment!
 */
public class Frag_MyWorkout2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.frag__my_workout2, container, false);

        return v;
    }
}
