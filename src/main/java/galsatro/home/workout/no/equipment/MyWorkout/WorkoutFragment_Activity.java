/*
 * Shows a weekly plan as seven vertical lists, one per weekday. Each list is filled from
 * DBHelper.getListModel with a day number: Sunday is 0 and Monday to Saturday are 1 to 6. onCreate
 * must run init first, because setContent, LoadDataToRecyclerView and setOnAddClick all use the
 * views it looks up. The lists and adapters must exist before any Update call reaches updateData.
 * Update, the Frag_MyWorkout callback, reads the chosen options from the "SHAREPRE" preferences
 * and passes them to updateData, which stores one new entry in the database and appends the same
 * entry to that day's list so the screen changes without a reload.
 */
package galsatro.home.workout.no.equipment.MyWorkout;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import galsatro.home.workout.no.equipment.Ads.AdsManager;
import galsatro.home.workout.no.equipment.DB.DBHelper;
import galsatro.home.workout.no.equipment.DB.IDHelper;
import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.R;

import java.util.List;

public class WorkoutFragment_Activity extends AppCompatActivity implements Frag_MyWorkout.OnCallbackReceived {

    /**
     * Add images, one per day; setOnAddClick passes Sunday as 0 and Monday to Saturday as 1 to 6
     * to showDialogTo.
     */
    private ImageView img_Mon;
    private ImageView imgTue;
    private ImageView imgWEN;
    private ImageView imgTHUS;
    private ImageView imgFRI;
    private ImageView imgSAT;
    private ImageView imgSUN;

    private RecyclerView list_Mon;
    private RecyclerView list_Tue;
    private RecyclerView list_WEN;
    private RecyclerView list_THUS;
    private RecyclerView list_FRI;
    private RecyclerView list_SAT;
    private RecyclerView list_SUN;

    /**
     * Lists handed to the adapters in LoadDataToRecyclerView; updateData appends to these same
     * lists and then calls notifyDataSetChanged on the adapter built from each one.
     */
    private List<MyModel> modelList_Mon;
    private List<MyModel> modelList_Tue;
    private List<MyModel> modelList_WEN;
    private List<MyModel> modelList_THUS;
    private List<MyModel> modelList_FRI;
    private List<MyModel> modelList_SAT;
    private List<MyModel> modelList_SUN;

    private MyWorkOutAdapter adapter_Mon;
    private MyWorkOutAdapter adapter_Tue;
    private MyWorkOutAdapter adapter_THUS;
    private MyWorkOutAdapter adapter_FRI;
    private MyWorkOutAdapter adapter_WEN;
    private MyWorkOutAdapter adapter_SAT;
    private MyWorkOutAdapter adapter_SUN;

