/*
 * Runs the first-time level picker for the challenge: three labelled options, a looping preview
 * video, and a Continue button. The fields choose1 to choose3 hold the current pick, and every
 * click listener rewrites all three before xulyDisplay repaints the labels. Continue turns the
 * pick into 0, 1 or 2, saves it as "LEVELLLL" with the "readyCheck1time" flag in the "SHAREPRE"
 * preferences, and opens Challenge_Activity. onCreate must call init before xulyDisplay and the
 * listener setup, because both use the label views that init looks up.
 */
package galsatro.home.workout.no.equipment.Challenge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.R;

public class FirstTimeChallengeActivity extends AppCompatActivity {
    private TextView txtBegin, txtInter, txtAdvanced, txtNext;
    VideoView img_Gif;


    /**
     * Exactly one flag is true after any click; the screen starts with the first option chosen, so
     * Continue without a tap saves 0.
     */
    private boolean choose1 = true, choose2 = false, choose3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the first layout already uses the
        // transparent status bar and full-screen layout flags.
        setupContentWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firsttime_challenge);
        caiDatConfirgution config = new caiDatConfirgution(FirstTimeChallengeActivity.this);
        config.okSetting();
        View decorView = getWindow().getDecorView();
        // Adds LAYOUT_STABLE to the full-screen flag set earlier, so content is laid out behind
        // the status bar with insets that stay steady.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        // Must come first: xulyDisplay and the listeners use txtBegin, txtInter and txtAdvanced,
        // which stay null until init assigns them.
        init();
        xulyVideo();
        xulyDisplay(choose1, choose2, choose3);
        xulySetOnclick();
        setOnContinueClick();


    }

    private void setOnContinueClick() {
        txtNext = findViewById(R.id.txtContinew);
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second flag is tested before the third, and all-false falls back to 0.
                // Example: tapping the third label and then Continue stores 2.
                int x;
                if (choose2) x = 1;
                else if (choose3) x = 2;
                else x = 0;
                SharedPreferences.Editor editor1 = getSharedPreferences("SHAREPRE", MODE_PRIVATE).edit();
                editor1.putInt("LEVELLLL", x);
                editor1.putBoolean("readyCheck1time",true);
                // commit writes to storage before returning, so the level and flag are saved
                // before the next activity starts and reads them.
                editor1.commit();
                Intent intent = new Intent(FirstTimeChallengeActivity.this, Challenge_Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // Finishing removes the picker from the back stack, so Back from the challenge
                // screen does not return here.
                finish();
            }
        });
    }

    private void xulySetOnclick() {
        txtBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose1 = true;
                choose2 = false;
                choose3 = false;
                xulyDisplay(choose1, choose2, choose3);
            }
        });
        txtInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose1 = false;
                choose2 = true;
                choose3 = false;
                xulyDisplay(choose1, choose2, choose3);
            }
        });
        txtAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose1 = false;
                choose2 = false;
                choose3 = true;
                xulyDisplay(choose1, choose2, choose3);
            }
        });
    }

    private void init() {
        // The level array needs at least three entries, or indexing throws. Each label is the
        // level name plus a reps range, such as "<name> (10 - 50  <reps> )".
        String[] level_text = getResources().getStringArray(R.array.level);
        txtBegin = findViewById(R.id.txtBegin);
        String begin = level_text[0] + " ( < 10 " + getResources().getString(R.string.td_reps) + " )";
        txtBegin.setText(begin);

        txtInter = findViewById(R.id.txtinter);
        String inter = level_text[1] + " (10 - 50  " + getResources().getString(R.string.td_reps) + " )";
        txtInter.setText(inter);

        txtAdvanced = findViewById(R.id.txtAdvanced);
        String ad = level_text[2] +" ( > 50 " + getResources().getString(R.string.td_reps) + " )";
        txtAdvanced.setText(ad);
    }

    /**
     * The parameters shadow the fields with the same names. The first true flag wins, and if the
     * first two are false the third label is highlighted even when all three are false.
     */
    private void xulyDisplay(boolean choose1, boolean choose2, boolean choose3) {
        if (choose1) {
            txtBegin.setBackgroundResource(R.drawable.bg_red);
            txtInter.setBackgroundResource(R.drawable.bg_white);
            txtAdvanced.setBackgroundResource(R.drawable.bg_white);
            txtBegin.setTextColor(getResources().getColor(R.color.white));
            txtInter.setTextColor(getResources().getColor(R.color.black));
            txtAdvanced.setTextColor(getResources().getColor(R.color.black));
        } else if (choose2) {
            txtInter.setBackgroundResource(R.drawable.bg_red);
            txtBegin.setBackgroundResource(R.drawable.bg_white);
            txtAdvanced.setBackgroundResource(R.drawable.bg_white);
            txtInter.setTextColor(getResources().getColor(R.color.white));
            txtBegin.setTextColor(getResources().getColor(R.color.black));
            txtAdvanced.setTextColor(getResources().getColor(R.color.black));
        } else {
            txtAdvanced.setBackgroundResource(R.drawable.bg_red);
            txtBegin.setBackgroundResource(R.drawable.bg_white);
            txtInter.setBackgroundResource(R.drawable.bg_white);
            txtAdvanced.setTextColor(getResources().getColor(R.color.white));
            txtBegin.setTextColor(getResources().getColor(R.color.black));
            txtInter.setTextColor(getResources().getColor(R.color.black));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before xulyVideo has assigned the view.
        if (img_Gif != null) {
            img_Gif.stopPlayback();
        }
    }

    private void setupContentWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }
    private void xulyVideo(){
        img_Gif = findViewById(R.id.videoView);
        // Points at the raw resource ex20 inside this app's own package.
        String uriPath = "android.resource://" + getPackageName() + "/raw/ex20";
        // Puts the video surface above the window so the preview is not hidden behind the layout.
        img_Gif.setZOrderOnTop(true);
        img_Gif.setVideoURI(Uri.parse(uriPath));
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            // On API 26 and above, playback requests no audio focus, so other apps' audio keeps
            // playing.
            img_Gif.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
        img_Gif.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping is set once the player is prepared, so the preview repeats until
                // onDestroy stops it.
                mediaPlayer.setLooping(true);
            }
        });

        // Start the preview video after a short delay
        new CountDownTimer(700, 700) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // With a 700 ms total and a 700 ms interval, the timer finishes once after about
                // 700 ms; only then does playback start and the view become visible.
                img_Gif.start();
                img_Gif.setVisibility(View.VISIBLE);
            }
        }.start();
    }
}
