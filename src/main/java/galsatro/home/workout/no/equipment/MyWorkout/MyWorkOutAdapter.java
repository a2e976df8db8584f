/*
 * Binds a list of saved workout entries to rows that show a name and a days-per-week line, and
 * handles three row actions. Tapping the name or the days line shows an interstitial ad and, once
 * it closes, opens ShowWorkoutActivity with the entry's data. The delete icon removes the entry
 * from the database and from the list. The edit icon opens a Frag_MyWorkout dialog with the row's
 * holder as its callback, and Update reads the choices back from shared preferences to rewrite
 * both the database row and the list entry. The list is held by reference, so the caller and the
 * adapter change the same List.
 */
package galsatro.home.workout.no.equipment.MyWorkout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.Ads.InterstitialUtils;
import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.ShowWorkout.ShowWorkoutActivity;

import java.util.List;

public class MyWorkOutAdapter extends RecyclerView.Adapter<MyWorkOutAdapter.MyViewHolder> {
    /**
     * Must be an AppCompatActivity: besides inflating views, reading strings and opening DBHelper,
     * it is cast to one to start activities and to show the edit dialog.
     */
    private Context mContext;
    /**
     * Not copied here; the caller's List object is kept as is, so additions made by the caller and
     * removals or replacements made here are seen by both.
     */
    private List<MyModel> modelList;



