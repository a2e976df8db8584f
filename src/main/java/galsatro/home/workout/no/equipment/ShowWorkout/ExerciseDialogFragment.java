/*
 * Displays one exercise in a title-less dialog: its name, its description and a looping clip from
 * the app's raw resources, all taken from the "name", "des" and "path" arguments. onCreateView
 * trims the path and binds the views, then showVideo starts playback after a 700 ms delay. The
 * lifecycle hooks hide the clip on pause, restart it on resume when it is not playing, and stop it
 * on detach.
 */
package galsatro.home.workout.no.equipment.ShowWorkout;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import galsatro.home.workout.no.equipment.R;

public class ExerciseDialogFragment extends DialogFragment {
    private TextView tv_name, tv_des;

    private VideoView img_Gif;
    private String duongdanExercise;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_transaction, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        duongdanExercise = getArguments().getString("path");
        // Keeps only what follows the first "/". A value like "ex12" has none, so indexOf gives
        // -1, substring(0) keeps it whole, and it is used as the raw resource name.
        duongdanExercise = duongdanExercise.substring(duongdanExercise.indexOf("/") + 1);
        // addControll must run before showVideo, which uses the img_Gif view that addControll
        // assigns.
        addControll(view);
        showVideo();
        return view;
    }

    private void addControll(View view) {
        tv_name = view.findViewById(R.id.tv_name);
        tv_des = view.findViewById(R.id.txtDescription);
        String name = getArguments().getString("name");
        // Also sets the host activity's title to the exercise name.
        getActivity().setTitle(name);
        String des = getArguments().getString("des");
        tv_des.setText(des);
        tv_name.setText(name);
        img_Gif = view.findViewById(R.id.img_Gif);
        TextView txtCancel = view.findViewById(R.id.txtCancel);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExerciseDialogFragment.this.dismiss();
            }
        });
    }

    private void showVideo() {
        img_Gif.setZOrderOnTop(true);

        String pathToVideo = "android.resource://" + getActivity().getPackageName() + "/raw/" + duongdanExercise;
        img_Gif.setVideoURI(Uri.parse(pathToVideo));

        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and above, passing 0 (AUDIOFOCUS_NONE) stops the VideoView from requesting
            // audio focus, so other audio is not interrupted.
            img_Gif.setAudioFocusRequest(0);
        }

        img_Gif.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });

        // Fires once after 700 ms, since the interval equals the total and onTick is empty, and
        // only then starts playback and makes the view visible.
        new CountDownTimer(700, 700) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                img_Gif.start();
                img_Gif.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view is only hidden here; onResume calls showVideo again when playback is not
        // running.
        if (img_Gif != null) {
            img_Gif.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (img_Gif != null) {
            if (!img_Gif.isPlaying()) {
                showVideo();
            }
        }
    }

    @Override
    public void onDetach() {
        if (img_Gif != null) {
            img_Gif.stopPlayback();
        }
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
