/*
 * Binds each ChallengeItem to a row with seven day circles, a week label, a progress text and a
 * cup image, and turns a tap on a day into a launch of ShowDayChallengeActivity. A finished week
 * shows every circle done and 7/7. The current week marks dayDone - 1 circles done and circle
 * dayDone as today. A later week hides the progress text. A tap on a later week, or on a day past
 * dayDone in the current week, only shows a toast. Other taps pass the absolute day (1 to 28) and
 * the week.
 */
package galsatro.home.workout.no.equipment.Challenge;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.R;

import java.util.List;

public class Challenge_Adapter extends RecyclerView.Adapter<Challenge_Adapter.MyViewHolder> {

    /**
     * The same list object the activity fills and clears. The adapter stores the reference and
     * does not copy it.
     */
    private List<ChallengeItem> list_cate;
    /**
     * Cast to AppCompatActivity when a day is started, so it must be an activity context.
     */
    private Context mContext;

    public Challenge_Adapter(Context mContext, List<ChallengeItem> list_cate) {
        this.mContext = mContext;
        this.list_cate = list_cate;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txtDay1, txtDay2, txtDay3, txtDay4, txtDay5, txtDay6, txtDay7, txtWeek, txtProcess;
        public ImageView imgCup;

        public MyViewHolder(View view) {
            super(view);
            txtDay1 = view.findViewById(R.id.txtDay1);
            txtDay2 = view.findViewById(R.id.txtDay2);
            txtDay3 = view.findViewById(R.id.txtDay3);
            txtDay4 = view.findViewById(R.id.txtDay4);
            txtDay5 = view.findViewById(R.id.txtDay5);
            txtDay6 = view.findViewById(R.id.txtDay6);
            txtDay7 = view.findViewById(R.id.txtDay7);
            txtWeek = view.findViewById(R.id.txtWeek);
            txtProcess = view.findViewById(R.id.txtProcess);
            imgCup = view.findViewById(R.id.imgcup);
            // Only the day cells listen for taps. The holder handles them itself and tells the
            // cells apart by view id.
            txtDay1.setOnClickListener(this);
            txtDay2.setOnClickListener(this);
            txtDay3.setOnClickListener(this);
            txtDay4.setOnClickListener(this);
            txtDay5.setOnClickListener(this);
            txtDay6.setOnClickListener(this);
            txtDay7.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so after setData rebinds the rows a tap still maps
            // to the current item.
            int position = getAdapterPosition();
            ChallengeItem item = Challenge_Adapter.this.list_cate.get(position);
            // Flags are checked in this order. An item built by Challenge_Activity has exactly one
            // of them set.
            if (item.isWeekAfter()) {
                Toast.makeText(mContext, mContext.getString(R.string.td_toast_complete_pre_days), Toast.LENGTH_SHORT).show();
            } else if (item.isWeekDoing()) {
                if (view.getId() == txtDay1.getId()) {
                    clickDay(1, item);
                } else if (view.getId() == txtDay2.getId()) {
                    clickDay(2, item);
                } else if (view.getId() == txtDay3.getId()) {
                    clickDay(3, item);
                } else if (view.getId() == txtDay4.getId()) {
                    clickDay(4, item);
                } else if (view.getId() == txtDay5.getId()) {
                    clickDay(5, item);
                } else if (view.getId() == txtDay6.getId()) {
                    clickDay(6, item);
                } else if (view.getId() == txtDay7.getId()) {
                    clickDay(7, item);
                }
            } else if (item.isWeekBefore()) {
                if (view.getId() == txtDay1.getId()) {
                    StartNewActivity(1, item);
                } else if (view.getId() == txtDay2.getId()) {
                    StartNewActivity(2, item);
                } else if (view.getId() == txtDay3.getId()) {
                    StartNewActivity(3, item);
                } else if (view.getId() == txtDay4.getId()) {
                    StartNewActivity(4, item);
                } else if (view.getId() == txtDay5.getId()) {
                    StartNewActivity(5, item);
                } else if (view.getId() == txtDay6.getId()) {
                    StartNewActivity(6, item);
                } else if (view.getId() == txtDay7.getId()) {
                    StartNewActivity(7, item);
                }
            }
        }

        /**
         * Example: dayDone 3 lets days 1 to 3 open, with day 3 as today, and shows the toast for
         * days 4 to 7.
         */
        private void clickDay(int i, ChallengeItem item) {
            if (i > item.getDayDone()) {
                Toast.makeText(mContext, mContext.getString(R.string.td_toast_complete_pre_days), Toast.LENGTH_SHORT).show();
            } else {
                StartNewActivity(i, item);
            }
        }
        private void StartNewActivity(int day, ChallengeItem item) {
            // Example: week 3, day 5 gives (3 - 1) * 7 + 5 = 19, the absolute challenge day sent
            // as dayOfWeek.
            int dayOfWeek = (item.getWeek() - 1) * 7 + day;
            AppCompatActivity activity = (AppCompatActivity) mContext;
            Intent intent = new Intent(activity, ShowDayChallengeActivity.class);
            intent.putExtra("dayOfWeek", dayOfWeek);
            intent.putExtra("week", item.getWeek());
            activity.startActivity(intent);
            // The transition is set right after startActivity so that it applies to this launch.
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.challenge_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ChallengeItem item = list_cate.get(position);
        holder.txtWeek.setText(mContext.getString(R.string.week) + " " + item.getWeek());

        // A finished week clears the day labels and marks every circle done.
        if (item.isWeekBefore()) {
            holder.txtDay1.setText("");
            holder.txtDay2.setText("");
            holder.txtDay3.setText("");
            holder.txtDay4.setText("");
            holder.txtDay5.setText("");
            holder.txtDay6.setText("");
            holder.txtDay7.setText("");

            holder.txtDay1.setBackgroundResource(R.drawable.circle_done);
            holder.txtDay2.setBackgroundResource(R.drawable.circle_done);
            holder.txtDay3.setBackgroundResource(R.drawable.circle_done);
            holder.txtDay4.setBackgroundResource(R.drawable.circle_done);
            holder.txtDay5.setBackgroundResource(R.drawable.circle_done);
            holder.txtDay6.setBackgroundResource(R.drawable.circle_done);
            holder.txtDay7.setBackgroundResource(R.drawable.circle_done);

            // The cup image is set for every item: filled for finished weeks and empty otherwise.
            holder.imgCup.setBackgroundResource(R.drawable.img_cup);
            holder.txtProcess.setVisibility(View.VISIBLE);
            holder.txtProcess.setText("7/7");
        } else {
            holder.imgCup.setBackgroundResource(R.drawable.img_cup_not);
        }
        if (item.isWeekDoing()) {
            // The subtraction runs before the string join because + is evaluated left to right.
            // dayDone 4 gives "3/7".
            holder.txtProcess.setText(item.getDayDone() - 1 + "/7");
            holder.txtProcess.setVisibility(View.VISIBLE);
            // Each case marks circles 1 to dayDone - 1 as done with blank text and circle dayDone
            // as today. A value outside 1 to 7 changes no circle.
            if (item.getDayDone() == 1) {
                holder.txtDay1.setBackgroundResource(R.drawable.circle_today);
            } else if (item.getDayDone() == 2) {
                holder.txtDay1.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay1.setText("");
                holder.txtDay2.setBackgroundResource(R.drawable.circle_today);
            } else if (item.getDayDone() == 3) {
                holder.txtDay1.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay2.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay1.setText("");
                holder.txtDay2.setText("");
                holder.txtDay3.setBackgroundResource(R.drawable.circle_today);
            } else if (item.getDayDone() == 4) {
                holder.txtDay1.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay2.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay3.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay1.setText("");
                holder.txtDay2.setText("");
                holder.txtDay3.setText("");
                holder.txtDay4.setBackgroundResource(R.drawable.circle_today);
            } else if (item.getDayDone() == 5) {
                holder.txtDay1.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay2.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay3.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay4.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay1.setText("");
                holder.txtDay2.setText("");
                holder.txtDay3.setText("");
                holder.txtDay4.setText("");
                holder.txtDay5.setBackgroundResource(R.drawable.circle_today);
            } else if (item.getDayDone() == 6) {
                holder.txtDay1.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay2.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay3.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay4.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay5.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay1.setText("");
                holder.txtDay2.setText("");
                holder.txtDay3.setText("");
                holder.txtDay4.setText("");
                holder.txtDay5.setText("");
                holder.txtDay6.setBackgroundResource(R.drawable.circle_today);
            } else if (item.getDayDone() == 7) {
                holder.txtDay1.setText("");
                holder.txtDay2.setText("");
                holder.txtDay3.setText("");
                holder.txtDay4.setText("");
                holder.txtDay5.setText("");
                holder.txtDay6.setText("");
                holder.txtDay1.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay2.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay3.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay4.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay5.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay6.setBackgroundResource(R.drawable.circle_done);
                holder.txtDay7.setBackgroundResource(R.drawable.circle_today);
            }
        }

        if (item.isWeekAfter()) {
            // A recycled view may still show progress from an earlier item, so the progress text
            // is hidden explicitly here.
            holder.txtProcess.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list_cate.size();
    }

}
