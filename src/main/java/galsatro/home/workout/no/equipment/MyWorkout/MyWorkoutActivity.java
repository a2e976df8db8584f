/*
 * Shows a weekly planner with one RecyclerView per day, each backed by a list loaded from DBHelper
 * by day index, where Monday to Saturday are 1 to 6 and Sunday is 0. Each day's add icon opens a
 * Frag_MyWorkout dialog for that day. Update, the dialog callback this activity implements, reads
 * the chosen options from shared preferences, inserts a new database row and appends the entry to
 * that day's list. Each list is handed to its MyWorkOutAdapter by reference, so the appends here
 * and the edits and deletes made inside the adapters act on the same data. A banner ad is loaded
 * at the end of onCreate.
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

public class MyWorkoutActivity extends AppCompatActivity implements Frag_MyWorkout.OnCallbackReceived {
    private TextView txt__Mon,txt_Tue,txt_WEN,txt_THUS,txt_FRI,txt_SAT,txt_SUN;
    private ImageView img_Mon,imgTue,imgWEN,imgTHUS,imgFRI,imgSAT,imgSUN;
    private RecyclerView list_Mon,list_Tue,list_WEN,list_THUS,list_FRI,list_SAT,list_SUN;
    /**
     * One list per day, each the same object its adapter holds, so updateData adds to it and then
     * notifies the matching adapter.
     */
    private List<MyModel> modelList_Mon,modelList_Tue,modelList_WEN,modelList_THUS,modelList_FRI,modelList_SAT,modelList_SUN;
    private MyWorkOutAdapter adapter_Mon,adapter_Tue,adapter_WEN,adapter_THUS,adapter_FRI,adapter_SAT,adapter_SUN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_workout);
        caiDatConfirgution c=new caiDatConfirgution(this);
        c.okSetting();
        // init must run first, because setContent, LoadDataToRecyclerView and setOnAddClick all
        // use the views it finds and would meet null fields otherwise.
        init();
        setContent();
        LoadDataToRecyclerView();

        setOnAddClick();
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AdView adView = findViewById(R.id.adView);
        AdsManager adsManager=new AdsManager();
        adsManager.loadAdsBanner(this,adView);

    }
    private void setOnAddClick() {
        // Day indices here match the ones used to load each list: Monday 1 through Saturday 6, and
        // Sunday 0.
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
    /**
     * Opens the add dialog for day idx with every selection index at 0; unlike the adapter's edit,
     * no callback field or edit flag is set.
     */
    private void showDialogTo(int idx){
        Frag_MyWorkout did=new Frag_MyWorkout(idx,0,0,0,0);
        did.show(this.getSupportFragmentManager(),"null");
    }

    /**
     * Adds a new workout to day idx. These arrays have six entries, so idx1 must be 0..5, as in
     * the adapter's edit.
     */
    private void updateData(int idx, String name, int idx1, int idx2, int idx3, int idx4) {
        // Example: idx2 0 and idx1 3 give ID 10025 and the image leg3; these tables must stay
        // identical to the adapter's copy.
        int arID_Begin[]={10007,10013,10019,10025,20001,20007};
        int arID_Med[]={10009,10015,10021,10027,20003,20009};
        int arID_Ad[]={10011,10017,10023,10029,20005,20011};
        int arImgBegin[]={R.drawable.abs4,R.drawable.butt1,R.drawable.arm_beginner,R.drawable.leg3,R.drawable.chest4,R.drawable.back1};
        int arImgMed[]={R.drawable.abs5,R.drawable.butt2,R.drawable.arm_intermediate,R.drawable.leg2,R.drawable.chest2,R.drawable.back2};
        int arImgAd[]={R.drawable.abs1,R.drawable.butt3,R.drawable.arm_advanced,R.drawable.leg1,R.drawable.chest3,R.drawable.full3};

        int idx_ch = 0,img=0;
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
        // This id becomes the new entry's create id, which the adapter later uses to delete or
        // update the row.
        IDHelper idhelper=new IDHelper();
        int id=idhelper.getID(this);

        DBHelper db2 = new DBHelper(this);
        // The name argument is discarded; the stored name is looked up from the chosen workout ID.
        name=db2.getNameWorkoutFromID(idx_ch);
        // The row is written before any list is touched; a day index outside 0..6 still inserts
        // it, but no branch below matches, so it appears in none of the lists.
        db2.insertDataToMyWorkout(idx,idx_ch,name,id,idx3,idx1,idx2,idx4);
        db2.close();

        // Appending and notifying the adapter shows the new entry without querying the database
        // again.
        if(idx==1){
            modelList_Mon.add(new MyModel(idx,idx_ch,name,id,idx3,img,idx1,idx2,idx4));
            adapter_Mon.notifyDataSetChanged();
        }else if(idx==2){
            modelList_Tue.add(new MyModel(idx,idx_ch,name,id,idx3,img,idx1,idx2,idx4));
            adapter_Tue.notifyDataSetChanged();
        }else if(idx==3){
            modelList_WEN.add(new MyModel(idx,idx_ch,name,id,idx3,img,idx1,idx2,idx4));
            adapter_WEN.notifyDataSetChanged();
        }else if(idx==4){
            modelList_THUS.add(new MyModel(idx,idx_ch,name,id,idx3,img,idx1,idx2,idx4));
            adapter_THUS.notifyDataSetChanged();
        }else if(idx==5){
            modelList_FRI.add(new MyModel(idx,idx_ch,name,id,idx3,img,idx1,idx2,idx4));
            adapter_FRI.notifyDataSetChanged();
        }else if(idx==6){
            modelList_SAT.add(new MyModel(idx,idx_ch,name,id,idx3,img,idx1,idx2,idx4));
            adapter_SAT.notifyDataSetChanged();
        }else if(idx==0){
            modelList_SUN.add(new MyModel(idx,idx_ch,name,id,idx3,img,idx1,idx2,idx4));
            adapter_SUN.notifyDataSetChanged();
        }

    }
    /**
     * One DBHelper serves all seven queries and is closed after the last. Each RecyclerView gets a
     * new LinearLayoutManager, because a layout manager can be attached to only one RecyclerView
     * at a time.
     */
    private void LoadDataToRecyclerView(){
        DBHelper db = new DBHelper(this);
        modelList_Mon = db.getListModel(1);
        adapter_Mon = new MyWorkOutAdapter(this, modelList_Mon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_Mon.setLayoutManager(layoutManager);
        list_Mon.setAdapter(adapter_Mon);


        modelList_Tue = db.getListModel(2);
        adapter_Tue = new MyWorkOutAdapter(this, modelList_Tue);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_Tue.setLayoutManager(layoutManager);
        list_Tue.setAdapter(adapter_Tue);

        modelList_WEN = db.getListModel(3);
        adapter_WEN = new MyWorkOutAdapter(this, modelList_WEN);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_WEN.setLayoutManager(layoutManager);
        list_WEN.setAdapter(adapter_WEN);

        modelList_THUS = db.getListModel(4);
        adapter_THUS = new MyWorkOutAdapter(this, modelList_THUS);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_THUS.setLayoutManager(layoutManager);
        list_THUS.setAdapter(adapter_THUS);

        modelList_FRI = db.getListModel(5);
        adapter_FRI = new MyWorkOutAdapter(this, modelList_FRI);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_FRI.setLayoutManager(layoutManager);
        list_FRI.setAdapter(adapter_FRI);

        modelList_SAT = db.getListModel(6);
        adapter_SAT = new MyWorkOutAdapter(this, modelList_SAT);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_SAT.setLayoutManager(layoutManager);
        list_SAT.setAdapter(adapter_SAT);

        modelList_SUN = db.getListModel(0);
        adapter_SUN = new MyWorkOutAdapter(this, modelList_SUN);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_SUN.setLayoutManager(layoutManager);
        list_SUN.setAdapter(adapter_SUN);

        db.close();

    }

    private void setContent() {
        // The week array is read by the same day numbers, with Sunday's label at index 0, so
        // Monday takes index 1.
        String st[]=getResources().getStringArray(R.array.week);
        txt__Mon.setText(st[1]);
        txt_Tue.setText(st[2]);
        txt_WEN.setText(st[3]);
        txt_THUS.setText(st[4]);
        txt_FRI.setText(st[5]);
        txt_SAT.setText(st[6]);
        txt_SUN.setText(st[0]);
    }

    private void init() {
        img_Mon=findViewById(R.id.img_Mon);
        imgTue=findViewById(R.id.img_Tue);
        imgWEN=findViewById(R.id.img_Web);
        imgTHUS=findViewById(R.id.img_Thus);
        imgFRI=findViewById(R.id.img_Fri);
        imgSAT=findViewById(R.id.img_Sat);
        imgSUN=findViewById(R.id.img_SUN);

        list_Mon=findViewById(R.id.list_Mon);
        list_Tue=findViewById(R.id.list_Tue);
        list_WEN=findViewById(R.id.list_WEN);
        list_THUS=findViewById(R.id.list_THUS);
        list_FRI=findViewById(R.id.list_Fri);
        list_SAT=findViewById(R.id.list_SAT);
        list_SUN=findViewById(R.id.list_SUN);

        txt__Mon=findViewById(R.id.txt_Mon);
        txt_Tue=findViewById(R.id.txt_Tue);
        txt_WEN=findViewById(R.id.txt_Wen);
        txt_THUS=findViewById(R.id.txt_Thus);
        txt_FRI=findViewById(R.id.txt_Fri);
        txt_SAT=findViewById(R.id.txt_Sat);
        txt_SUN=findViewById(R.id.txt_SUN);
    }

    @Override
    public void Update(int position) {
        SharedPreferences preferences=getSharedPreferences("SHAREPRE", MODE_PRIVATE);
        int idx1=preferences.getInt("one_select",0);
        int idx2=preferences.getInt("two_select",0);
        int day=preferences.getInt("three_day",0);
        int idx4=preferences.getInt("three_select",0);


        updateData(position,"",idx1,idx2,(day+3),idx4);

    }


}
