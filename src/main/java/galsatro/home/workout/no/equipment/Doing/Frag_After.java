/*
 * Follows a rating other than the middle one by offering to adjust the workout's stored difficulty
 * level. It reads the rating from the notright argument and the level from SHAREPRE under "HL"
 * plus the workout ID, with 3 as the default. It then shows two options with the first selected.
 * Confirming the first option goes to Frag_End30. Confirming the second shifts the level one step,
 * saves it, shows a progress dialog for three seconds, and then shows a dialog whose button moves
 * on to Frag_End30. When the level is already at its limit in that direction, the choice section
 * is hidden and the section with the Next button is shown.
 */
package galsatro.home.workout.no.equipment.Doing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import galsatro.home.workout.no.equipment.R;

public class Frag_After extends Fragment {
    private TextView txt1, txt2;
    private boolean choose1 = true;
    private boolean choose2 = false;
    private Button button,btnNext;
    /**
     * Rating 1 or 2 raises the level and 4 or 5 lowers it (see updateNewData). 3 is used when the
     * argument is missing, and it changes nothing.
     */
    private int opTionChoice;
    private LinearLayout linChoose, linNotChoose;
    /**
     * The stored level, kept within 1..5 by updateNewData. It is 3 when nothing is stored yet for
     * this workout.
     */
    private int hardLevel;
    private  int workoutID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag__after, container,false);
        opTionChoice = getArguments().getInt("notright", 3);// tuy chon tu lan dau chon ~ Hơi khó, Intermediate, jsut right,quá dễ
        // The cast ties this fragment to DoingActivity. Hosted anywhere else, it throws
        // ClassCastException.
        workoutID = ((DoingActivity)getActivity()).getIDWorkOut();
        hardLevel = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE).getInt("HL"+workoutID, 3);
        init(view);
        xulyChoose(choose1, choose2);
        setOnClick();
        setButon();
        xuLyKhoiTao();
        return view;

    }

    private void xuLyKhoiTao() {
        //khi hardlevel=1 ma opTionChoice>3(<3 ko quan tam)
        //khi hardlevel=5 ma opTionChoice<3
        if(hardLevel==1 && opTionChoice > 3){
            linNotChoose.setVisibility(View.VISIBLE);
            linChoose.setVisibility(View.GONE);
        }else if(hardLevel==5 && opTionChoice < 3){
            linNotChoose.setVisibility(View.VISIBLE);
            linChoose.setVisibility(View.GONE);
        }
    }

    private void setButon() {

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // choose1 and choose2 exclude each other, since setOnClick always sets them as a
                // pair.
                if(choose1){
                    Frag_End30 fragment = new Frag_End30();
                    Bundle bundle = new Bundle();
                    bundle.putInt("IDSEND",getArguments().getInt("IDSEND"));
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    transaction.replace(R.id.main_content, fragment);
                    transaction.commitAllowingStateLoss();

                }else{
                    // This is the only path that changes the stored level.
                    xulyChangePlan();
                }

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Frag_End30 fragment = new Frag_End30();
                Bundle bundle = new Bundle();
                bundle.putInt("IDSEND",getArguments().getInt("IDSEND"));
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                transaction.replace(R.id.main_content, fragment);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    private void xulyChangePlan() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(Html.fromHtml(getString(R.string.guide_1)));
        progressDialog.show();
        // The level is written before the delay, so it is saved even if the user leaves during the
        // three seconds.
        updateNewData();
        // xu ly giay 3s
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have been left during the wait.
                if (getActivity() == null) return;
                progressDialog.dismiss();

                showDialogComplete();
            }
            private void showDialogComplete(){
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.mylayout, null);
                // setCancelable(false) still applies after show(), so only the button inside the
                // layout closes this dialog.
                final AlertDialog deleteDialog = new AlertDialog.Builder(getActivity()).create();{
                    deleteDialog.setView(view);
                    deleteDialog.show();
                    deleteDialog.setCancelable(false);
                }
                TextView txtThuNhac = view.findViewById(R.id.btn_dialog);
                txtThuNhac.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Frag_End30 fragment = new Frag_End30();
                        Bundle bundle = new Bundle();
                        bundle.putInt("IDSEND",getArguments().getInt("IDSEND"));
                        fragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        transaction.replace(R.id.main_content, fragment);
                        transaction.commitAllowingStateLoss();
                        // The dialog is dismissed after the transaction is queued, so the next
                        // fragment is already on its way when the dialog closes.
                        deleteDialog.dismiss();

                    }
                });
            }
        }, 3000);//sau 3 s thuc hien noi dung trong runnable
    }

    private void updateNewData() {
        // tang 1d neu opTionChoice=1 hoac 2
        // giam 1d neu opTionChoice=4 hoac 5
        if(opTionChoice==1){
            hardLevel++;
        }else{
            if(opTionChoice == 2){
                hardLevel++;
            }else if(opTionChoice == 4){
                hardLevel--;
            }else if(opTionChoice == 5){
                hardLevel--;
            }
        }
        if(hardLevel<1){
            hardLevel=1;
        }
        if(hardLevel>5){
            hardLevel=5;
        }
        // commit writes synchronously, so the new level is stored before the delayed dialog
        // appears.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saved under "HL" followed by the workout ID, for example "HL10007".
        editor.putInt("HL"+workoutID,hardLevel);
        editor.commit();
    }

    private void setOnClick() {
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                choose1 = true;
                choose2 = false;
                xulyChoose(choose1, choose2);
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose2 = true;
                choose1 = false;
                xulyChoose(choose1, choose2);
            }
        });
    }

    /**
     * The parameters shadow the fields. The chosen view gets the red background with white text,
     * and the other gets white with black.
     */
    private void xulyChoose(boolean choose1, boolean choose2) {
        if (choose1) {
            txt2.setBackgroundResource(R.drawable.bg_white);
            txt2.setTextColor(getResources().getColor(R.color.black));
            txt1.setBackgroundResource(R.drawable.bg_red);
            txt1.setTextColor(getResources().getColor(R.color.white));
        } else {
            txt1.setBackgroundResource(R.drawable.bg_white);
            txt1.setTextColor(getResources().getColor(R.color.black));
            txt2.setBackgroundResource(R.drawable.bg_red);
            txt2.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void init(View v){
        txt1 = v.findViewById(R.id.text1);
        txt2 = v.findViewById(R.id.text2);
        button = v.findViewById(R.id.txtDone);
        btnNext = v.findViewById(R.id.Next);
        linChoose = v.findViewById(R.id.linearChoose);
        linNotChoose = v.findViewById(R.id.linNotChoose);
    }
}
