/*
 * Shows the rest break before an exercise in a workout run by DoingActivity. It reads the sound
 * and screen preferences, takes the exercise index from the "IDSEND" argument and fetches that
 * exercise from the activity. It then announces the exercise by text-to-speech, loops its video,
 * and counts down a rest that starts at 31 seconds. The shared field totalTime holds the time
 * left. Each timer tick lowers it, and every restart (extra time, resume) begins from it. When the
 * count ends or Skip is tapped, the fragment replaces itself with Frag_Play30 under the same
 * index. The back key opens a quit dialog instead.
 */
package galsatro.home.workout.no.equipment.Doing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import galsatro.home.workout.no.equipment.Ads.AdsManager;
import galsatro.home.workout.no.equipment.Ads.InterstitialUtils;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.ShowWorkout.ExerciseDialogFragment;
import galsatro.home.workout.no.equipment.ShowWorkout.PlanWorkout;

import static android.content.Context.MODE_PRIVATE;
import static android.media.AudioManager.AUDIOFOCUS_NONE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;

public class Frag_Break30 extends Fragment {
    private TextView txt_nameExercise, txtButton, txtRep, txtTime, txt20s, txtThenext;

    private PlanWorkout item;
    private Context mContext;
    private VideoView img_Gif;
    /**
     * Index of the upcoming exercise, read from the "IDSEND" argument (0 if absent) and passed on
     * unchanged to Frag_Play30.
     */
    private int stt;
    private TextView txt_cd_break;

