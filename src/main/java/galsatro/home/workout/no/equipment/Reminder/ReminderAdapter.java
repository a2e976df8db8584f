/*
 * A BaseAdapter over a list of Reminder objects that the caller owns. getView reuses a recycled
 * row or inflates one, then builds the day text from the reminder's flags and the week_simple
 * string array.
 */
package galsatro.home.workout.no.equipment.Reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import galsatro.home.workout.no.equipment.R;

import java.util.List;

/**
 * Rows of reminder_item: the time and the short names of the checked days.
 */
public class ReminderAdapter extends BaseAdapter {
    private List<Reminder> list;
    private Context mContext;

    public ReminderAdapter(List<Reminder> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled row is offered. Both texts are overwritten
        // below, so a reused row never shows the previous reminder's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.reminder_item, parent, false);
        }
        Reminder reminder = list.get(position);
        String[] week = mContext.getResources().getStringArray(R.array.week_simple);
        String days = "";
        // getDays() must hold at least seven flags and week_simple at least seven names, or get(i)
        // or week[i] throws. For example, flags set at 1 and 3 give week[1] + " " + week[3]. trim
        // then removes the trailing space.
        for (int i = 0; i < 7; i++) {
            if (reminder.getDays().get(i)) days += week[i] + " ";
        }
        ((TextView) convertView.findViewById(R.id.txtTime)).setText(reminder.getTime());
        ((TextView) convertView.findViewById(R.id.txtDays)).setText(days.trim());
        return convertView;
    }
}
