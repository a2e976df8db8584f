/*
 * Wraps the prebuilt SQLite file "hoa.os", which processCopy copies from the app assets into the
 * databases folder. onCreate and onUpgrade are empty, so every table comes from that file. Custom
 * plans are kept in planwork, and completed sessions go to workoutlevel, keyed by a day string
 * from RecordHelper. The day30 row with work_id 10001 counts finished challenge days. Plan screens
 * combine remind2, workout30 and exercise rows with "SHAREPRE" preferences for language,
 * per-workout level, date format and first weekday. Each method stores its connection in
 * mDatabase, which close releases.
 */
package galsatro.home.workout.no.equipment.DB;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import galsatro.home.workout.no.equipment.MyWorkout.MyModel;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.Report.WorkOutDoneItem;
import galsatro.home.workout.no.equipment.ShowWorkout.PlanWorkout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Each method overwrites this field. While the helper is open, getReadableDatabase and
     * getWritableDatabase return the same cached connection, so the field and close() refer to one
     * connection.
     */
    private SQLiteDatabase mDatabase;
    private Context mContext;

    public DBHelper(Context context) {
        // The database opens at version 1 with nothing in onCreate or onUpgrade. Its tables
        // therefore exist only if processCopy has placed the asset file before the first
        // get…Database call. Opening first leaves an empty file, which processCopy then skips.
        super(context, "hoa.os", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    public void insertDataToMyWorkout(int id, int id_work, String workouts, int time, int min,
                                      int s1, int s2, int s3) {
        // Parameters go into differently named columns: time into minutes, min into day, and s1,
        // s2, s3 into idx1, idx2, idx4. Several rows can share one id, since getListModel fetches
        // all rows for an id by column position.
        mDatabase = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("work_id", id_work);
        cv.put("workouts", workouts);
        cv.put("minutes", time);
        cv.put("day", min);
        cv.put("idx1", s1);
        cv.put("idx2", s2);
        cv.put("idx4", s3);
        mDatabase.insert("planwork", null, cv);
    }

    public int getDayChallenge(int level, int min) {
        int day = 0;

        String coloumn = "", coloumn1 = "";
        // Each level picks a pair of columns, and the row whose first column matches min yields
        // the second. Level 1 uses i004/i003 and level 2 uses i006/i005. Any other value,
        // including 0 or 3, uses i002/i001.
        if (level == 1) {
            coloumn = "i004";
            coloumn1 = "i003";
        } else if (level == 2) {
            coloumn = "i006";
            coloumn1 = "i005";
        } else {
            coloumn = "i002";
            coloumn1 = "i001";
        }

        mDatabase = this.getReadableDatabase();
        Cursor cursor = mDatabase.query("challeng30", new String[]{coloumn1},
                coloumn + " LIKE ?", new String[]{"" + min}, null, null, null);
        // Only the first match is read. With no matching row, moveToFirst returns false and getInt
        // throws.
        cursor.moveToFirst();
        day = cursor.getInt(0);

        cursor.close();
        return day;
    }

    public int getDoneDay() {
        int doneday = 0;
        mDatabase = this.getReadableDatabase();
        Cursor cursor = mDatabase.query("day30", null, "work_id LIKE ?", new String[]{"10001"}, null, null, null);
        cursor.moveToFirst();
        // One day30 row, work_id 10001, serves every challenge. Its second column is read as the
        // done-day count, which writeRecord increments and updateDayDone overwrites.
        doneday = cursor.getInt(1);

        cursor.close();
        return doneday;
    }

    public void updataDataTomyWorkout(int id, int id_work, String workouts, int time, int min,
                                      int s1, int s2, int s3) {
        mDatabase = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("work_id", id_work);
        cv.put("workouts", workouts);
        cv.put("minutes", time);
        cv.put("day", min);
        cv.put("idx1", s1);
        cv.put("idx2", s2);
        cv.put("idx4", s3);
        // Rows are matched by their minutes value time, not by id, so time acts as the plan key
        // here and in deleteMyWorkout. Every matching row is rewritten, its id included.
        mDatabase.update("planwork", cv, "minutes LIKE ? ", new String[]{"" + time});
    }

    public void updateDayDone(int done) {
        mDatabase = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("day_done", done);
        // Sets the counter outright; writeRecord is the path that increments it by one.
        mDatabase.update("day30", cv, "work_id LIKE ?", new String[]{"10001"});
    }

    /**
     * Every call inserts one workoutlevel row. Only ids below 10007, the 7x4 range named in
     * getNameWorkoutFromID, also advance the day30 counter.
     */
    public void writeRecord(int workouts, long times, long minutes, double kcal, int numdayTotal) {
        mDatabase = getWritableDatabase();
        ContentValues cv;
        if (workouts < 10007) {
            int done = getDoneDay();
            // The counter advances while it is at most numdayTotal, so it can end one above it.
            // With numdayTotal 28, done 28 becomes 29, and at 29 it stops.
            if (done <= numdayTotal) {
                cv = new ContentValues();
                cv.put("day_done", done + 1);
                mDatabase.update("day30", cv, "work_id LIKE ?", new String[]{"" + 10001});
            }

            cv = new ContentValues();
            cv.put("workouts", workouts);
            cv.put("times", times);
            cv.put("minutes", minutes);
            cv.put("kcal", kcal);
            // The times value is the day key that getDoneDay(String), getDoneWorkoutITEM and the
            // weekly lists match against.
            mDatabase.insert("workoutlevel", null, cv);
        } else {
            cv = new ContentValues();
            cv.put("workouts", workouts);
            cv.put("times", times);
            cv.put("minutes", minutes);
            cv.put("kcal", kcal);
            mDatabase.insert("workoutlevel", null, cv);
        }
    }

    public List<MyModel> getListModel(int id) {
        mDatabase = this.getReadableDatabase();
        Cursor cursor = mDatabase.query("planwork", null, "id LIKE ?",
                new String[]{"" + id}, null, null, null);
        List<MyModel> lists = new ArrayList<MyModel>();
        int idMY = 0;
        String namework = "";
        int minutes = 0, img = 0;

        // Columns are read by position: 0 is the plan id, 1 the workout id and 2 the minutes, then
        // 4 to 7 feed the day and idx values; column 3 is not read. Name and cover image are
        // looked up from the workout id. An id with no rows gives an empty list.
        while (cursor.moveToNext()) {
            idMY = cursor.getInt(0);
            int workid = cursor.getInt(1);
            minutes = cursor.getInt(2);
            namework = getNameWorkoutFromID(workid);
            int day = cursor.getInt(4);
            int idx2 = cursor.getInt(5);
            int idx3 = cursor.getInt(6);
            int idx4 = cursor.getInt(7);
            img = getIMGSourceWorkoutFromID(workid);
            MyModel model = new MyModel(idMY, workid, namework, minutes, day, img, idx2, idx3, idx4);
            lists.add(model);
        }
        cursor.close();
        return lists;
    }

    public int getTotalDay(int workoutID, int day_inWeek) {
        int toatalDay = 0;
        int groupID = 0;
        // Sums how many exercises each day of the week holds. Days 1 to day_inWeek are each mapped
        // through remind2 to a plan day, whose workout30 rows are counted. With day_inWeek 3, it
        // adds the sizes for plan days getRealDay(type, 3, 1) to getRealDay(type, 3, 3).
        for (int i = 1; i < day_inWeek + 1; i++) {
            int typework = 0;
            // The category depends only on workoutID, so it is the same on every pass.
            if (workoutID == 10001 || workoutID == 10007 || workoutID == 10013 || workoutID == 10019
                    || workoutID == 10025 || workoutID == 20001 || workoutID == 20007) {
                // Group 101 holds the first id of each triple used in divideTypeofWordOut and
                // group 102 the second. Every other id, unknown ones included, falls to 103.
                typework = 101;
            } else if (workoutID == 10003 || workoutID == 10009 || workoutID == 10015 || workoutID == 10021
                    || workoutID == 10027 || workoutID == 20003 || workoutID == 20009) {
                typework = 102;
            } else {
                typework = 103;
            }
            groupID = getRealDay(typework, day_inWeek, i);
            List<PlanWorkout> planWorkouts = new ArrayList<>();
            planWorkouts.clear();
            planWorkouts = getDataWorkout(workoutID, groupID);
            toatalDay += planWorkouts.size();
        }
        return toatalDay;
    }

    public int getRealDay(int id, int day1, int day2) {
        int realDay = 0;

        mDatabase = this.getReadableDatabase();
        // Looks up remind2 by type id, days per week and day index, and takes day3 of the first
        // match as the plan day; no match makes getInt throw.
        Cursor cursor = mDatabase.query("remind2", new String[]{"day3"},
                "id LIKE ? AND day1 LIKE ?" + " AND day2 LIKE ?",
                new String[]{"" + id, "" + day1, "" + day2}, null, null, null);
        cursor.moveToFirst();
        realDay = cursor.getInt(0);

        cursor.close();
        return realDay;
    }

    public List<PlanWorkout> getDataWorkout(int workoutID, int day) {
        int hlevel = 0;
        // Exercise text comes in the language stored under lang_code, default "en". The level
        // under "HL" plus the workout id defaults to 3, which leaves reps unchanged.
        SharedPreferences pres = mContext.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        String langCode = pres.getString("lang_code", "en");
        hlevel = mContext.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE).getInt("HL" + workoutID, 3);
        mDatabase = this.getReadableDatabase();
        List<PlanWorkout> workout = new ArrayList<>();
        workout.clear();
        Cursor cursor = mDatabase.query("workout30", new String[]{"ex_id", "rep"},
                "day LIKE ? AND work_id LIKE ?", new String[]{"" + day, "" + workoutID}, null, null, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            // rp is then shifted by level. Ids above 10006 move by 2 or 4, while ids at 10006 and
            // below lose only 1 at levels 1 and 2. A stored 10 at level 2 becomes 8 for 10007 and
            // 9 for 10001; level 5 adds 4 to both.
            int rp = cursor.getInt(1);
            //cap nhap so rep theo level
            if (workoutID > 10006) {
                if (hlevel == 1) {
                    rp = rp - 4;
                } else if (hlevel == 2) {
                    rp = rp - 2;
                } else if (hlevel == 4) {
                    rp = rp + 2;
                } else if (hlevel == 5) {
                    rp = rp + 4;
                }
            } else {

                if (hlevel == 1 || hlevel == 2) {
                    rp = rp - 1;
                } else if (hlevel == 4) {
                    rp = rp + 2;
                } else if (hlevel == 5) {
                    rp = rp + 4;
                }

            }
            // Reps never drop below 2. With workoutID 10007, level 1 and a stored rep of 5: 5 - 4 =
            // 1, raised to 2.
            if (rp < 2) {
                rp = 2;
            }
            // Runs one exercise query per plan row, filtered by id and language. Columns are read
            // by position: 1 is the name, 2 the description and 4 the type, then 5 and 6 as an int
            // and a double. With no row in that language, getString throws.
            Cursor c1 = mDatabase.query("exercise", null,
                    "id LIKE ? AND lang LIKE ?", new String[]{"" + id, langCode}, null, null, null);
            c1.moveToFirst();
            String nameex = c1.getString(1);
            String descripe = c1.getString(2);
            int type = c1.getInt(4);
            int rp1 = c1.getInt(5);
            double cal1 = c1.getDouble(6);
            c1.close();
            PlanWorkout planWorkout = new PlanWorkout(id, nameex, rp, workoutID, descripe, type, rp1, cal1);
            workout.add(planWorkout);
        }
        cursor.close();
        return workout;
    }

    public WorkOutDoneItem getDoneWorkoutITEM(String time) {
        mDatabase = this.getReadableDatabase();
        Cursor cursor = mDatabase.query("workoutlevel", null,
                "times LIKE ?", new String[]{time}, null, null, null);
        // A day with no rows returns the one-argument item. Otherwise the result holds the row
        // count and the sums of columns 1 and 2. For example, rows (50.5, 10) and (30, 7) give (2,
        // 80.5, 17).
        if (cursor.getCount() == 0) {
            WorkOutDoneItem workOutDoneItem = new WorkOutDoneItem(0);
            cursor.close();
            return workOutDoneItem;
        } else {
            int i = 0;
            double cal = 0;
            long min = 0;
            WorkOutDoneItem workOutDoneItem;
            while (cursor.moveToNext()) {
                double calo = cursor.getDouble(1);
                long minutes = cursor.getLong(2);
                i += 1;
                cal += calo;
                min += minutes;
            }

            cursor.close();
            workOutDoneItem = new WorkOutDoneItem(i, cal, min);
            return workOutDoneItem;
        }
    }

    public List<WorkOutDoneItem> getListWorkoutDone(int weekofyear, int hlWeek1) {
        mDatabase = this.getReadableDatabase();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.WEEK_OF_YEAR, weekofyear);
        // The locale's week is resolved first; the app's first day then picks the days around it.
        calendar.setTimeInMillis(calendar.getTimeInMillis());
        calendar.setFirstDayOfWeek(hlWeek1 == 1 ? Calendar.MONDAY : Calendar.SUNDAY);
        String isDDMMYYYY = mContext.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE).
                getString("isDDMMYYYY", "dd/MM/yyyy");

        List<WorkOutDoneItem> workOutDoneItems = new ArrayList<>();
        workOutDoneItems.clear();
        // With a Monday start, the loop sets DAY_OF_WEEK 2 to 7, Monday to Saturday. Sunday is
        // then reached by adding one day to the Saturday left in the calendar. Otherwise
        // DAY_OF_WEEK 1 to 7 run Sunday to Saturday. Items keep that day order.
        if (hlWeek1 == 1) {
            for (int i = 2; i < 8; i++) {
                calendar.set(Calendar.DAY_OF_WEEK, i);
                // The day string from RecordHelper is both the query key and the source of the
                // date shown, formatted with the isDDMMYYYY pattern.
                String times = new RecordHelper().getStringFromCalendar(calendar);
                String days = new RecordHelper().getDateFromString(times, isDDMMYYYY);
                Cursor cursor = mDatabase.query("workoutlevel", null, "times LIKE ?",
                        new String[]{times}, null, null, null);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    double kcal = cursor.getDouble(1);
                    long time = cursor.getLong(2);
                    int workout = cursor.getInt(3);
                    String namwWorkout = getNameWorkoutFromID(workout);
                    int img = getIMGWorkoutFromID(workout);
                    WorkOutDoneItem item = new WorkOutDoneItem(id, kcal, time, workout, img, namwWorkout, days);
                    workOutDoneItems.add(item);
                }
                cursor.close();
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String times = new RecordHelper().getStringFromCalendar(calendar);
            String days = new RecordHelper().getDateFromString(times, isDDMMYYYY);
            Cursor cursor1 = mDatabase.query("workoutlevel", null, "times LIKE ?",
                    new String[]{times}, null, null, null);
            while (cursor1.moveToNext()) {
                long id1 = cursor1.getLong(0);
                double kcal1 = cursor1.getDouble(1);
                long time1 = cursor1.getLong(2);
                int workout1 = cursor1.getInt(3);
                String namwWorkout = getNameWorkoutFromID(workout1);
                int img = getIMGWorkoutFromID(workout1);
                WorkOutDoneItem item = new WorkOutDoneItem(id1, kcal1, time1, workout1, img, namwWorkout, days);
                workOutDoneItems.add(item);
            }
            cursor1.close();
        } else {
            for (int i = 1; i < 8; i++) {
                calendar.set(Calendar.DAY_OF_WEEK, i);
                String times = new RecordHelper().getStringFromCalendar(calendar);
                String days = new RecordHelper().getDateFromString(times, isDDMMYYYY);
                Cursor cursor = mDatabase.query("workoutlevel", null, "times LIKE ?",
                        new String[]{times}, null, null, null);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    double kcal = cursor.getDouble(1);
                    long time = cursor.getLong(2);
                    int workout = cursor.getInt(3);
                    String namwWorkout = getNameWorkoutFromID(workout);
                    int img = getIMGWorkoutFromID(workout);
                    WorkOutDoneItem item = new WorkOutDoneItem(id, kcal, time, workout, img, namwWorkout, days);
                    workOutDoneItems.add(item);
                }
                cursor.close();
            }

        }
        return workOutDoneItems;
    }

    /**
     * Names are built level-major: entry k is workout[k % workout.length] : level[k /
     * workout.length]. This lines up with workoutIDs, where each level has seven ids, only
     * while workout has seven entries. An unknown id falls back to index 0.
     */
    public String getNameWorkoutFromID(int workoutID) {
        String namework = "";
        String[] workout = mContext.getResources().getStringArray(R.array.workout);
        String[] level = mContext.getResources().getStringArray(R.array.level);
        int[] workoutIDs = {10001, 10007, 10013, 10019, 10025, 20001, 20007, 10003,
                10009, 10015, 10021, 10027, 20003, 20009, 10005, 10011, 10017,
                10023, 10029, 20005, 20011};
        List<String> nameWorkOut = new ArrayList<>();
        nameWorkOut.clear();
        for (int i = 0; i < level.length; i++) {
            for (int j = 0; j < workout.length; j++) {
                nameWorkOut.add("" + workout[j] + " : " + level[i]);
            }
        }

        int idx2 = 0;
        for (int i = 0; i < workoutIDs.length; i++) {
            if (workoutIDs[i] == workoutID) {
                idx2 = i;
            }
        }
        // nameWorkOut holds workout.length × level.length names and must reach index 20. With
        // seven workouts and three levels, id 10009 at position 8 gives workout[1] : level[1].
        namework = nameWorkOut.get(idx2);
        // ids below 10007 belong to the 7x4 challenge
        if (workoutID < 10007) {
            namework = "" + workout[0] + " : 7x4";
        }
        return namework;
    }

    /**
     * Three copies of the same seven icons, one per level. They are indexed by the same
     * workoutIDs position as the names, so both lists must keep the same order and length of
     * 21.
     */
    private int getIMGWorkoutFromID(int workoutID) {

        List<Integer> listnameWorkOutIMG = new ArrayList<>();
        listnameWorkOutIMG.clear();
        listnameWorkOutIMG.add(R.drawable.ic_fullbody);
        listnameWorkOutIMG.add(R.drawable.ic_abs);
        listnameWorkOutIMG.add(R.drawable.ic_hip);
        listnameWorkOutIMG.add(R.drawable.ic_arm);
        listnameWorkOutIMG.add(R.drawable.ic_leg);
        listnameWorkOutIMG.add(R.drawable.ic_chest);
        listnameWorkOutIMG.add(R.drawable.ic_back);

        listnameWorkOutIMG.add(R.drawable.ic_fullbody);
        listnameWorkOutIMG.add(R.drawable.ic_abs);
        listnameWorkOutIMG.add(R.drawable.ic_hip);
        listnameWorkOutIMG.add(R.drawable.ic_arm);
        listnameWorkOutIMG.add(R.drawable.ic_leg);
        listnameWorkOutIMG.add(R.drawable.ic_chest);
        listnameWorkOutIMG.add(R.drawable.ic_back);

        listnameWorkOutIMG.add(R.drawable.ic_fullbody);
        listnameWorkOutIMG.add(R.drawable.ic_abs);
        listnameWorkOutIMG.add(R.drawable.ic_hip);
        listnameWorkOutIMG.add(R.drawable.ic_arm);
        listnameWorkOutIMG.add(R.drawable.ic_leg);
        listnameWorkOutIMG.add(R.drawable.ic_chest);
        listnameWorkOutIMG.add(R.drawable.ic_back);


        int[] workoutIDs = {10001, 10007, 10013, 10019, 10025, 20001, 20007, 10003,
                10009, 10015, 10021, 10027, 20003, 20009, 10005, 10011, 10017,
                10023, 10029, 20005, 20011};

        int idx2 = 0;
        for (int i = 0; i < workoutIDs.length; i++) {
            if (workoutIDs[i] == workoutID) {
                idx2 = i;
            }
        }
        // An id missing from the table keeps position 0 and gets the first icon.
        int img = listnameWorkOutIMG.get(idx2);
        return img;
    }

    /**
     * Cover images use the same 21-slot indexing as getIMGWorkoutFromID. Reordering either list or
     * workoutIDs shifts which picture each workout gets.
     */
    private int getIMGSourceWorkoutFromID(int workoutID) {

        List<Integer> listnameWorkOutIMG = new ArrayList<>();
        listnameWorkOutIMG.clear();
        listnameWorkOutIMG.add(R.drawable.full2);
        listnameWorkOutIMG.add(R.drawable.abs4);
        listnameWorkOutIMG.add(R.drawable.butt1);
        listnameWorkOutIMG.add(R.drawable.arm_beginner);
        listnameWorkOutIMG.add(R.drawable.leg3);
        listnameWorkOutIMG.add(R.drawable.chest4);
        listnameWorkOutIMG.add(R.drawable.back1);

        listnameWorkOutIMG.add(R.drawable.full1);
        listnameWorkOutIMG.add(R.drawable.abs5);
        listnameWorkOutIMG.add(R.drawable.butt2);
        listnameWorkOutIMG.add(R.drawable.arm_intermediate);
        listnameWorkOutIMG.add(R.drawable.leg2);
        listnameWorkOutIMG.add(R.drawable.chest2);
        listnameWorkOutIMG.add(R.drawable.back2);

        listnameWorkOutIMG.add(R.drawable.full4);
        listnameWorkOutIMG.add(R.drawable.abs1);
        listnameWorkOutIMG.add(R.drawable.butt3);
        listnameWorkOutIMG.add(R.drawable.arm_advanced);
        listnameWorkOutIMG.add(R.drawable.leg1);
        listnameWorkOutIMG.add(R.drawable.chest3);
        listnameWorkOutIMG.add(R.drawable.full3);


        int[] workoutIDs = {10001, 10007, 10013, 10019, 10025, 20001, 20007, 10003,
                10009, 10015, 10021, 10027, 20003, 20009, 10005, 10011, 10017,
                10023, 10029, 20005, 20011};

        int idx2 = 0;
        for (int i = 0; i < workoutIDs.length; i++) {
            if (workoutIDs[i] == workoutID) {
                idx2 = i;
            }
        }
        int img = listnameWorkOutIMG.get(idx2);
        return img;
    }


    public boolean getDoneDay(String string) {//kiem tra ngay hom do da tap chua
        mDatabase = this.getReadableDatabase();
        Cursor cursor = mDatabase.query("workoutlevel", new String[]{"kcal"},
                "times LIKE ?", new String[]{string}, null, null, null);
        cursor.moveToFirst();
        // The result is true once one workoutlevel row carries this day key; the kcal value it
        // fetches is not inspected.
        boolean empty = cursor.getCount() == 0;
        cursor.close();
        //co ban ghi
        if (!empty) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging is turned off on every open. SQLite then keeps a rollback journal,
        // and the data stays in the single hoa.os file rather than in separate -wal and -shm
        // files.
        db.disableWriteAheadLogging();

    }

    @Override
    public synchronized void close() {

        // Closes the last connection stored by any method before the helper's own close; the next
        // get…Database call then opens a new one.
        if (mDatabase != null) {
            mDatabase.close();
        }
        super.close();
    }

    public void processCopy() {
        // Cek database hoa.os sudah ada atau belum
        boolean dbExist = mContext.getDatabasePath("hoa.os").exists();
        // Only a missing file is copied. An existing file, whatever it holds, is left in place, so
        // a changed asset reaches only devices without the file.
        if (!dbExist) {
            try {
                // Open input stream
                InputStream mInput = mContext.getAssets().open("hoa.os");
                // Open output stream
                String outFileName = mContext.getApplicationInfo().dataDir + "/databases/" + "hoa.os";
                // Membuat folder databases jika belum ada
                File f = new File(mContext.getApplicationInfo().dataDir + "/databases/");
                // mkdir creates just the last folder, which is enough because dataDir itself
                // already exists for an installed app.
                if (!f.exists())
                    f.mkdir();
                OutputStream mOutput = new FileOutputStream(outFileName);
                byte[] mBuffer = new byte[1024];
                int mLength;
                // Copies in 1024-byte chunks until read reports no more bytes, -1 at end of
                // stream.
                while ((mLength = mInput.read(mBuffer)) > 0)
                    mOutput.write(mBuffer, 0, mLength);
                mOutput.flush();
                mOutput.close();
                mInput.close();
            } catch (Exception e) {
            }
        }
    }

    public void deleteMyWorkout(int time) {
        mDatabase = this.getWritableDatabase();
        // Removes every planwork row whose minutes value matches time, the same key
        // updataDataTomyWorkout uses.
        mDatabase.delete("planwork", "minutes LIKE ?", new String[]{"" + time});
    }

    public List<Integer> divideTypeofWordOut() {
        List<Integer> listIDType = new ArrayList<>();

        List<Integer> listID = getLisIntegerStartEnd();
        // Counts this week's logged sessions in seven groups of three ids and returns the counts
        // in this fixed order. For a week holding 10001, 10003 and 10009, the result starts 2, 1
        // and the rest are 0.
        int count1 = countIds(listID, 10001, 10003, 10005);
        int count2 = countIds(listID, 10007, 10009, 10011);
        int count3 = countIds(listID, 10013, 10015, 10017);
        int count4 = countIds(listID, 10019, 10021, 10023);
        int count5 = countIds(listID, 10025, 10027, 10029);
        int count6 = countIds(listID, 20001, 20003, 20005);
        int count7 = countIds(listID, 20007, 20009, 20011);
        listIDType.add(count1);
        listIDType.add(count2);
        listIDType.add(count3);
        listIDType.add(count4);
        listIDType.add(count5);
        listIDType.add(count6);
        listIDType.add(count7);
        return listIDType;
    }

    private int countIds(List<Integer> listID, int id1, int id2, int id3) {
        int count = 0;
        // Each entry adds at most one, because the three ids passed are distinct. Integer entries
        // are unboxed for the == test, so values compare numerically.
        for (int j = 0; j < listID.size(); j++) {
            if (listID.get(j) == id1) {
                count = count + 1;
            }
            if (listID.get(j) == id2) {
                count = count + 1;
            }
            if (listID.get(j) == id3) {
                count = count + 1;
            }

        }
        return count;

    }

    private List<Integer> getLisIntegerStartEnd() {
        // FIRST_DAY_WEEK 0, the default, walks Sunday to Saturday of the current week. Any other
        // value sets a Monday start and steps DAY_OF_WEEK from 2 upward. The list gets the
        // workouts value of every session on those days, duplicates kept.
        int first_week_day = mContext.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE).getInt("FIRST_DAY_WEEK", 0);
        mDatabase = this.getReadableDatabase();
        List<Integer> listID = new ArrayList<>();
        if (first_week_day == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            for (int i = 1; i < 8; i++) {
                calendar.set(Calendar.DAY_OF_WEEK, i);
                String times = new RecordHelper().getStringFromCalendar(calendar);
                Cursor cursor = mDatabase.query("workoutlevel", new String[]{"workouts"}, "times LIKE ?",
                        new String[]{times}, null, null, null);
                while (cursor.moveToNext()) {
                    int workout = cursor.getInt(0);
                    listID.add(workout);
                }
                cursor.close();
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            for (int i = 2; i < 9; i++) {
                calendar.set(Calendar.DAY_OF_WEEK, i);
                String times = new RecordHelper().getStringFromCalendar(calendar);
                Cursor cursor = mDatabase.query("workoutlevel", new String[]{"workouts"}, "times LIKE ?",
                        new String[]{times}, null, null, null);
                while (cursor.moveToNext()) {
                    int workout = cursor.getInt(0);
                    listID.add(workout);
                }
                cursor.close();
            }
        }
        return listID;
    }

    public List<WorkOutDoneItem> getListWorkoutWithLongStartEnd(long start, long end) {
        mDatabase = this.getReadableDatabase();
        List<WorkOutDoneItem> workOutDoneItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(end);
        long diff = calendar2.getTimeInMillis() - start;
        // The gap is truncated to whole hours, then (hours + 1) / 24 is integer division, so
        // Math.round receives an int; adding one includes the start day. A 48-hour gap gives 49 /
        // 24 = 2, so 3 days, and equal start and end give 1 / 24 = 0, so 1 day.
        int numDays = (int) TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
        int days = Math.round((numDays + 1) / 24) + 1;
        for (int i = 0; i < days; i++) {
            String isDDMMYYYY = mContext.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE).
                    getString("isDDMMYYYY", "dd/MM/yyyy");
            String times = new RecordHelper().getStringFromCalendar(calendar);
            String afterDate = new RecordHelper().getDateFromString(times, isDDMMYYYY);
            Cursor cursor1 = mDatabase.query("workoutlevel", null, "times LIKE ?",
                    new String[]{times}, null, null, null);
            while (cursor1.moveToNext()) {
                long id1 = cursor1.getLong(0);
                double kcal1 = cursor1.getDouble(1);
                long time1 = cursor1.getLong(2);
                int workout1 = cursor1.getInt(3);
                String namwWorkout = getNameWorkoutFromID(workout1);
                int img = getIMGWorkoutFromID(workout1);
                WorkOutDoneItem item = new WorkOutDoneItem(id1, kcal1, time1, workout1, img, namwWorkout, afterDate);
                workOutDoneItems.add(item);
            }
            cursor1.close();
            // Each pass moves one calendar day forward from start. The time of day of start is
            // kept, and only the date changes.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return workOutDoneItems;
    }
}
