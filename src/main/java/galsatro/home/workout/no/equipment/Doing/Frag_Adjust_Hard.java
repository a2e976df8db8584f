/*
 * Asks the user to rate the session on a five-option scale, with the middle option selected at the
 * start. Tapping an option makes it the one selected flag and restyles all five views. Done then
 * replaces this fragment in main_content. The middle option goes straight to Frag_End30. Any other
 * option goes to Frag_After with its number (1, 2, 4 or 5) under notright. Both paths pass on the
 * IDSEND argument this fragment received.
 */
package galsatro.home.workout.no.equipment.Doing;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import galsatro.home.workout.no.equipment.R;

public class Frag_Adjust_Hard extends Fragment {
    /**
     * One flag is true at a time, and setTrue keeps it that way. Option 3 is selected at the
     * start.
     */
    private boolean choose1 = false;
    private boolean choose2 = false;
    private boolean choose3 = true;
    private boolean choose4 = false;
    private boolean choose5 = false;
    /**
     * textView1 to textView5 are bound in init to txtTooeasy through txtToohard, in that order,
     * and they match choose1 to choose5.
     */
    private TextView textView1, textView2, textView3, textView4, textView5;
    private Button txtDone;
    private int idSEND;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag__adjust__hard, container,false);
        init(view);
        // Styles the views before any tap so the preselected option shows as highlighted at once.
        // init must run first, or the views are null.
        xulyChoose(choose1,choose2,choose3,choose4,choose5);
        setOnCliistener();
        setonDoneListener();
        return view;
    }

    private void setonDoneListener() {
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(choose3){
                    Frag_End30 fragment = new Frag_End30();
                    Bundle bundle = new Bundle();
                    // The fragment needs an arguments bundle. Without one, getArguments returns
                    // null and this read fails.
                    bundle.putInt("IDSEND", getArguments().getInt("IDSEND"));
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    transaction.replace(R.id.main_content, fragment);
                    // commitAllowingStateLoss lets the swap happen even after the activity has
                    // saved its state. The cost is that the swap may not survive a restore.
                    transaction.commitAllowingStateLoss();

                }else{
                    // Starts at 1 and changes only when option 2, 4 or 5 is set. With one flag
                    // true, a value of 1 means option 1 was picked. Example: tapping the fourth
                    // view sets choose4, so notright becomes 4.
                    int notright = 1;
                    if(choose2){
                        notright = 2;
                    }else{
                        if(choose4){
                            notright = 4;
                        }else if(choose5){
                            notright = 5;
                        }
                    }

                    Frag_After fragment = new Frag_After();
                    Bundle bundle = new Bundle();
                    bundle.putInt("IDSEND", getArguments().getInt("IDSEND"));
                    bundle.putInt("notright",notright);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    transaction.replace(R.id.main_content, fragment);
                    transaction.commitAllowingStateLoss();
                    Log.d("HEHE",getArguments().getInt("IDSEND")+"");
                }
            }
        });
    }

    private void setOnCliistener() {
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTrue(1);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTrue(2);
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTrue(3);
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTrue(4);
            }
        });
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTrue(5);
            }
        });
    }

    /**
     * Clears every flag, sets the flag for so, then restyles the views. A value outside 1..5
     * leaves all flags false, and xulyChoose then highlights the fifth view.
     */
    private void setTrue(int so) {
        choose1 = false;
        choose2 = false;
        choose3 = false;
        choose4 = false;
        choose5 = false;

        if (so == 1) {
            choose1 = true;
        }
        if (so == 2) {
            choose2 = true;
        }
        if (so == 3) {
            choose3 = true;
        }
        if (so == 4) {
            choose4 = true;
        }
        if (so == 5) {
            choose5 = true;
        }
        xulyChoose(choose1,choose2,choose3,choose4,choose5);
    }


    /**
     * The parameters shadow the fields. The first true flag in the order 1 to 5 wins, and the
     * final else highlights the fifth view whenever the first four are false.
     */
    private void xulyChoose(boolean choose1, boolean choose2, boolean choose3, boolean choose4, boolean choose5) {
        if (choose1) {
            decoChoose(textView1);
            decorateText(textView2);
            decorateText(textView3);
            decorateText(textView4);
            decorateText(textView5);
        } else if (choose2) {
            decoChoose(textView2);
            decorateText(textView1);
            decorateText(textView3);
            decorateText(textView4);
            decorateText(textView5);
        } else if (choose3) {
            decoChoose(textView3);
            decorateText(textView1);
            decorateText(textView2);
            decorateText(textView5);
            decorateText(textView4);
        } else if (choose4) {
            decoChoose(textView4);
            decorateText(textView1);
            decorateText(textView2);
            decorateText(textView3);
            decorateText(textView5);
        } else {
            decoChoose(textView5);
            decorateText(textView1);
            decorateText(textView2);
            decorateText(textView3);
            decorateText(textView4);
        }
    }

    private void init(View view) {
        textView1 = view.findViewById(R.id.txtTooeasy);
        textView2 = view.findViewById(R.id.txtAlittleEasy);
        textView3 = view.findViewById(R.id.txtJustright);
        textView4 = view.findViewById(R.id.txtAlittleHard);
        textView5 = view.findViewById(R.id.txtToohard);
        txtDone = view.findViewById(R.id.txtDone);
    }

    /**
     * Unselected look: white background with black text. getResources needs the fragment to be
     * attached.
     */
    private void decorateText(TextView textView) {
        textView.setBackgroundResource(R.drawable.bg_white);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Selected look: red background with white text.
     */
    private void decoChoose(TextView textView) {
        textView.setBackgroundResource(R.drawable.bg_red);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

}
