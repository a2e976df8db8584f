/*
 * Shows one exercise of the running workout and moves on to the next screen when it ends. It reads
 * its zero-based position from the "IDSEND" argument, loads that exercise from the host
 * DoingActivity, speaks it aloud when sound is on, and loops the exercise clip. A timed exercise
 * (type 0) counts down and advances by itself; the others wait for Done or Skip. Every transition
 * adds the time spent here to "DURATION" in shared preferences. It then replaces main_content with
 * Frag_Break30 for a neighbouring index or, after the last exercise, with a closing screen once an
 * interstitial ad closes.
 */
package galsatro.home.workout.no.equipment.Doing;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;

import galsatro.home.workout.no.equipment.Ads.AdsManager;
import galsatro.home.workout.no.equipment.Ads.InterstitialUtils;
import galsatro.home.workout.no.equipment.Challenge.Congratulations_Frag;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.ShowWorkout.PlanWorkout;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class Frag_Play30 extends Fragment {
    /**
     * Read by the pause toggle and by the delayed start in xulyVideo, so a paused exercise does
     * not resume its clip on its own.
     */
    private boolean isPlaying = true;
    PlanWorkout planWorkout;
    private CountDownTimer countDownTimer;
    private VideoView img_Gif;
    private TextView txtRep, txtNameDoing, txtDone, txtPrevious, txtTimeRemaining, txtSkipinDoing;
    /**
     * totalTime is the remaining countdown in milliseconds; each tick lowers it, so a new timer
     * built after a pause starts from what is left.
     */
    private int totalTime, so_thu_tu;
    private long starTime;
    private boolean isLast;
    private int totalEx;
    AlertDialog myAlertDialog;
    private TextToSpeech tts;
    private ImageView imgSound;
    private boolean isSoundOn;
    private boolean isScreen;
    /**
     * Alternates on each back-key event: a true value shows the quit dialog and clears it, and the
     * next event only sets it again.
     */
    private boolean chuaTaoDialog = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag__play30, container, false);
        // Start of this screen; StartFragBreak_or_End adds the milliseconds since this moment to
        // the stored workout duration.
        starTime = Calendar.getInstance().getTimeInMillis();

        // Must run first, because the speech text, views, video and timer below all read
        // planWorkout.
        layDataTuFragment();
        SharedPreferences sp = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        isSoundOn = sp.getBoolean("SOUNDON", true);
        isScreen = sp.getBoolean("SCREENON", true);
        if (isScreen) getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // For a timed exercise with 30 reps this speaks "30" plus the seconds word; otherwise it
        // speaks the name and the repetition count.
        String stringToPlay = (planWorkout.getType() == 0) ?
                planWorkout.getReps() + " " + getString(R.string.td_seconds)
                : planWorkout.getName() + " .\n" + getString(R.string.repetitions) + ": " + planWorkout.getReps();
        playTTS(stringToPlay);
        khaiBaoAnhxa(view);
        xulyVideo();
        // Installs the Done, Skip and Previous handlers; for timed exercises xulyCountDownTimer
        // then replaces Done's handler with the pause toggle, so this order matters.
        xuLyNextorEnd();
        xuLyKhiNhanPhimBack(view);
        if (planWorkout.getType() == 0) {
            // One extra second because each tick subtracts 1000 before showing: 30 reps gives
            // 31000, and the first tick shows 00:30.
            totalTime = (planWorkout.getReps() * 1000) + 1000;
            xulyCountDownTimer();
        }
        setOnClick(view);
        AdView mAdView = view.findViewById(R.id.adView);
        new AdsManager().loadAdsBanner(getActivity(),mAdView);
        return view;
    }

    private void setOnClick(View view) {
        imgSound = view.findViewById(R.id.imgSound);
        // The icon follows the stored SOUNDON value read in onCreateView.
        if (isSoundOn) {
            imgSound.setBackgroundResource(R.drawable.baseline_record_voice_over_white_18dp);
        } else {
            imgSound.setBackgroundResource(R.drawable.baseline_voice_over_off_white_18dp);
        }
        // Flips the sound setting and saves it with commit; speech only starts in onCreateView, so
        // the change applies from the next exercise screen.
        imgSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSoundOn) {
                    isSoundOn = false;
                    imgSound.setBackgroundResource(R.drawable.baseline_voice_over_off_white_18dp);
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("SOUNDON", false);
                    editor.commit();
                } else {
                    isSoundOn = true;
                    imgSound.setBackgroundResource(R.drawable.baseline_record_voice_over_white_18dp);
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("SOUNDON", true);
                    editor.commit();
                }
            }

        });
    }

    /**
     * Engine setup is asynchronous: the listener speaks only after a successful init and when the
     * device locale's language is usable. Failures are just logged, and exceptions while creating
     * the engine are dropped so the screen still opens silently.
     */
    private void playTTS(final String stringToPlay) {
        if (isSoundOn) {
            try {
                tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = tts.setLanguage(getResources().getConfiguration().locale);
                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "This Language is not supported");
                            } else {
                                speak(stringToPlay);
                            }
                        } else {
                            Log.e("TTS", "Initilization Failed!");
                        }
                    }
                });
            } catch (Exception e) {
            }

        }
    }

    private void speak(String stringToPlay) {
        // The four-argument speak needs API 21; older devices use the three-argument form.
        // QUEUE_FLUSH drops any speech still queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(stringToPlay, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts.speak(stringToPlay, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void xuLyKhiNhanPhimBack(View view) {
        // The root view must be focusable and focused to receive key events such as Back.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (tts != null) tts.stop();


                   if (chuaTaoDialog == true) {
                       myAlertDialog = taoMotAlertDialog();
                       myAlertDialog.show();
                       chuaTaoDialog = false;
                   } else {
                       chuaTaoDialog = true;
                   }

                    // Consuming Back keeps the activity open; leaving happens only through the
                    // dialog's Exit button.
                    return true;
                }

                return false;
            }

            private AlertDialog taoMotAlertDialog() {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View subView = inflater.inflate(R.layout.mylayout_quitworkout, null);
                AlertDialog deleteDialog = new AlertDialog.Builder(getActivity()).create();
                deleteDialog.setView(subView);
                // Not cancelable, so only Cancel or Exit can close it.
                deleteDialog.setCancelable(false);
                TextView btnCancel = subView.findViewById(R.id.btn_cancel);
                TextView btnExit = subView.findViewById(R.id.btn_exit);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });

                btnExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            if(myAlertDialog !=null && myAlertDialog.isShowing() ){
                                myAlertDialog.dismiss();
                            }
                        }catch (Exception exce){
                            exce.printStackTrace();
                        }
                        deleteDialog.dismiss();
                        // Exit shows an interstitial first; the activity finishes with a slide
                        // animation only after the ad closes.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                InterstitialUtils.getInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                                    @Override
                                    public void onAdClosed() {
                                        getActivity().finish();
                                        getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                                    }
                                });
                            }
                        });

                    }
                });

                return deleteDialog;
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the clip, speech and countdown so that nothing keeps playing once the fragment is
        // gone. A timer left running could still call onFinish and start a transition.
        if (img_Gif != null) {
            img_Gif.setVisibility(View.GONE);
            img_Gif.stopPlayback();
        }
        if (tts != null && tts.isSpeaking()) tts.stop();
        if (tts != null) tts.shutdown();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the video after a pause, since onPause hides the view; the delayed start in
        // xulyVideo shows it again.
        if (img_Gif != null && !img_Gif.isPlaying()) xulyVideo();
    }

    private void xuLyNextorEnd() {
        // Done and Skip both advance by one; for timed exercises Done's handler is replaced later
        // by the pause toggle.
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tts != null) tts.stop();
                StartFragBreak_or_End(1);
            }
        });

        txtSkipinDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tts != null) tts.stop();
                StartFragBreak_or_End(1);
            }
        });
        txtPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tts != null) tts.stop();
                // so_thu_tu is zero-based, so 0 means there is nothing before this exercise.
                if (so_thu_tu == 0)
                    Toast.makeText(getActivity(), "This is first exercise!", Toast.LENGTH_SHORT).show();
                else {
                    StartFragBreak_or_End(-1);
                }
            }
        });

    }

    /**
     * ext is +1 for forward or -1 for back. The stored total grows by the time spent here, for
     * example 120000 plus 45000 gives 165000. Only a forward move from the last exercise ends the
     * workout. It goes to the congratulations screen when the activity's day is above 27 and the
     * plan id is below 10007, and to the end screen otherwise.
     */
    private void StartFragBreak_or_End(int ext) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        long duration = sharedPreferences.getLong("DURATION", 0);
        duration += Calendar.getInstance().getTimeInMillis() - starTime;
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putLong("DURATION", duration);
        e.commit();
        if (isLast && ext > 0) {
            if (((DoingActivity) getActivity()).getmDay() > 27 && planWorkout.getIdPlan() < 10007) {
                congratulationsFrag();
            } else {
                endFragMent();
            }
        } else {
            starPlayFragment(ext);
        }
        // Cancelled after navigating so a running countdown cannot fire onFinish and start a
        // second transition.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    private void congratulationsFrag() {
        InterstitialUtils.getInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
            @Override
            public void onAdClosed() {
                Congratulations_Frag play30_frag = new Congratulations_Frag();
                Bundle bundle = new Bundle();
                // Passes on this screen's own IDSEND value.
                bundle.putInt("IDSEND", getArguments().getInt("IDSEND"));
                play30_frag.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                fragmentTransaction.replace(R.id.main_content, play30_frag);
                // commitAllowingStateLoss lets the switch happen even if the activity state was
                // already saved while the ad was showing.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    private void starPlayFragment(int ext) {
        Frag_Break30 play30_frag = new Frag_Break30();
        Bundle bundle = new Bundle();
        // The break screen gets the target index, for example position 3 with ext -1 gives IDSEND
        // 2.
        bundle.putInt("IDSEND", so_thu_tu + ext);
        play30_frag.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.main_content, play30_frag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void endFragMent() {
        // The end screen opens only after the interstitial closes.
        InterstitialUtils.getInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
            @Override
            public void onAdClosed() {
                actionEnd();
            }
        });
    }

    private void actionEnd() {
        Frag_Adjust_Hard play30_frag = new Frag_Adjust_Hard();
        Bundle bundle = new Bundle();
        bundle.putInt("IDSEND", getArguments().getInt("IDSEND"));
        play30_frag.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.main_content, play30_frag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Turns Done into a pause/continue toggle. Pausing cancels the timer but keeps totalTime.
     * Continuing calls xulyCountDownTimer, which builds a fresh timer from the remaining time and
     * installs this same toggle again.
     */
    private void xulyPause() {
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tts != null) tts.stop();
                if (isPlaying) {
                    Toast.makeText(getActivity(), getString(R.string.pause_low), Toast.LENGTH_SHORT).show();
                    txtDone.setText(getString(R.string.continues_));
                    isPlaying = false;
                    img_Gif.pause();
                    try {
                        countDownTimer.cancel();
                    } catch (Exception ex) {
                        Log.e("Exexepcion", ex.toString());
                    }
                } else {
                    xulyCountDownTimer();
                    Toast.makeText(getActivity(), getString(R.string.start), Toast.LENGTH_SHORT).show();
                    txtDone.setText(getString(R.string.pause_low));
                    isPlaying = true;
                    img_Gif.start();
                }
            }
        });
    }

    private void xulyCountDownTimer() {
        txtDone.setText(getString(R.string.pause_low));
        xulyPause();
        // Ticks every second from the current totalTime, so it serves both the first start and a
        // resume after a pause.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            public void onTick(long millisUntilFinished) {
                totalTime = totalTime - 1000;
                // Minutes and leftover seconds, for example 75000 ms shows "01:15".
                String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(totalTime),
                        TimeUnit.MILLISECONDS.toSeconds(totalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalTime)));
                txtRep.setText(hms);
            }

            public void onFinish() {
                // When time runs out the exercise counts as done and advances as if Done were
                // tapped.
                StartFragBreak_or_End(1);
            }
        }.start();
    }

    private void xulyVideo() {
        // The clip is the raw resource named "ex" followed by the exercise id.
        String path = "android.resource://" + getActivity().getPackageName() + "/raw/ex" + planWorkout.getIdEx();
        img_Gif.setZOrderOnTop(true);
        img_Gif.setVideoURI(Uri.parse(path));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the VideoView is told not to request audio focus, so playing the clip
            // does not take focus from other audio such as the spoken cue.
            img_Gif.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
        img_Gif.setZOrderOnTop(true);
        img_Gif.setVideoURI(Uri.parse(path));
        img_Gif.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Loops the clip for as long as the exercise lasts.
                mp.setLooping(true);
            }
        });
        // Waits 700 ms before starting the clip and making the view visible.
        new CountDownTimer(700, 700) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // A paused exercise keeps its clip still until Continue is tapped.
                if (isPlaying) img_Gif.start();
                img_Gif.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void khaiBaoAnhxa(View v) {
        img_Gif = v.findViewById(R.id.imgDoingPlay);
        txtDone = v.findViewById(R.id.txtDone);
        txtPrevious = v.findViewById(R.id.txtPrevious);

        txtRep = v.findViewById(R.id.txtRepTotal);


        txtNameDoing = v.findViewById(R.id.txtnameDoingPlay);
        txtNameDoing.setText(planWorkout.getName());

        txtSkipinDoing = v.findViewById(R.id.txtSkipinDoing);

        if (planWorkout.getType() == 0) {
            // Timed reps count seconds, so 90 shows as "01:30"; other exercises show a count such
            // as "x12".
            int minutes = (planWorkout.getReps() / 60);
            int second = (planWorkout.getReps() % 60);
            String hms = String.format("%02d:%02d",
                    minutes, second);
            txtRep.setText(hms);
        } else
            txtRep.setText("x" + planWorkout.getReps());
        txtTimeRemaining = v.findViewById(R.id.txtTimeLine);
        // Shows progress as position out of total, for example index 0 of 10 gives "1/10".
        String getTime = (so_thu_tu + 1) + "/" + totalEx;
        txtTimeRemaining.setText(getTime);
    }


    @Override
    public void onPause() {
        // Hides the video surface while paused; it is made visible again in xulyVideo, which
        // onResume calls.
        if (img_Gif != null) img_Gif.setVisibility(VideoView.GONE);

        super.onPause();
    }

    private void layDataTuFragment() {
        // Zero-based exercise index; the host must be DoingActivity or the cast below throws.
        so_thu_tu = getArguments().getInt("IDSEND");
        DoingActivity doingActivity = (DoingActivity) getActivity();
        planWorkout = doingActivity.getExercicse(so_thu_tu);
        totalEx = doingActivity.getTotalExercise();
        isLast = doingActivity.isLast(so_thu_tu);
    }
}
