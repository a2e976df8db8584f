/*
 * Binds the flat plan list built by HomeFragment into header rows and workout rows, using the
 * single workout_main_layout and switching which part is visible. Tapping a workout row first asks
 * InterstitialUtils to show an interstitial ad. DayPerWeekActivity is opened for the tapped item
 * from the ad's close callback.
 */
package galsatro.home.workout.no.equipment.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.Ads.InterstitialUtils;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.ShowWorkout.DayPerWeekActivity;
import galsatro.home.workout.no.equipment.ShowWorkout.WorkoutItem;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    private Context mContext;
    private List<WorkoutItem> list_cate;

    public MainAdapter(Context mContext, List<WorkoutItem> list_cate) {
        this.mContext = mContext;
        this.list_cate = list_cate;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtName;
        public ImageView imgBG, imgLevel;
        public TextView txtHeader;
        private RelativeLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            relativeLayout = view.findViewById(R.id.relate);
            txtHeader = view.findViewById(R.id.txtHearder);
            txtName = view.findViewById(R.id.textView);
            imgBG = view.findViewById(R.id.imgBG);
            imgLevel = view.findViewById(R.id.hardLevel);
            // Only relativeLayout listens for clicks, and header rows hide it, so only workout
            // rows can be tapped.
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time and captured as final, because the activity
            // starts later from the ad callback. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) while the list is being changed.
            final int i = getAdapterPosition();
            InterstitialUtils.getInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    starNewAct(i);
                }
            });
        }

        private void starNewAct(int i) {

            // mContext must be an AppCompatActivity, or this cast throws ClassCastException.
            AppCompatActivity activity = (AppCompatActivity) mContext;

            Intent intent = new Intent(activity, DayPerWeekActivity.class);
            // The three extras carry the item's id, image resource and display name under the keys
            // IDSEND, BG and TT. DayPerWeekActivity must read them under the same names.
            intent.putExtra("IDSEND", list_cate.get(i).getId());
            intent.putExtra("BG", list_cate.get(i).getImgSource());
            intent.putExtra("TT", list_cate.get(i).getNameWorkout());

            activity.startActivity(intent);
            // Custom enter and exit animations replace the default transition, and this call must
            // come right after startActivity to take effect.
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_main_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        WorkoutItem item = list_cate.get(position);
        // Both branches set both visibilities because holders are reused between header and
        // workout rows. Header rows show only txtHeader, while workout rows show only the card
        // with its name, background image and level icon.
        if (item.isHeader()) {
            holder.txtHeader.setText(item.getHeader());
            holder.txtHeader.setVisibility(View.VISIBLE);
            holder.relativeLayout.setVisibility(View.GONE);
        } else {
            holder.txtName.setText(list_cate.get(position).getNameWorkout());
            holder.imgBG.setImageResource(list_cate.get(position).getImgSource());
            holder.imgLevel.setImageResource(list_cate.get(position).getHardLevel());
            holder.txtHeader.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list_cate.size();
    }
}
