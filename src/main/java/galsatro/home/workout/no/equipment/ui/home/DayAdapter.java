/*
 * Renders a horizontal strip of weekday cells from a list of DayItem values, one cell per item in
 * list order. Each cell inflates day_layout, and its holder keeps the text view and the layout
 * around it, so binding only sets text and backgrounds.
 */
package galsatro.home.workout.no.equipment.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.Report.DayItem;

import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.MyViewHolder> {
    private List<DayItem> list;
    private Context mCOntext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        private RelativeLayout relativeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt);
            relativeLayout=itemView.findViewById(R.id.ratetiveBG);
        }
    }


    public DayAdapter(Context mContext, List<DayItem> list) {
        this.mCOntext= mContext;
        this.list = list;
    }

    @Override
    public DayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mCOntext).inflate(R.layout.day_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DayAdapter.MyViewHolder holder, int position) {
           // Both backgrounds are cleared first because holders are recycled; without this a cell
           // could keep the check mark or red circle of the day it showed before. A done day then
           // shows the ic_dos drawable with empty text. Any other day shows its short name, with
           // circle_red behind it only when it is today.
           holder.textView.setBackgroundResource(0);
           holder.relativeLayout.setBackgroundResource(0);
           if (list.get(position).isDone()) {
               holder.textView.setText("");
               holder.textView.setBackgroundResource(R.drawable.ic_dos);
           } else {
               holder.textView.setText(list.get(position).getDayShort());
               if (list.get(position).isToday()) {
                   holder.relativeLayout.setBackgroundResource(R.drawable.circle_red);
               }
           }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
