/*
 * Shows a page of six radio buttons for choosing a workout, preset from the one_select argument.
 * The preset is written to the "SHAREPRE" preferences under "one_select" as soon as the view is
 * built, and each later check change overwrites it with the chosen button's position. The
 * preferences therefore hold this page's current choice even if the user never touches it.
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

public class Frag_One extends Fragment {
    private int one_select;

    // The system re-creates the page with this one, after a rotation for example; the value
    // comes back from the arguments.
    public Frag_One() {
    }

    public Frag_One(int one_select) {
        Bundle bundle = new Bundle();
        bundle.putInt("one_select", one_select);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which holds for both constructors as long as the
        // system restores the arguments it was given.
        one_select = getArguments().getInt("one_select");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        View rootView = inflater.inflate(R.layout.fragment_screen_slide_page, container, false);

        // The labels below read entries 1 to 6 of this array, so it needs at least seven entries
        // or setText throws ArrayIndexOutOfBoundsException.
        String[] workout = getResources().getStringArray(R.array.workout);

        final RadioGroup radioGroup1 = rootView.findViewById(R.id.radioGroup1);
        RadioButton radio1 = rootView.findViewById(R.id.radio1);
        RadioButton radio2 = rootView.findViewById(R.id.radio2);
        RadioButton radio3 = rootView.findViewById(R.id.radio3);
        RadioButton radio4 = rootView.findViewById(R.id.radio4);
        RadioButton radio5 = rootView.findViewById(R.id.radio5);
        RadioButton radio6 = rootView.findViewById(R.id.radio6);


        // Values 0 to 5 check the matching button; any other value checks none and leaves the
        // group empty. These checks run before the listener is set, so they write nothing to the
        // preferences.
        if (one_select == 0) {
            radio1.setChecked(true);
        } else if (one_select == 1) {
            radio2.setChecked(true);
        } else if (one_select == 2) {
            radio3.setChecked(true);
        } else if (one_select == 3) {
            radio4.setChecked(true);
        } else if (one_select == 4) {
            radio5.setChecked(true);
        } else if (one_select == 5) {
            radio6.setChecked(true);
        }

        // The same file and keys are shared with the other pages; commit() writes synchronously,
        // so the value is on disk before the method goes on.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The preset is stored here because the listener only fires on a change; without this, an
        // untouched page would leave an older value in the preferences.
        editor.putInt("one_select", one_select);
        editor.commit();

        // ใส่ข้อความบน radiobutton
        radio1.setText(workout[1]);
        radio2.setText(workout[2]);
        radio3.setText(workout[3]);
        radio4.setText(workout[4]);
        radio5.setText(workout[5]);
        radio6.setText(workout[6]);

        // บันทึกตัวที่ถูกเลือก
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = rootView.findViewById(checkedId);
                // The stored value is the button's position among radioGroup1's children, so it
                // matches one_select only while the six buttons are the group's children in order
                // with nothing else between them. For example, checking radio3 stores 2.
                int answer = radioGroup1.indexOfChild(checkedRadioButton);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("one_select", answer);
                editor.commit();

            }
        });

        return rootView;
    }

}
