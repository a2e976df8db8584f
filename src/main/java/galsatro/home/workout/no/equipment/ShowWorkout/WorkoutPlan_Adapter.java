/*
 * Binds a list of PlanWorkout rows to your_plan_card items, showing the name, the rep count or
 * duration, and a thumbnail that Picasso loads from the app assets. Tapping a row, its image or
 * its title opens an ExerciseDialogFragment through the activity's support fragment manager. The
 * dialog receives that exercise's name, its description and an "ex"+id path.
 */
package galsatro.home.workout.no.equipment.ShowWorkout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import galsatro.home.workout.no.equipment.R;

import java.util.List;

public class WorkoutPlan_Adapter extends RecyclerView.Adapter<WorkoutPlan_Adapter.MyViewHolder> {


    /**
     * Typed as AppCompatActivity rather than a plain context, so that getSupportFragmentManager is
     * available when showing the dialog.
     */
    private AppCompatActivity mContext;
    private List<PlanWorkout> albumList;

    /**
     * Non-static so that clicks can read the enclosing adapter's albumList and mContext.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView title, datecreate;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            datecreate = view.findViewById(R.id.datecreate);
            thumbnail = view.findViewById(R.id.thumbnail);
            view.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Looks up the item by the holder's current adapter position rather than the position
            // captured at bind time.
            int pos = getAdapterPosition();
            PlanWorkout transaction = albumList.get(pos);

            // Gui thong tin bai tap sang fragment
            ExerciseDialogFragment frm = new ExerciseDialogFragment();
            Bundle argument = new Bundle();
            argument.putString("name",transaction.getName());
            argument.putString("des",transaction.getDescription());
            Log.d("HEHE2",transaction.getDescription());
            // Becomes the raw resource name in ExerciseDialogFragment, e.g. id 12 gives "ex12",
            // the same stem the thumbnail uses in the assets path.
            argument.putString("path","ex"+transaction.getIdEx());
            frm.setArguments(argument);

            //show fragment len
            FragmentManager ft = mContext.getSupportFragmentManager();

            frm.show(ft, "HEHE");
        }
    }


    public WorkoutPlan_Adapter(AppCompatActivity mContext, List<PlanWorkout> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.your_plan_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PlanWorkout workout = albumList.get(position);
        holder.title.setText(workout.getName());
        // Type 1 shows a rep count, e.g. 12 gives "x12". Any other type treats reps as seconds
        // shown as mm:ss, e.g. 75 gives "01:15".
        if(workout.getType() == 1){
            holder.datecreate.setText("x"+workout.getReps());
        } else holder.datecreate.setText(String.format("%02d:%02d", workout.getReps()/60,workout.getReps()%60));
        // Loads img_/ex<id>.png from the APK assets, so every exercise id needs a matching image
        // file there.
        Picasso.get().load("file:///android_asset/img_/ex" + workout.getIdEx() + ".png")
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

}
