/*
 * Builds a page with two radio groups: the first picks 3 to 6 days per week, the second picks one
 * of up to six buttons, and the day choice decides how many of those buttons show. Both choices go
 * into the "SHAREPRE" preferences under "three_day" and "three_select", first as the argument
 * presets when the view is built and then on every change. Changing the day resets the second
 * group to its first button, so the stored "three_select" falls back to that button's position.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import galsatro.home.workout.no.equipment.R;

public class Frag_Three extends Fragment {
    private int three_day;
    private int three_select;

    /**
     * The two values land in "three_day" and "three_select"; neither is range-checked here.
     */
    public Frag_Three(int three_day, int three_select) {
        Bundle bundle = new Bundle();
        bundle.putInt("three_day", three_day);
        bundle.putInt("three_select", three_select);
        setArguments(bundle);
    }

    // The system re-creates the page with this one, after a rotation for example; the values
    // come back from the arguments.
    public Frag_Three() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag__three, container, false);
        // Both values are read from the arguments on each view creation, so a re-created page
        // starts from the preset it was built with, not from what the user last picked.
        three_day = getArguments().getInt("three_day");
        three_select = getArguments().getInt("three_select");

        RadioButton radioday1 = v.findViewById(R.id.radioday1);
        RadioButton radioday2 = v.findViewById(R.id.radioday2);
        RadioButton radioday3 = v.findViewById(R.id.radioday3);
        RadioButton radioday4 = v.findViewById(R.id.radioday4);
        final RadioGroup radioGroup3 = v.findViewById(R.id.radioGroup3);

        // set text day
        radioday1.setText(getString(R.string._3_days_per_week));
        radioday2.setText(getString(R.string._4_days_per_week));
        radioday3.setText(getString(R.string._5_days_per_week));
        radioday4.setText(getString(R.string._6_days_per_week));

        // radioGroup4 holds radio1 to radio6; the last three can be hidden, and the text views
        // radio7 to radio9 fill their places.
        final RadioGroup radioGroup4 = v.findViewById(R.id.radioGroup4);
        final RadioButton radio1 = v.findViewById(R.id.radio1);
        final RadioButton radio2 = v.findViewById(R.id.radio2);
        final RadioButton radio3 = v.findViewById(R.id.radio3);
        final RadioButton radio4 = v.findViewById(R.id.radio4);
        final RadioButton radio5 = v.findViewById(R.id.radio5);
        final RadioButton radio6 = v.findViewById(R.id.radio6);

        final TextView radio7 = v.findViewById(R.id.radio7);
        final TextView radio8 = v.findViewById(R.id.radio8);
        final TextView radio9 = v.findViewById(R.id.radio9);

        // Each day count shows three buttons plus one more per extra day, and hides one filler
        // text per extra day, so six rows show in every case: 0 gives 3 buttons and 3 texts, 1
        // gives 4 and 2, 2 gives 5 and 1, 3 gives 6 and 0. Values outside 0 to 3 check no day and
        // leave the layout's own visibility.
        if (three_day == 0) {
            radioday1.setChecked(true);
            radio4.setVisibility(View.GONE);
            radio5.setVisibility(View.GONE);
            radio6.setVisibility(View.GONE);
            radio7.setVisibility(View.VISIBLE);
            radio8.setVisibility(View.VISIBLE);
            radio9.setVisibility(View.VISIBLE);
        } else if (three_day == 1) {
            radioday2.setChecked(true);
            radio4.setVisibility(View.VISIBLE);
            radio5.setVisibility(View.GONE);
            radio6.setVisibility(View.GONE);
            radio7.setVisibility(View.GONE);
            radio8.setVisibility(View.VISIBLE);
            radio9.setVisibility(View.VISIBLE);
        } else if (three_day == 2) {
            radioday3.setChecked(true);
            radio4.setVisibility(View.VISIBLE);
            radio5.setVisibility(View.VISIBLE);
            radio6.setVisibility(View.GONE);
            radio7.setVisibility(View.GONE);
            radio8.setVisibility(View.GONE);
            radio9.setVisibility(View.VISIBLE);
        } else if (three_day == 3) {
            radioday4.setChecked(true);
            radio4.setVisibility(View.VISIBLE);
            radio5.setVisibility(View.VISIBLE);
            radio6.setVisibility(View.VISIBLE);
            radio7.setVisibility(View.GONE);
            radio8.setVisibility(View.GONE);
            radio9.setVisibility(View.GONE);
        }

        // Values 0 to 5 check the matching button, others check none. Like the day check above,
        // this runs before any listener is set, so nothing is written yet. A preset of 3 to 5 can
        // check a button that the day count has hidden.
        if (three_select == 0) {
            radio1.setChecked(true);
        } else if (three_select == 1) {
            radio2.setChecked(true);
        } else if (three_select == 2) {
            radio3.setChecked(true);
        } else if (three_select == 3) {
            radio4.setChecked(true);
        } else if (three_select == 4) {
            radio5.setChecked(true);
        } else if (three_select == 5) {
            radio6.setChecked(true);
        }

        // Written here because the listeners fire only on later changes; an untouched page would
        // otherwise leave older values in the preferences.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("three_day", three_day);
        editor.putInt("three_select", three_select);
        editor.commit();

        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = v.findViewById(checkedId);
                // The position among radioGroup3's children, 0 to 3, stands for 3 to 6 days; it is
                // stored under "three_day".
                int countMonth3 = radioGroup3.indexOfChild(checkedRadioButton);

                // clearCheck makes the radioGroup4 listener run with id -1, findViewById(-1) gives
                // null and indexOfChild(null) gives -1, so -1 is stored briefly; checking radio1
                // then runs the listener again and stores radio1's position. The reset also keeps
                // a hidden button from staying selected.
                radioGroup4.clearCheck();
                radio1.setChecked(true);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("three_day", countMonth3);
                editor.commit();

                // Same six-row scheme as the initial setup, but the last branch also catches any
                // other index, showing all six buttons.
                if (countMonth3 == 0) {
                    radio4.setVisibility(View.GONE);
                    radio5.setVisibility(View.GONE);
                    radio6.setVisibility(View.GONE);
                    radio7.setVisibility(View.VISIBLE);
                    radio8.setVisibility(View.VISIBLE);
                    radio9.setVisibility(View.VISIBLE);
                } else if (countMonth3 == 1) {
                    radio4.setVisibility(View.VISIBLE);
                    radio5.setVisibility(View.GONE);
                    radio6.setVisibility(View.GONE);
                    radio7.setVisibility(View.GONE);
                    radio8.setVisibility(View.VISIBLE);
                    radio9.setVisibility(View.VISIBLE);
                } else if (countMonth3 == 2) {
                    radio4.setVisibility(View.VISIBLE);
                    radio5.setVisibility(View.VISIBLE);
                    radio6.setVisibility(View.GONE);
                    radio7.setVisibility(View.GONE);
                    radio8.setVisibility(View.GONE);
                    radio9.setVisibility(View.VISIBLE);
                } else {
                    radio4.setVisibility(View.VISIBLE);
                    radio5.setVisibility(View.VISIBLE);
                    radio6.setVisibility(View.VISIBLE);
                    radio7.setVisibility(View.GONE);
                    radio8.setVisibility(View.GONE);
                    radio9.setVisibility(View.GONE);
                }

            }
        });

        radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = v.findViewById(checkedId);
                // The position among radioGroup4's children, counting hidden buttons too, so
                // radio4 stores 3 whatever the day count is.
                int answer = radioGroup4.indexOfChild(checkedRadioButton);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("three_select", answer);
                editor.commit();
            }
        });


        return (v);
    }
}