    /**
     * Day headings, filled by setContent from the week string array.
     */
    private TextView txt__Mon;
    private TextView txt_Tue;
    private TextView txt_WEN;
    private TextView txt_THUS;
    private TextView txt_FRI;
    private TextView txt_SAT;
    private TextView txt_SUN;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_workout);

        new caiDatConfirgution(this).okSetting();

        init();
        setContent();
        LoadDataToRecyclerView();
        setOnAddClick();

        ImageView imageView = findViewById(R.id.imgBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AdView adView = findViewById(R.id.adView);
        new AdsManager().loadAdsBanner(this, adView);
    }

    /**
     * The numbers follow the same scheme as the database queries and the week array, so Sunday's
     * image sends 0, not 7.
     */
    private void setOnAddClick() {
        img_Mon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTo(1);
            }
        });
        imgTue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTo(2);
            }
        });
        imgWEN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTo(3);
            }
        });
        imgTHUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTo(4);
            }
        });
        imgFRI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTo(5);
            }
        });
        imgSAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTo(6);
            }
        });
        imgSUN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTo(0);
            }
        });
    }

    private void showDialogTo(int i) {
    }

    /**
     * Turns option indexes into a stored entry. two_select picks the row of the id and image
     * tables: 0, 1, or any other value for row 2. one_select picks the column and must be 0 to 6,
     * or the array access throws. The entry is written with DBHelper first and then appended in
     * memory. A day number outside 0 to 6 is still inserted but updates no list on screen.
     */
    private void updateData(int i, String a, int one_select, int two_select, int three_day, int three_select) {

        // Parallel tables: the same row and column give a category id and its drawable, so both
        // must keep the same 3 by 7 shape.
        int id[][] = {
                {10001, 10007, 10013, 10019, 10025, 20001, 20007}
                , {10003, 10009, 10015, 10021, 10027, 20003, 20009}
                , {10005, 10011, 10017, 10023, 10029, 20005, 20011}
        };

        int image[][] = {
                {R.drawable.full2, R.drawable.abs4, R.drawable.butt1, R.drawable.arm_beginner, R.drawable.leg3, R.drawable.chest4, R.drawable.back1}
                , {R.drawable.full1, R.drawable.abs5, R.drawable.butt2, R.drawable.arm_intermediate, R.drawable.leg2, R.drawable.chest2, R.drawable.back2}
                , {R.drawable.full4, R.drawable.abs1, R.drawable.butt3, R.drawable.arm_advanced, R.drawable.leg1, R.drawable.chest3, R.drawable.full3}
        };

        int idcate, image1;
        // Example: one_select 2 and two_select 1 give id[1][2] = 10015 and image[1][2] =
        // R.drawable.butt2, while two_select 5 falls to row 2 and gives 10017 and butt3.
        if (two_select == 0) {
            idcate = id[0][one_select];
            image1 = image[0][one_select];
        } else if (two_select == 1) {
            idcate = id[1][one_select];
            image1 = image[1][one_select];
        } else {
            idcate = id[2][one_select];
            image1 = image[2][one_select];
        }

        // One element id is taken per call and used for both the database row and the in-memory
        // model, so the two copies carry the same id.
        int idElement = new IDHelper().getID(this);
        DBHelper db = new DBHelper(WorkoutFragment_Activity.this);
        // The row gets the option indexes but not image1; only the model built below carries the
        // drawable chosen from the table.
        db.insertDataToMyWorkout(i, idcate, a, idElement, three_day, one_select, two_select, three_select);
        db.close();

        // The Monday and Tuesday branches pass the literal day numbers 1 and 2, which equal i
        // there, so every branch files the model under the same day it records.
        if (i == 1) {
            modelList_Mon.add(new MyModel(1, idcate, a, idElement, three_day, image1, one_select, two_select, three_select));
            adapter_Mon.notifyDataSetChanged();
        } else if (i == 2) {
            modelList_Tue.add(new MyModel(2, idcate, a, idElement, three_day, image1, one_select, two_select, three_select));
            adapter_Tue.notifyDataSetChanged();
        } else if (i == 3) {
            modelList_WEN.add(new MyModel(i, idcate, a, idElement, three_day, image1, one_select, two_select, three_select));
            adapter_WEN.notifyDataSetChanged();
        } else if (i == 4) {
            modelList_THUS.add(new MyModel(i, idcate, a, idElement, three_day, image1, one_select, two_select, three_select));
            adapter_THUS.notifyDataSetChanged();
        } else if (i == 5) {
            modelList_FRI.add(new MyModel(i, idcate, a, idElement, three_day, image1, one_select, two_select, three_select));
            adapter_FRI.notifyDataSetChanged();
        } else if (i == 6) {
            modelList_SAT.add(new MyModel(i, idcate, a, idElement, three_day, image1, one_select, two_select, three_select));
            adapter_SAT.notifyDataSetChanged();
        } else if (i == 0) {
            modelList_SUN.add(new MyModel(i, idcate, a, idElement, three_day, image1, one_select, two_select, three_select));
            adapter_SUN.notifyDataSetChanged();
        }
    }

    /**
     * All seven day queries share one DBHelper, which is closed only after the last one. Each
     * RecyclerView gets its own LinearLayoutManager because a layout manager can be attached to
     * only one RecyclerView at a time.
     */
    private void LoadDataToRecyclerView() {
        DBHelper db = new DBHelper(this);
        modelList_Mon = db.getListModel(1);
        adapter_Mon = new MyWorkOutAdapter(this, modelList_Mon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_Mon.setLayoutManager(layoutManager);
        list_Mon.setAdapter(adapter_Mon);

        modelList_Tue = db.getListModel(2);
        adapter_Tue = new MyWorkOutAdapter(this, modelList_Tue);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_Tue.setLayoutManager(layoutManager2);
        list_Tue.setAdapter(adapter_Tue);

        modelList_WEN = db.getListModel(3);
        adapter_WEN = new MyWorkOutAdapter(this, modelList_WEN);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_WEN.setLayoutManager(layoutManager3);
        list_WEN.setAdapter(adapter_WEN);

        modelList_THUS = db.getListModel(4);
        adapter_THUS = new MyWorkOutAdapter(this, modelList_THUS);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_THUS.setLayoutManager(layoutManager4);
        list_THUS.setAdapter(adapter_THUS);


        modelList_FRI = db.getListModel(5);
        adapter_FRI = new MyWorkOutAdapter(this, modelList_FRI);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_FRI.setLayoutManager(layoutManager5);
        list_FRI.setAdapter(adapter_FRI);

        modelList_SAT = db.getListModel(6);
        adapter_SAT = new MyWorkOutAdapter(this, modelList_SAT);
        LinearLayoutManager managerSat = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_SAT.setLayoutManager(managerSat);
        list_SAT.setAdapter(adapter_SAT);

        // Sunday is queried with 0, the same number Update and setOnAddClick use for it.
        modelList_SUN = db.getListModel(0);
        adapter_SUN = new MyWorkOutAdapter(this, modelList_SUN);
        LinearLayoutManager managerSUN = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_SUN.setLayoutManager(managerSUN);
        list_SUN.setAdapter(adapter_SUN);
        db.close();
    }

    /**
     * The week array is read with Sunday at index 0 and Saturday at index 6, so it must hold at
     * least seven entries.
     */
    private void setContent() {
        String data[] = getResources().getStringArray(R.array.week);
        txt__Mon.setText(data[1]);
        txt_Tue.setText(data[2]);
        txt_WEN.setText(data[3]);
        txt_THUS.setText(data[4]);
        txt_FRI.setText(data[5]);
        txt_SAT.setText(data[6]);
        txt_SUN.setText(data[0]);
    }

    /**
     * Several layout ids are spelled differently from their fields, such as R.id.img_Web for
     * imgWEN and R.id.txt_Wen for txt_WEN, so a rename must change both sides together.
     */
    private void init() {
        img_Mon = findViewById(R.id.img_Mon);
        imgTue = findViewById(R.id.img_Tue);
        imgWEN = findViewById(R.id.img_Web);
        imgTHUS = findViewById(R.id.img_Thus);
        imgFRI = findViewById(R.id.img_Fri);
        imgSAT = findViewById(R.id.img_Sat);
        imgSUN = findViewById(R.id.img_SUN);

        list_Mon = findViewById(R.id.list_Mon);
        list_Tue = findViewById(R.id.list_Tue);
        list_WEN = findViewById(R.id.list_WEN);
        list_THUS = findViewById(R.id.list_THUS);
        list_FRI = findViewById(R.id.list_Fri);
        list_SAT = findViewById(R.id.list_SAT);
        list_SUN = findViewById(R.id.list_SUN);

        txt__Mon = findViewById(R.id.txt_Mon);
        txt_Tue = findViewById(R.id.txt_Tue);
        txt_WEN = findViewById(R.id.txt_Wen);
        txt_THUS = findViewById(R.id.txt_Thus);
        txt_FRI = findViewById(R.id.txt_Fri);
        txt_SAT = findViewById(R.id.txt_Sat);
        txt_SUN = findViewById(R.id.txt_SUN);
    }

    /**
     * dateCurrent is used unchanged as the day number passed to updateData.
     */
    @Override
    public void Update(int dateCurrent) { // dateCurrent: sun = 0, mon = 1 ... sat = 6
        // Missing keys default to 0. With nothing saved, one_select and two_select pick row 0,
        // column 0 (id 10001), and three_day is recorded as 3, since the stored value is always
        // raised by 3.
        SharedPreferences prefs = getSharedPreferences("SHAREPRE", MODE_PRIVATE);
        int oneSelect = prefs.getInt("one_select", 0);
        int twoSelect = prefs.getInt("two_select", 0);
        int threeDay = prefs.getInt("three_day", 0) + 3;
        int threeSelect = prefs.getInt("three_select", 0);

        // Every entry added through this path gets the fixed name "name".
        String name = "name";
        int i = dateCurrent;

        updateData(i, name, oneSelect, twoSelect, threeDay, threeSelect);
    }
}
