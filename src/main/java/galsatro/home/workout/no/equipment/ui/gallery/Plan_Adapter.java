/*
 * Shows a list of PlanItems as cards with name, length and thumbnail, and on a tap opens
 * DayPerWeekActivity for that plan. The tapped item's id goes in as "IDSEND" and its name as "TT".
 * A header image looked up from a fixed id table goes in as "BG". The adapter keeps the list it is
 * given rather than building its own.
 */
package galsatro.home.workout.no.equipment.ui.gallery;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.ShowWorkout.DayPerWeekActivity;

import java.util.ArrayList;
import java.util.List;

public class Plan_Adapter extends RecyclerView.Adapter<Plan_Adapter.MyViewHolder> {

    private List<PlanItem> albumList;
    /**
     * Must be an activity, not just a Context, because taps call overridePendingTransition on it.
     */
    private AppCompatActivity mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title, datecreate;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            datecreate = view.findViewById(R.id.datecreate);
            thumbnail=view.findViewById(R.id.thumbnail);
            // The card, its thumbnail and its title all route to the same onClick, so a tap on any
            // of them opens the plan.
            view.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position is read at tap time so the item matches the card's current place in the
            // list.
            int posittion = getAdapterPosition();
            PlanItem planItem = albumList.get(posittion);
            int idGET = planItem.getPlanID();
            int imgWorkout = getIMGSourceWorkoutFromID(idGET);

            Intent intent = new Intent(mContext, DayPerWeekActivity.class);
            intent.putExtra("IDSEND", idGET);
            intent.putExtra("BG", imgWorkout);
            intent.putExtra("TT", planItem.getName());

            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.enter,R.anim.exit);
        }
    }


    public Plan_Adapter(AppCompatActivity mContext, List<PlanItem> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_plan_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PlanItem planItem = albumList.get(position);
        holder.title.setText(planItem.getName());

        // Shows the plan length, e.g. 15 followed by the localized minutes word.
        holder.datecreate.setText(planItem.getTimeMinute()+" "+mContext.getString(R.string.minutes));
        holder.thumbnail.setBackgroundResource(planItem.getImgBackground());
    }


    /**
     * Maps a plan id to its header drawable. Both tables hold 21 entries in the same order, three
     * rows of seven, so the index of the id in iDexerce picks the drawable. For 10009 the index is
     * 8, which gives abs5. The loop keeps the last match, and an id not in the table falls back to
     * index 0, full2.
     */
    private int getIMGSourceWorkoutFromID(int id_workout) {
        List<Integer> imgDrawable = new ArrayList<>();
        imgDrawable.add(R.drawable.full2);    //  Full #2
        imgDrawable.add(R.drawable.abs4);     //  Abs #4
        imgDrawable.add(R.drawable.butt1);     //  Butt #1
        imgDrawable.add(R.drawable.arm_beginner);     //  Arms #1
        imgDrawable.add(R.drawable.leg3);     //  Leg #3
        imgDrawable.add(R.drawable.chest4);     //  chest #4
        imgDrawable.add(R.drawable.back1);  //back1
        //Level 1
        imgDrawable.add(R.drawable.full1);    //  Full #1
        imgDrawable.add(R.drawable.abs5);     //  Abs #5
        imgDrawable.add(R.drawable.butt2);     //  Butt #2
        imgDrawable.add(R.drawable.arm_intermediate);     //  Arms #2
        imgDrawable.add(R.drawable.leg2);     //  Leg #2
        imgDrawable.add(R.drawable.chest2);     //  chest #2
        imgDrawable.add(R.drawable.back2);  //back2
        //Level 2
        imgDrawable.add(R.drawable.full4);    //  Full    #4
        imgDrawable.add(R.drawable.abs1);     //  Abs #1
        imgDrawable.add(R.drawable.butt3);     //  Butt #3
        imgDrawable.add(R.drawable.arm_advanced);     //  Arms #3
        imgDrawable.add(R.drawable.leg1);     //  Leg #1
        imgDrawable.add(R.drawable.chest3);     //  chest #3
        imgDrawable.add(R.drawable.full3);     //  Full #3




        int[] iDexerce = {10001, 10007, 10013, 10019, 10025, 20001, 20007,
                10003, 10009, 10015, 10021, 10027, 20003, 20009,
                10005, 10011, 10017, 10023, 10029, 20005, 20011,};
        int chiSO = 0;
        for (int i = 0; i < 21; i++) {
            if (iDexerce[i] == id_workout) {
                chiSO = i;
            }
        }
        int imgWorkout = imgDrawable.get(chiSO);
        return imgWorkout;
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }


}