    private TextToSpeech tts;
    private ImageView imgSound;
    private boolean isSoundOn, isScreen;
    private LinearLayout linEx;
    /**
     * Set to null by onPause so onResume can tell that the countdown must be rebuilt. Every other
     * start cancels the old timer first, because each live timer would lower totalTime on its own
     * ticks.
     */
    private CountDownTimer countDownTimer;
   AlertDialog myAlertDialog;
    /**
     * Toggled on each back key event. When true, a new quit dialog is built and shown and the flag
     * goes false. The next back event only sets it back to true.
     */
    private boolean chuaTaoDialog = true;
    /**
     * Rest time left in milliseconds, kept apart from the timer's own millisUntilFinished so it
     * survives cancel and restart.
     */
    private long totalTime;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag__break30, container, false);
        // Both settings default to true when never saved.
        SharedPreferences preferences = getActivity().getSharedPreferences("SHAREPRE", MODE_PRIVATE);
        isSoundOn = preferences.getBoolean("SOUNDON", true);
        isScreen = preferences.getBoolean("SCREENON", true);
        if (isScreen) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Must run before getExercicse, since it sets stt.
        layDulieuTuFragment();
        DoingActivity activity = (DoingActivity) getActivity();
        item = activity.getExercicse(stt);
        int total = activity.getTotalExercise();
        // Looks up every view field. All later steps, starting with txtThenext, depend on it.
        addControl(view);
        // For example, stt 0 of 10 exercises gives "(1/10) " followed by the localized "the next"
        // text.
        String text = "(" + (stt + 1) + "/" + total + ") " + getString(R.string.td_the_next);
        txtThenext.setText(text);
        // The first exercise gets a "ready to go" phrase; later ones get a "have a rest" phrase.
        // Each names the exercise.
        playTTS(stt == 0 ? getString(R.string.td_ready_to_go) + ". " + getString(R.string.td_exercise) + ": " + item.getName() : getString(R.string.td_have_a_rest) + ". " + getString(R.string.td_next) + ": " + item.getName());
        setViewAfterData();
        xulyButtonClickNext();
        xuLyKhiNhanPhimBack(view);
        // Set before the timer starts. Each tick subtracts 1000 first, so 31000 first shows as
        // 00:30.
        totalTime = 31000;
        xulyCountDownTimer();
        addTimeCountDown();
        AdView adView = view.findViewById(R.id.adView);
        new AdsManager().loadAdsBanner(getActivity(), adView);
        return view;
    }

    private void addTimeCountDown() {
        txt20s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extends the remaining rest by 21 seconds. For example, 12000 left becomes 33000,
                // which the next tick shows as 00:32.
                totalTime = totalTime + 21000;

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                xulyCountDownTimer();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause hides the video view, so it is set up and started again here.
        if (img_Gif != null && !img_Gif.isPlaying()) {
            xulyVideo();
        }
        // onPause drops the countdown, so the rest goes on from the time it had left.
        if (countDownTimer == null) {
            xulyCountDownTimer();
        }
    }

    @Override
    public void onPause() {
        if (img_Gif != null) {
            img_Gif.setVisibility(View.GONE);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Cleared so onResume builds a fresh countdown from totalTime.
            countDownTimer = null;
        }
        super.onPause();
    }

    /**
     * Builds a new TextToSpeech engine on each call and speaks only once init succeeds and the app
     * locale is usable. Failures are logged or swallowed, and nothing happens when sound is off.
     */
    private void playTTS(final String stringToPlay) {

        if (isSoundOn) {
            try {

                TextToSpeech.OnInitListener initlistener = new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {

                            int result = tts.setLanguage(getResources().getConfiguration().locale);
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "This Language is not supported");
                            } else {
                                speak(stringToPlay);
                            }
                        } else {
                            Log.e("TTS", "Initilization Failed!");
                        }
                    }
                };

                // The init listener reads this field to speak, so the engine must be stored here.
                tts = new TextToSpeech(getActivity(), initlistener);

            } catch (Exception e) {
            }
        }

    }

    /**
     * QUEUE_FLUSH drops any speech still queued. API 21 and later use the overload that takes an
     * utterance id.
     */
    private void speak(String s) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(s, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            //noinspection deprecation
            tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);

        }
    }

    /**
     * Releases the video, the timer and the speech engine when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (img_Gif != null) {
            img_Gif.setVisibility(View.GONE);
            img_Gif.stopPlayback();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (tts != null) {
            tts.shutdown();
        }
    }

    private void xuLyKhiNhanPhimBack(View view) {
        // The root view must be focusable and focused, or it never receives key events and the
        // back key bypasses this listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (tts != null) {
                        tts.stop();
                    }
                    if (chuaTaoDialog) {
                        myAlertDialog = taoMotAlertDialog();

                        myAlertDialog.show();
                        chuaTaoDialog = false;
                    } else {
                        chuaTaoDialog = true;
                    }
                    // Consuming the back key keeps the activity from handling it.
                    return true;
                }
                return false;
            }

            private AlertDialog taoMotAlertDialog() {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.mylayout_quitworkout, null);
                final AlertDialog deleteDialog = new AlertDialog.Builder(getActivity()).create();
                deleteDialog.setView(view);
                // Not cancelable, so only its Cancel or Exit buttons close it.
                deleteDialog.setCancelable(false);

                TextView btncancel = view.findViewById(R.id.btn_cancel);
                TextView btnExit = view.findViewById(R.id.btn_exit);
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });


                btnExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(myAlertDialog!=null){
                                if (myAlertDialog.isShowing()) {
                                    myAlertDialog.dismiss();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        deleteDialog.dismiss();
                        // The activity finishes only after the interstitial ad reports it was
                        // closed, with a left-to-right exit animation.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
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

    /**
     * Skip stops speech and the countdown before moving on, so neither keeps running for the
     * replaced fragment.
     */
    private void xulyButtonClickNext() {
        txtButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tts != null) {
                    tts.stop();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                starFragPlay();
            }
        });

    }


    private void setViewAfterData() {

        txt_nameExercise.setText(item.getName());
        xulyVideo();
        // Type 0 treats reps as seconds shown as mm:ss (75 becomes "01:15"). Any other type shows
        // a count such as "x12".
        if (item.getType() == 0) {
            int minute = item.getReps() / 60;
            int second = item.getReps() % 60;
            @SuppressLint("DefaultLocale") String time = String.format("%02d:%02d", minute, second);
            txtRep.setText(time);
        } else {
            txtRep.setText("x" + item.getReps());
        }
        linEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExerciseDialogFragment dialog = new ExerciseDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", item.getName());
                bundle.putString("des", item.getDescription());
                // "ex" plus the exercise id is the same resource name xulyVideo plays, passed to
                // the detail dialog.
                bundle.putString("path", "ex" + item.getIdEx());
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "1");
            }
        });
    }

    private void xulyVideo() {

        // Points at the raw resource named ex<id> inside this app's package.
        String path = "android.resource://" + getActivity().getPackageName() + "/raw/" + "ex" + item.getIdEx();
        img_Gif.setZOrderOnTop(true);
        img_Gif.setVideoURI(Uri.parse(path));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On API 26 and later, playback asks for no audio focus.
            img_Gif.setAudioFocusRequest(AUDIOFOCUS_NONE);
        }
        img_Gif.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Loops the clip for as long as the break lasts.
                mp.setLooping(true);

            }
        });
        // One-shot 700 ms delay. The ticks do nothing, and only on finish is the video started and
        // made visible.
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

    private void layDulieuTuFragment() {
        stt = getArguments().getInt("IDSEND", 0);
        mContext = getActivity();

    }

    private void xulyCountDownTimer() {


        // Ticks once a second. The label is computed from totalTime, not from millisUntilFinished,
        // so added time shows at once.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                totalTime = totalTime - 1000;
                // Minutes, then the seconds left over after whole minutes. For example, 95000
                // gives 01:35.
                String hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(totalTime),
                        MILLISECONDS.toSeconds(totalTime) - MINUTES.toSeconds(MILLISECONDS.toMinutes(totalTime)));
                txtTime.setText(hms);
                // Once under a second remains, the break is ended from the tick itself.
                if (totalTime < 1000) {
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                txtTime.setText("00:00");
                starFragPlay();
            }
        }.start();
    }


    /**
     * Hands the same index to Frag_Play30 so it plays the exercise just announced. The animations
     * slide it in from the right, reversed on pop.
     */
    private void starFragPlay() {
        Frag_Play30 fragObj = new Frag_Play30();
        Bundle mBundle = new Bundle();
        mBundle.putInt("IDSEND", stt);
        fragObj.setArguments(mBundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.main_content, fragObj)
                .commit();

    }

    private void addControl(View view) {
        txt_cd_break = view.findViewById(R.id.txt_cd_break);
        // The rest guide string is rendered as HTML, so its markup shows as formatting.
        txt_cd_break.setText(Html.fromHtml(getString(R.string.rest_time_guide)));
        txt_nameExercise = view.findViewById(R.id.txtNameExercise_Break);
        img_Gif = view.findViewById(R.id.img_IMGGIF);
        txtButton = view.findViewById(R.id.textButtonSkip);
        txtRep = view.findViewById(R.id.txtRep);
        txtTime = view.findViewById(R.id.txtTime);
        linEx = view.findViewById(R.id.linEx);
        txt20s = view.findViewById(R.id.txt20s);
        txtThenext = view.findViewById(R.id.txtThenext);

    }
}
