/*
 * Shows a celebration screen with star and firework particle bursts and text in a font loaded from
 * assets, and stores a done-day count of 29 when the view is created. The Continue text replaces
 * this fragment in R.id.main_content with Frag_End30 and passes on the "IDSEND" int from this
 * fragment's arguments. Arguments must therefore be set, and a missing key passes 0.
 */
package galsatro.home.workout.no.equipment.Challenge;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.plattysoft.leonids.ParticleSystem;

import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.Doing.Frag_End30;
import galsatro.home.workout.no.equipment.R;

public class Congratulations_Frag extends Fragment {

    public Congratulations_Frag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_congratulations, container, false);
        // Two one-shot bursts from the root view: 300 stars living 3000 ms and 130 fireworks
        // living 1500 ms. They wait for the view's layout, which gives them its size and place.
        final ParticleSystem ps = new ParticleSystem(getActivity(), 300, R.mipmap.icstar, 3000);
        final ParticleSystem ps2 = new ParticleSystem(getActivity(), 130, R.mipmap.ic_firework, 1500);
        v.post(new Runnable() {
            @Override
            public void run() {
                ps.setSpeedRange(0.1f, 0.25f).setFadeOut(3000)
                        .setScaleRange(0.0f, 1.0f).setStartTime(0).oneShot(v, 300);
                // Fireworks fade over 300 ms of their 1500 ms life, while the stars fade across
                // their full 3000 ms.
                ps2.setSpeedRange(0.1f, 0.25f).setFadeOut(300)
                        .setScaleRange(0.0f, 1.0f).setStartTime(0).oneShot(v, 130);
            }
        });

        // Reads the font from the app's assets each time the view is created.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "dance_font.ttf");
        TextView txt = v.findViewById(R.id.txt);
        txt.setTypeface(type);

        TextView txtContinew = v.findViewById(R.id.txtContinew);
        txtContinew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Frag_End30 end = new Frag_End30();
                Bundle bundle = new Bundle();
                // Read at click time from this fragment's own arguments.
                int ide = getArguments().getInt("IDSEND");
                bundle.putInt("IDSEND", ide);
                end.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                fragmentTransaction.replace(R.id.main_content, end);
                // commitAllowingStateLoss lets the swap go through even after the activity has
                // saved its state, but the swap can then be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        DBHelper database = new DBHelper(getActivity());
        // 29 is one past the 28 challenge days, so Challenge_Activity's setData puts the current
        // week at 5 and marks all four weeks finished. This write repeats on every onCreateView,
        // with the same value each time.
        database.updateDayDone(29);
        database.close();
        return v;
    }
}
