/*
 * A RecyclerView adapter over a caller-owned list of WorkOutDoneItem. onCreateViewHolder inflates
 * report_item, and MyViewHolder looks up its five views once. onBindViewHolder then fills those
 * cached views from the item at each position.
 */
package galsatro.home.workout.no.equipment.Report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.R;

import java.util.List;

/**
 * One row per finished workout: icon, name, date, kcal and time (totalTime is in ms).
 */
public class WorkOutReportAdapter extends RecyclerView.Adapter<WorkOutReportAdapter.MyViewHolder> {
    private Context mContext;
    private List<WorkOutDoneItem> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, datecreate, txtKcal, txtTime;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            datecreate = view.findViewById(R.id.datecreate);
            txtKcal = view.findViewById(R.id.txtKcal);
            txtTime = view.findViewById(R.id.txtTime);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }

    public WorkOutReportAdapter(Context mContext, List<WorkOutDoneItem> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WorkOutDoneItem item = list.get(position);
        holder.title.setText(item.getName());
        holder.thumbnail.setImageResource(item.getImgWorkout());
        holder.datecreate.setText(item.getDateString());
        // %.2f uses the default locale, so the decimal separator follows the device language. For
        // example, 20.25 becomes "20.25 kcal".
        holder.txtKcal.setText(String.format("%.2f", item.getKcal()) + " kcal");
        long time = item.getTotalTime();
        // Minutes are the whole minutes in the total, and seconds are what remains. For example,
        // 125000 ms gives 125000 / 60000 = 2 and 125 % 60 = 5, shown as 02:05. Minutes have no
        // cap, so one hour shows as 60:00.
        holder.txtTime.setText(String.format("%02d:%02d", time / 60000, time / 1000 % 60));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