    public MyWorkOutAdapter(Context mContext, List<MyModel> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.custom_workout_layout,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyModel model=modelList.get(position);
        holder.txtName.setText(model.getNameWorkout());
        // Example: dayx 4 and idx4 2 give "4 " + days_per_week + " (" + dayx formatted with "3" +
        // ") ", because idx4 is zero-based and is shown one higher.
        String x=model.getDayx()+" "+mContext.getString(R.string.days_per_week)+" ("+
                (mContext.getString(R.string.dayx,""+(model.getIdx4()+1)))+") ";
        holder.txtDayPerWeek.setText(x);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    private void showDialogTo(int position, int idx1, int idx2, int idx3, int idx4, int id) {
        String arWorkout[]=mContext.getResources().getStringArray(R.array.workout);
        String arLevel[]=mContext.getResources().getStringArray(R.array.level);
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        View view=LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_myworkout,null);

        final RadioGroup radioGroup1=view.findViewById(R.id.radioGroup1);
        RadioButton radio1=view.findViewById(R.id.radio1);
        RadioButton radio2=view.findViewById(R.id.radio2);
        RadioButton radio3=view.findViewById(R.id.radio3);
        RadioButton radio4=view.findViewById(R.id.radio4);
        RadioButton radio5=view.findViewById(R.id.radio5);
        RadioButton radio6=view.findViewById(R.id.radio6);
        RadioButton radio7=view.findViewById(R.id.radio7);
        if(idx1==0){
            radio1.setChecked(true);
        }else if(idx1==1){
            radio2.setChecked(true);
        }else if(idx1==2){
            radio3.setChecked(true);
        }else if(idx1==3){
            radio4.setChecked(true);
        }else if(idx1==4){
            radio5.setChecked(true);
        }else if(idx1==5){
            radio6.setChecked(true);
        }else{
            radio7.setChecked(true);
        }
        radio1.setText(arWorkout[0]);
        radio2.setText(arWorkout[1]);
        radio3.setText(arWorkout[2]);
        radio4.setText(arWorkout[3]);
        radio5.setText(arWorkout[4]);
        radio6.setText(arWorkout[5]);
        radio7.setText(arWorkout[6]);

        final RadioGroup radioGroup2=view.findViewById(R.id.radioGroup2);
        RadioButton radioLevel1=view.findViewById(R.id.radioLevel1);
        RadioButton radioLevel2=view.findViewById(R.id.radioLevel2);
        RadioButton radioLevel3=view.findViewById(R.id.radioLevel3);
        radioLevel1.setText(arLevel[0]);
        radioLevel2.setText(arLevel[1]);
        radioLevel3.setText(arLevel[2]);
        if(idx2==0){
            radioLevel1.setChecked(true);
        }else if(idx2==1){
            radioLevel2.setChecked(true);
        }else{
            radioLevel3.setChecked(true);
        }

        final RadioGroup radioGroup3=view.findViewById(R.id.radioGroup3);
        RadioButton radioDay1=view.findViewById(R.id.radioday1);
        RadioButton radioDay2=view.findViewById(R.id.radioday2);
        RadioButton radioDay3=view.findViewById(R.id.radioday3);
        RadioButton radioDay4=view.findViewById(R.id.radioday4);
        radioDay1.setText(mContext.getString(R.string._3_days_per_week));
        radioDay2.setText(mContext.getString(R.string._4_days_per_week));
        radioDay3.setText(mContext.getString(R.string._5_days_per_week));
        radioDay4.setText(mContext.getString(R.string._6_days_per_week));
        if(idx3==0){
            radioDay1.setChecked(true);
        }else if(idx3==1){
            radioDay2.setChecked(true);
        }else if(idx3==2){
            radioDay3.setChecked(true);
        }else if(idx3==3){
            radioDay4.setChecked(true);
        }

        builder.setView(view);
        builder.create();
        final AlertDialog dialog=builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        view.findViewById(R.id.txtOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton checkedWorkout=dialog.findViewById(radioGroup1.getCheckedRadioButtonId());
                radioGroup1.indexOfChild(checkedWorkout);
                RadioButton checkedLevel=dialog.findViewById(radioGroup2.getCheckedRadioButtonId());
                radioGroup2.indexOfChild(checkedLevel);
                RadioButton checkedDay=dialog.findViewById(radioGroup3.getCheckedRadioButtonId());
                radioGroup3.indexOfChild(checkedDay);
                checkedWorkout.getText();
                checkedLevel.getText();
                dialog.dismiss();
            }
        });
    }

    /**
     * Each row's holder is its own click listener and also the receiver of the edit dialog it
     * opens, so the dialog's result is applied to the position it was opened for.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Frag_MyWorkout.OnCallbackReceived {
        TextView txtName, txtDayPerWeek;
        ImageView imgEDIT,imgDelete;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName=itemView.findViewById(R.id.txtName);
            imgEDIT=itemView.findViewById(R.id.imgEdit);
            imgDelete=itemView.findViewById(R.id.imgDelete);
            txtDayPerWeek=itemView.findViewById(R.id.txtDayPerWeek);
            imgDelete.setOnClickListener(this);
            txtName.setOnClickListener(this);
            txtDayPerWeek.setOnClickListener(this);
            imgEDIT.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at click time; the ad branch captures it in the closure, so startNewActs later
            // runs with the position as it was at the tap.
            final int position=getAdapterPosition();
            if(v.getId()==txtDayPerWeek.getId() || v.getId()==txtName.getId()){
                InterstitialUtils.getInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startNewActs(position);
                    }
                });
            }else if(v.getId()==imgDelete.getId()){
                // The database row is deleted first, keyed by the entry's create id, while the
                // entry is still in the list; removing it from the list then shifts later rows up,
                // and notifyDataSetChanged redraws them.
                DBHelper db=new DBHelper(mContext);
                db.deleteMyWorkout(modelList.get(position).getCreate_id());
                db.close();
                modelList.remove(position);
                notifyDataSetChanged();

            }else if(v.getId()==imgEDIT.getId()){
                MyModel model=modelList.get(position);
                // dayx is a count of days per week (3 to 6 in the dialog), and dayx-3 turns it
                // back into a radio index, e.g. 5 days gives 2; Update adds the 3 back.
                Frag_MyWorkout frag_myWorkout=new Frag_MyWorkout(position,model.getIdx1(),model.getIdx2(), (model.getDayx()-3),model.getIdx4());
                // Makes this holder the receiver of the dialog's result.
                frag_myWorkout.mCallback=this;
                // The edit flag is the only setting here that differs from the activity's add
                // dialog, which is built with all selection indices at 0.
                frag_myWorkout.getArguments().putBoolean("edit", true);
                frag_myWorkout.show(((AppCompatActivity)mContext).getSupportFragmentManager(),"null");
            }

        }




        /**
         * Sends the entry's data as intent extras and plays the enter and exit animations for the
         * switch; the cast needs mContext to be an activity.
         */
        private void startNewActs(int position) {
            MyModel model=modelList.get(position);
            AppCompatActivity mAct = (AppCompatActivity) mContext;
            Intent i = new Intent(mAct, ShowWorkoutActivity.class);
            i.putExtra("IDSEND", model.getWork_id());
            i.putExtra("BG", model.getImgSource());
            i.putExtra("TT", model.getNameWorkout());
            i.putExtra("DAY_SEND",model.getDayx());
            i.putExtra("DAYOFGROUP",model.getIdx4());
            mAct.startActivity(i);
            mAct.overridePendingTransition(R.anim.enter, R.anim.exit);

        }



        /**
         * Reads the dialog's choices from the SHAREPRE preferences, each defaulting to 0 when
         * absent, and turns the day radio index back into a count with +3, so index 1 gives 4
         * days. It keeps the row's day and create id while rewriting the rest. The "name" argument
         * is overwritten inside updateData by the database lookup.
         */
        @Override
        public void Update(int position) {
            MyModel model=modelList.get(position);
            SharedPreferences preferences=mContext.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
            int idx1=preferences.getInt("one_select",0);
            int idx2=preferences.getInt("two_select",0);
            int day=preferences.getInt("three_day",0);
            int idx4=preferences.getInt("three_select",0);
            updateData(model.getId_day(),"name",idx1,idx2,(day+3),model.getCreate_id(),position,idx4);

        }



    }
    /**
     * Rewrites one existing row. idx2 chooses the level arrays (0, 1, anything else) and idx1
     * indexes into them, so idx1 must be 0..5, as in MyWorkoutActivity.updateData.
     */
    private void updateData(int id_day, String name, int idx1, int idx2, int idx3, int id,int position,int idx4) {
        // The ID and image arrays are parallel by idx1. The same tables appear in
        // MyWorkoutActivity.updateData, so a change to one must be made in both.
        int arID_Begin[]={10007,10013,10019,10025,20001,20007};
        int arID_Med[]={10009,10015,10021,10027,20003,20009};
        int arID_Ad[]={10011,10017,10023,10029,20005,20011};
        int arImgBegin[]={R.drawable.abs4,R.drawable.butt1,R.drawable.arm_beginner,R.drawable.leg3,R.drawable.chest4,R.drawable.back1};
        int arImgMed[]={R.drawable.abs5,R.drawable.butt2,R.drawable.arm_intermediate,R.drawable.leg2,R.drawable.chest2,R.drawable.back2};
        int arImgAd[]={R.drawable.abs1,R.drawable.butt3,R.drawable.arm_advanced,R.drawable.leg1,R.drawable.chest3,R.drawable.full3};

        int idx_ch = 0,img=0;
        // Example: idx2 1 and idx1 2 pick ID 10021 and the image arm_intermediate.
        if (idx2 == 0) {
            idx_ch = arID_Begin[idx1];
            img=arImgBegin[idx1];
        } else if(idx2==1){
            idx_ch = arID_Med[idx1];
            img=arImgMed[idx1];
        }else{
            idx_ch = arID_Ad[idx1];
            img=arImgAd[idx1];
        }
        DBHelper db=new DBHelper(mContext);
        // The stored name comes from the database for the chosen ID, not from the caller.
        name=db.getNameWorkoutFromID(idx_ch);
        db.updataDataTomyWorkout(id_day,idx_ch,name,id,idx3,idx1,idx2,idx4);
        db.close();

        MyModel item=new MyModel(id_day,idx_ch,name,id,idx3,img,idx1,idx2,idx4);
        // Replacing the entry at the same position updates the row in place without reloading the
        // list from the database.
        modelList.set(position,item);
        notifyDataSetChanged();

    }
}
