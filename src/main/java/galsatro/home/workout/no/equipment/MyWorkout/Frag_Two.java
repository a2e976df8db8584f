/*
 * Shows a page of three radio buttons for choosing a level, preset from the two_select argument.
 * The preset is saved to the "SHAREPRE" preferences under "two_select" when the view is built, and
 * each check change replaces it with the chosen button's position.
 */
package galsatro.home.workout.no.equipment.MyWorkout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import galsatro.home.workout.no.equipment.R;

public class Frag_Two extends Fragment {

    private int two_select;

    // The system re-creates the page with this one, after a rotation for example; the value
    // comes back from the arguments.
    public Frag_Two() {
    }

    public Frag_Two(int two_select) {
        Bundle bundle = new Bundle();
        bundle.putInt("two_select", two_select);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_two, container, false);
        // Read on every view creation, so a re-created view starts again from the argument preset
        // rather than from the last choice.
        two_select = getArguments().getInt("two_select");

        // The labels use entries 0 to 2, so the array needs at least three entries.
        String[] level = getResources().getStringArray(R.array.level);

        final RadioGroup radioGroup2 = v.findViewById(R.id.radioGroup2);
        RadioButton radioLevel1 = v.findViewById(R.id.radioLevel1);
        RadioButton radioLevel2 = v.findViewById(R.id.radioLevel2);
        RadioButton radioLevel3 = v.findViewById(R.id.radioLevel3);

        // set text level
        radioLevel1.setText(level[0]);
        radioLevel2.setText(level[1]);
        radioLevel3.setText(level[2]);

        // Values 0 to 2 check the matching button, any other checks none; this runs before the
        // listener exists, so nothing is written by it.
        if (two_select == 0) {
            radioLevel1.setChecked(true);
        } else if (two_select == 1) {
            radioLevel2.setChecked(true);
        } else if (two_select == 2) {
            radioLevel3.setChecked(true);
        }

        // commit() writes at once, so the preset is stored even if this page is never touched.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("two_select", two_select);
        editor.commit();

        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = v.findViewById(checkedId);
                // The position of the checked button among radioGroup2's children; checking
                // radioLevel2, for example, stores 1, which lines up with the preset only while
                // the three buttons sit in order as the group's children.
                int answer1 = radioGroup2.indexOfChild(checkedRadioButton);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("two_select", answer1);
                editor.commit();
            }

        });

        return (v);
    }

}
