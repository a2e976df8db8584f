/*
 * Shows the end-of-workout summary inside DoingActivity. onCreateView plays two particle bursts,
 * fills in exercise count, duration and kcal from the host, writes one session record to the
 * database, wires the buttons and then draws the BMI. Weight lives in the "SHAREPRE" preferences
 * under "wU", in the unit flagged by "wUnit" (0 kg, 1 lb). Height lives under "h_cm", mirrored by
 * "h_ft" and "h_in". The inline weight field, its kg/lb toggles and the edit dialog all read and
 * write these keys, and each BMI redraw goes through interpretBMI, colorBMI and setPercentBMI.
 * init must run before setContentForinit and setOnClick, which use the views it binds.
 */
package galsatro.home.workout.no.equipment.Doing;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.plattysoft.leonids.ParticleSystem;

import galsatro.home.workout.no.equipment.Ads.AdsManager;
import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.RecordHelper;
import galsatro.home.workout.no.equipment.DB.ShareIMGHelper;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.Report.ReportActivity;

import java.util.concurrent.TimeUnit;

public class Frag_End30 extends Fragment {
    private TextView txtDoitAgain, txtShare, txtNext, txtKG_All, txtLB_All, txtDesWeightUnitTotal, txtDrawBMI, txtButtonNEXT;
    private LinearLayout linearLayout, linDrawBMI;
    private EditText editText;
    /**
     * Holds the latest permission check result; only the share click and checkP write and read it.
     */
    private int permission;
    private TextView txtTime, txtEx, txtKCal, txtEdit, txtBMIDes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_end30, container, false);

        taoAnimation(view);
        init(view);
        setContentForinit();
        setOnClick();

        // The stored weight is passed in its stored unit; setinitValueBMI converts it to kg itself
        // when wUnit is 1.
        SharedPreferences sharePre = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        float wU = sharePre.getFloat("wU", 0);
        setinitValueBMI(wU);

        // add banner
        AdView ad = view.findViewById(R.id.adView);
        AdsManager adsManager = new AdsManager();
        adsManager.loadAdsBanner(getActivity(), ad);
        return view;
    }

    /**
     * Each burst count equals its system's particle pool: 300 stars living 3000 ms and 130
     * fireworks living 1500 ms, both emitted once from the root view once it is laid out.
     */
    private void taoAnimation(final View view) {
        final ParticleSystem particleSystem = new ParticleSystem(getActivity(), 300, R.mipmap.icstar, 3000);
        final ParticleSystem particleSystem2 = new ParticleSystem(getActivity(), 130, R.mipmap.ic_firework, 1500);
        view.post(new Runnable() {
            @Override
            public void run() {
                particleSystem.setSpeedRange(0.1f, 0.25f).setFadeOut(3000).setScaleRange(0, 1).setStartTime(0).oneShot(view, 300);
                particleSystem2.setSpeedRange(0.1f, 0.25f).setFadeOut(300).setScaleRange(0, 1).setStartTime(0).oneShot(view, 130);
            }
        });
    }

    /**
     * Computes BMI as kg over metres squared: h_cm squared divided by 10000 gives m², and the
     * result is rounded to one decimal. Example: 70 kg and 175 cm give 175*175/10000 = 3.0625,
     * then 70/3.0625 = 22.857, which times 10 rounds to 229, so 22.9. A stored 154 lb first
     * becomes 69.85 kg and gives 22.8. When weight or height is 1 or less, as with the 0 defaults
     * before any entry, nothing is redrawn and the labels keep their previous content.
     */
    private void setinitValueBMI(float sWei) {
        SharedPreferences sharePre = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        float height = sharePre.getFloat("h_cm", 0);
        int wUnit = sharePre.getInt("wUnit", 0);

        if (sWei > 1 && height > 1) {

            float value = (float) Math.round((wUnit == 1 ? sWei * 0.45359236f : sWei) / (height * height / 10000f) * 10);
            value = value / 10;
            //set text des
            int id_des = interpretBMI(value);
            txtBMIDes.setText(getResources().getString(id_des));
            // set color
            int idColor = colorBMI(value);
            txtBMIDes.setTextColor(getResources().getColor(idColor));
            setPercentBMI(value);
        }
    }

    /**
     * The value passed in is a BMI, and it splits the bar between two views by layout weight. The
     * BMI minus 13.5, clamped to 1..20, goes to linDrawBMI, and the rest of a 21.5 total goes to
     * txtDrawBMI, which also shows the value as text. Example: BMI 22.9 gives div 9.4, so the
     * weights are 12.1 and 9.4. Any BMI up to 14.5 pins div at 1, and any BMI from 33.5 up pins it
     * at 20.
     */
    private void setPercentBMI(float sWei) {
        // The float cast applies before the division, so this is not integer division, and an
        // already rounded value such as 22.9 comes back unchanged.
        sWei = (float) Math.round(sWei * 10) / 10;

        float div = sWei - 13.5f;
        if (div < 1) {
            div = 1;
        } else if (div > 20) {
            div = 20;
        }
        LinearLayout.LayoutParams txtDrGr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, (21.5f - div));
        txtDrawBMI.setLayoutParams(txtDrGr);

        LinearLayout.LayoutParams txtd2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, (div));
        linDrawBMI.setLayoutParams(txtd2);

        txtDrawBMI.setText("" + sWei);
    }

    private void setOnClick() {
        txtDoitAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the same workout in a new activity. recreate() would restore this screen,
                // which records the session again.
                startActivity(getActivity().getIntent());
                getActivity().finish();
            }
        });

        // The button and the text link below both open ReportActivity with the same enter/exit
        // animation; nothing here finishes the activity.
        txtButtonNEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoReport = new Intent(getActivity(), ReportActivity.class);
                startActivity(gotoReport);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoReport = new Intent(getActivity(), ReportActivity.class);
                startActivity(gotoReport);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // Passes linearLayout, the top summary block, to ShareIMGHelper only when write storage
        // access is already held. Otherwise checkP only asks for access, and sharing happens on a
        // later tap that finds it granted.
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (permission == PackageManager.PERMISSION_GRANTED) {
                    ShareIMGHelper shareIMGHelper = new ShareIMGHelper(getActivity());
                    shareIMGHelper.shareImage(linearLayout);

                } else {
                    checkP();
                }
            }
        });

        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        // show kg and lb
        final SharedPreferences sharePre = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        int wUnit = sharePre.getInt("wUnit", 0);
        float wU = sharePre.getFloat("wU", 0);
        // The field is filled before the TextWatcher is attached further down, so this initial
        // setText neither writes wU back nor redraws the BMI. The stored number is shown
        // unchanged, in whichever unit wUnit names.
        if (wUnit == 0) {
            editText.setText("" + wU);
            txtKG_All.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
            txtLB_All.setBackgroundColor(getResources().getColor(R.color.gray09));
            txtDesWeightUnitTotal.setText("(" + getString(R.string.kg) + ")");
        } else {
            txtLB_All.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
            txtKG_All.setBackgroundColor(getResources().getColor(R.color.gray09));
            txtDesWeightUnitTotal.setText("(" + getString(R.string.lb) + ")");
            editText.setText("" + wU);
        }
        // Converts the field only when the stored unit is lb, so a second tap on kg just repaints
        // the toggles. Example: 154 lb becomes 154/2.2046225 = 69.85, rounded to 69.9.
        txtKG_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtKG_All.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
                txtLB_All.setBackgroundColor(getResources().getColor(R.color.gray09));
                txtDesWeightUnitTotal.setText("(" + getString(R.string.kg) + ")");
                int wUnit = sharePre.getInt("wUnit", 0);
                if (wUnit == 1) {
                    Float kgW = toFloat(editText);
                    // change unit then save it
                    conVert(kgW, true);

                    // wUnit is committed before the field text changes. That setText fires the
                    // TextWatcher, which saves the field again and calls setinitValueBMI, and
                    // reading the new unit there keeps the BMI computed in kg.
                    SharedPreferences.Editor editor = sharePre.edit();
                    editor.putInt("wUnit", 0);
                    editor.putFloat("wU", conVert(kgW, true));
                    editor.commit();
                    editText.setText("" + conVert(kgW, true));
                }
            }
        });

        // Mirror of the kg handler: 70 kg becomes 70*2.2046225 = 154.32, stored and shown as 154.3
        // lb. Again the unit is committed before setText triggers the watcher.
        txtLB_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtLB_All.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
                txtKG_All.setBackgroundColor(getResources().getColor(R.color.gray09));
                txtDesWeightUnitTotal.setText("(" + getString(R.string.lb) + ")");
                int wUnit = sharePre.getInt("wUnit", 0);
                if (wUnit == 0) {
                    Float kgW = toFloat(editText);
                    // change unit then save it
                    conVert(kgW, false);

                    SharedPreferences.Editor editor = sharePre.edit();
                    editor.putFloat("wU", conVert(kgW, false));
                    editor.putInt("wUnit", 1);
                    editor.commit();
                    editText.setText("" + conVert(kgW, false));
                }
            }
        });

        // Runs after every change to the weight field, whether typed or set by code, including the
        // unit toggles and the dialog's OK. Empty text is skipped. Text that does not parse, such
        // as ".", is stored as 0 and leaves the BMI as it was, because setinitValueBMI ignores
        // weights of 1 or less.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                if (s1.length() > 0) {
                    SharedPreferences.Editor editor = sharePre.edit();
                    editor.putFloat("wU", toFloat(editText));

                    // The weight is passed directly, so the BMI can be redrawn before the commit;
                    // only wUnit and h_cm are read from the preferences.
                    setinitValueBMI(toFloat(editText));

                    editor.commit();
                }
            }

        });
    }

    // true: lb to kg, false: kg to lb; rounded to one decimal
    private float conVert(float kg, boolean kgToKb) {
        return (float) Math.round((kgToKb ? kg / 2.2046225f : kg * 2.2046225f) * 10) / 10;
    }

    // An empty or unfinished number, such as "" or ".", reads as 0.
    private float toFloat(EditText e) {
        try {
            return Float.parseFloat(e.getText().toString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Builds the weight and height dialog from input_weight, pre-filled from the preferences in
     * their stored units. Unit toggles inside it convert the field and commit the new unit at
     * once, not at OK. The OK handler validates the input, pushes the weight into the main field,
     * redraws the BMI and saves the height in all three forms.
     */
    private void showDialog() {
        final SharedPreferences sharePre = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        View mView = getActivity().getLayoutInflater().inflate(R.layout.input_weight, null);
        final TextView txtKG = mView.findViewById(R.id.txtKG);
        final TextView txtLB = mView.findViewById(R.id.txtLB);
        final TextView txtCM = mView.findViewById(R.id.txtCM);
        final TextView txtIN = mView.findViewById(R.id.txtInch);
        final EditText editWeight = mView.findViewById(R.id.edit_weight);
        final EditText editHeight = mView.findViewById(R.id.edit_height);
        final LinearLayout linearLayout = mView.findViewById(R.id.linfeetin);
        final TextView txtDesWeightUnit = mView.findViewById(R.id.txtDesWeightUnit);
        final EditText editFeet = mView.findViewById(R.id.edit_feet);
        final EditText editInch = mView.findViewById(R.id.edit_inch);

        float h_cm = sharePre.getFloat("h_cm", 0);
        // This local holds the stored weight from "wU"; the unit flag is read below into wUnit1.
        float wUnit = sharePre.getFloat("wU", 0);
        int h_ft = sharePre.getInt("h_ft", 0);
        float h_in = sharePre.getFloat("h_in", 0);
        editWeight.setText("" + wUnit);
        editHeight.setText("" + h_cm);
        editFeet.setText("" + h_ft);
        editInch.setText("" + h_in);

        mBuilder.setView(mView);
        // The null listener is replaced after show() by one set directly on the button. That stops
        // the dialog from closing on its own, so invalid input can keep it open.
        mBuilder.setPositiveButton(getString(R.string.OK), null);

        // The unit flags pick which toggle is highlighted and which height inputs are visible when
        // the dialog opens. hUnit 0 shows the single cm field; 1 shows the feet and inch pair in
        // linfeetin.
        final int wUnit1 = sharePre.getInt("wUnit", 0);
        int hUnit = sharePre.getInt("hUnit", 0);

        // unit for View dialog
        if (wUnit1 == 0) {
            txtDesWeightUnit.setText("(" + getString(R.string.kg) + ")");
            txtKG.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
            txtLB.setBackgroundColor(getResources().getColor(R.color.gray09));
        } else {
            txtDesWeightUnit.setText("(" + getString(R.string.lb) + ")");
            txtLB.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
            txtKG.setBackgroundColor(getResources().getColor(R.color.gray09));
        }
        if (hUnit == 0) {
            txtCM.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
            txtIN.setBackgroundColor(getResources().getColor(R.color.gray09));
            linearLayout.setVisibility(View.GONE);
            editHeight.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            editHeight.setVisibility(View.GONE);
            txtIN.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
            txtCM.setBackgroundColor(getResources().getColor(R.color.gray09));
        }

        //click on btN
        txtKG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtDesWeightUnit.setText("(" + getString(R.string.kg) + ")");
                txtKG.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
                txtLB.setBackgroundColor(getResources().getColor(R.color.gray09));
                int wUnit = sharePre.getInt("wUnit", 0);
                // The flag is re-read from the preferences because earlier toggles may have
                // changed it, so repeated taps on kg do not convert twice. The main screen's field
                // and toggles are only brought in line at OK.
                if (wUnit == 1) {
                    Float kgW = toFloat(editWeight);
                    // change unit then save it
                    editWeight.setText("" + conVert(kgW, true));

                    SharedPreferences.Editor editor = sharePre.edit();
                    editor.putInt("wUnit", 0);
                    editor.putFloat("wU", conVert(kgW, true));
                    editor.commit();
                }
            }
        });

        txtLB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtDesWeightUnit.setText("(" + getString(R.string.lb) + ")");
                txtLB.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
                txtKG.setBackgroundColor(getResources().getColor(R.color.gray09));
                int wUnit = sharePre.getInt("wUnit", 0);
                if (wUnit == 0) {
                    Float kgW = toFloat(editWeight);
                    // change unit then save it
                    editWeight.setText("" + conVert(kgW, false));

                    SharedPreferences.Editor editor = sharePre.edit();
                    editor.putInt("wUnit", 1);
                    editor.putFloat("wU", conVert(kgW, false));
                    editor.commit();
                }
            }
        });

        txtCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.GONE);
                editHeight.setVisibility(View.VISIBLE);
                txtCM.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
                txtIN.setBackgroundColor(getResources().getColor(R.color.gray09));

                // Rebuilds centimetres from the feet and inch fields and rounds to a whole number.
                // It does this even when the dialog is already in cm mode. Example: 5 ft 8.9 in is
                // 68.9 in, times 2.54 is 175.006, stored as 175.
                Float feet = toFloat(editFeet) * 12;
                Float inc = toFloat(editInch);
                float total = (inc + feet) * 2.54f;
                float cm = (float) Math.round(total);
                editHeight.setText("" + cm);

                SharedPreferences.Editor editor = sharePre.edit();
                editor.putInt("hUnit", 0);
                editor.putFloat("h_cm", cm);
                editor.commit();
            }
        });
        txtIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.VISIBLE);
                editHeight.setVisibility(View.GONE);
                txtIN.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
                txtCM.setBackgroundColor(getResources().getColor(R.color.gray09));

                // Splits the cm field into whole feet and inches rounded to two decimals. Example:
                // 175 cm is 68.898 in, so 5 ft and 8.898 rounded to 8.9 in, and switching back
                // gives 175 again.
                Float cm = toFloat(editHeight) / 2.54f;
                int feet = (int) (cm / 12.0);
                float inc = (float) Math.round((cm - feet * 12) * 100) / 100;

                editInch.setText("" + inc);
                editFeet.setText("" + feet);

                SharedPreferences.Editor editor = sharePre.edit();
                editor.putInt("hUnit", 1);
                editor.putInt("h_ft", feet);
                editor.putFloat("h_in", inc);
                editor.commit();
            }
        });

        // getButton returns the positive button only once the dialog is shown, so the listener is
        // attached here rather than on the builder.
        final AlertDialog b = mBuilder.create();
        b.show();

        Button button = b.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The units come from the preferences, where the dialog toggles have already
                // committed them.
                int wUnit = sharePre.getInt("wUnit", 0);
                int hUnit = sharePre.getInt("hUnit", 0);
                SharedPreferences.Editor editor = sharePre.edit();

                // In feet and inches the cm field is hidden, so the height comes from those two.
                String wU = "" + toFloat(editWeight);
                String hU = "" + (hUnit == 0 ? toFloat(editHeight) : (toFloat(editFeet) * 12 + toFloat(editInch)) * 2.54f);
                // An empty or unfinished weight or height keeps the dialog open.
                if (Float.parseFloat(wU) == 0 || Float.parseFloat(hU) == 0) return;

                //set weight
                editText.setText(editWeight.getText().toString());
                if (wUnit == 0) {
                    txtKG_All.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
                    txtLB_All.setBackgroundColor(getResources().getColor(R.color.gray09));
                    txtDesWeightUnit.setText("(" + getString(R.string.kg) + ")");
                    txtDesWeightUnitTotal.setText("(" + getString(R.string.kg) + ")");
                } else {
                    txtLB_All.setBackgroundColor(getResources().getColor(R.color.primaryDarkColor));
                    txtKG_All.setBackgroundColor(getResources().getColor(R.color.gray09));
                    txtDesWeightUnit.setText("(" + getString(R.string.lb) + ")");
                    txtDesWeightUnitTotal.setText("(" + getString(R.string.lb) + ")");
                }
                // The setText above fired the TextWatcher, which saved the weight and redrew the
                // BMI with the old h_cm. calculate runs after it with the new height, so its
                // result is the one left on screen.
                calculate(wU, hU, wUnit);

                // Feet and inches are derived from the height in cm, so the h_cm, h_ft and h_in
                // values are all written together.
                Float cm = Float.parseFloat(hU) / 2.54f;
                int feet = (int) (cm / 12.0);
                float inc = (float) Math.round((cm - feet * 12) * 100) / 100;

                editor.putInt("h_ft", feet);
                editor.putFloat("h_in", inc);
                editor.putFloat("h_cm", Float.parseFloat(hU));
                editor.putFloat("wU", Float.parseFloat(wU));
                editor.commit();
                b.dismiss();
            }

            // Same formula and rounding as setinitValueBMI, but the height is passed in rather
            // than read from h_cm, which is only committed after this call.
            private void calculate(String sWeight, String sHeight, int wUnit) {
                float Weight = Float.parseFloat(sWeight);
                float Height = Float.parseFloat(sHeight);

                float value = (float) Math.round((wUnit == 1 ? Weight * 0.45359236f : Weight) / (Height * Height / 10000f) * 10);
                value = value / 10;

                //set text des
                int id_des = interpretBMI(value);
                txtBMIDes.setText(getResources().getString(id_des));

                // set color
                int idColor = colorBMI(value);
                txtBMIDes.setTextColor(getResources().getColor(idColor));
                setPercentBMI(value);
            }
        });
    }

    /**
     * Requests write and then read storage access, each with request code 1 and only if not yet
     * held. It neither waits for the answers nor shares; the answers are delivered to the host
     * activity's permission result callback.
     */
    private void checkP() {
        permission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        // read
        permission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        }

    }

    /**
     * Fills the summary from the host, which must be a DoingActivity or the cast throws. It stores
     * the session by passing the workout id, a RecordHelper timestamp, the duration, the kcal
     * value and getmDay() to DBHelper.writeRecord, once per call.
     */
    private void setContentForinit() {
        DoingActivity doingActivity = (DoingActivity) getActivity();
        int total = doingActivity.getTotalExercise();
        txtEx.setText("" + total);

        SharedPreferences sharedPreferences = doingActivity.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        long duration = sharedPreferences.getLong("DURATION", 0);
        // Formats the stored DURATION in milliseconds as minutes and leftover seconds. Example:
        // 754000 ms is 12 minutes and 754 - 720 = 34 seconds, shown as "12:34". Durations of 100
        // minutes or more print three minute digits.
        String sDuration = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );

        txtTime.setText(sDuration);

        String sKcals = doingActivity.getKcals(duration);
        txtKCal.setText(sKcals);

        // write on DB
        int exId = doingActivity.getIDWorkOut();
        long tmp = new RecordHelper().getTimeStamp();
        double kcalValue = doingActivity.getKcalsValue(duration);
        DBHelper dbHelper = new DBHelper(getActivity());
        dbHelper.writeRecord(exId, tmp, duration, kcalValue, doingActivity.getmDay());
        dbHelper.close();
    }

    /**
     * Binds every view field; permission is the only field left unset. The dialog layout reuses
     * the ids txtKG, txtLB, edit_weight and txtDesWeightUnit, so showDialog looks them up in its
     * own inflated view.
     */
    private void init(View view) {
        txtBMIDes = view.findViewById(R.id.txtDesBMI);
        txtEx = view.findViewById(R.id.txtTotalEx);
        txtKCal = view.findViewById(R.id.txtKcal);
        txtTime = view.findViewById(R.id.txtTime);
        txtDoitAgain = view.findViewById(R.id.txtDoitAgain);
        txtShare = view.findViewById(R.id.txtShare);
        txtNext = view.findViewById(R.id.txtNext);
        txtKG_All = view.findViewById(R.id.txtKG);
        txtLB_All = view.findViewById(R.id.txtLB);
        txtEdit = view.findViewById(R.id.txtEdit);
        txtButtonNEXT = view.findViewById(R.id.txtButtonNext);
        linearLayout = view.findViewById(R.id.linearTop);
        editText = view.findViewById(R.id.edit_weight);
        txtDesWeightUnitTotal = view.findViewById(R.id.txtDesWeightUnit);
        txtDrawBMI = view.findViewById(R.id.txt1);
        linDrawBMI = view.findViewById(R.id.txt2);
    }

    /**
     * Colours follow the same bands as interpretBMI: green only from 18.5 up to under 25, purple
     * for the bands on either side, and red below 16 and from 30 up. Upper bounds are exclusive,
     * so exactly 25.0 is purple.
     */
    public int colorBMI(float sWei) {
        if (sWei < 16) {
            return R.color.colorRed;
        }
        if (sWei < 18.5) {
            return R.color.colorPurple;
        }
        if (sWei < 25) {
            return R.color.green;
        }
        if (sWei < 30) {
            return R.color.colorPurple;
        }
        return R.color.colorRed;
    }

    /**
     * Bands by exclusive upper bound are under 16, under 18.5, under 25 and under 30. Everything
     * else, 30.0 included, maps to the severely obese string.
     */
    public int interpretBMI(float sWei) {
        if (sWei < 16) {
            return R.string.bmi_severely_underweight;
        }
        if (sWei < 18.5) {
            return R.string.bmi_underweight;
        }
        if (sWei < 25) {
            return R.string.bmi_healthy_weight;
        }
        if (sWei < 30) {
            return R.string.bmi_overweight;
        }
        return R.string.bmi_severely_obese;
    }

    /**
     * Holds one record's id, timestamp, kcal and minutes, with no logic beyond its accessors. As a
     * non-static inner class, each instance keeps a reference to its enclosing fragment.
     */
    class RecordItem {
        private int id;
        private long timestam;
        private double kcal;
        private long minutes;

        public RecordItem(){
        }

        public RecordItem(int id, long timestam, double kcal, long minutes) {
            this.id = id;
            this.timestam = timestam;
            this.kcal = kcal;
            this.minutes = minutes;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getTimestam() {
            return timestam;
        }

        public void setTimestam(long timestam) {
            this.timestam = timestam;
        }

        public double getKcal() {
            return kcal;
        }

        public void setKcal(double kcal) {
            this.kcal = kcal;
        }

        public long getMinutes() {
            return minutes;
        }

        public void setMinutes(long minutes) {
            this.minutes = minutes;
        }
    }
}
