/*
 * List adapter that shows each PlanWorkout of a plan as a row with a name, a count and a status
 * image. The count is shown in seconds for type 0 items and as a bare number otherwise. sttAdapder
 * is fixed when the adapter is built and marks progress: rows before it get the done image, the
 * row at it gets the next image, and later rows get none. Rows are reused through a ViewHolder
 * stored as the view's tag.
 */
package galsatro.home.workout.no.equipment.Doing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.ShowWorkout.PlanWorkout;

import java.util.List;

public class BreakAdapter extends BaseAdapter {
    private List<PlanWorkout> list;
    private Context mContext;
    private LayoutInflater inflater = null;
    /**
     * Index of the current exercise. Rows at lower positions are drawn as finished.
     */
    private int sttAdapder;


    public BreakAdapter(Context mContext, List<PlanWorkout> list, int sttAdapder) {
        this.mContext = mContext;
        this.list = list;
        this.sttAdapder = sttAdapder;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        // Only a newly inflated row runs findViewById. A recycled row gets its holder back from
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.rest_30_item, null);
            viewHolder = new ViewHolder();
            viewHolder.txtName = view.findViewById(R.id.nameExercise);
            viewHolder.txtRep = view.findViewById(R.id.repExercise);
            viewHolder.imgDoneCurrent = view.findViewById(R.id.imgDoneOrCurrent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        PlanWorkout item = list.get(position);
        if (item != null) {
            viewHolder.txtName.setText(item.getName());
            // For type 0 the reps value gets an "s" suffix, so 30 becomes "30 s". Any other type
            // shows the bare number, such as "12".
            if (item.getType() == 0) {
                viewHolder.txtRep.setText(item.getReps() + " s");
            } else {
                viewHolder.txtRep.setText("" + item.getReps());
            }
            // xu ly set anh dua tren int sttAdapder
            //hien anh done : sttAdapder>position
            // hien anh current: sttAdapder=position

            if (position < sttAdapder) {
                viewHolder.imgDoneCurrent.setImageResource(R.drawable.img_done);

            } else if (position == sttAdapder) {
                viewHolder.imgDoneCurrent.setImageResource(R.drawable.img_next);
            } else {
                // A recycled row may still show the done or next image from another position, so
                // later rows must clear it.
                viewHolder.imgDoneCurrent.setImageDrawable(null);
            }
        }
        return view;
    }

    class ViewHolder {
        TextView txtName, txtRep;
        ImageView imgDoneCurrent;
    }
}
