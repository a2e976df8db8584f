/*
 * Keeps weight, height and their two unit flags in memory and saves each change at once to the
 * "SHAREPRE" preferences under wUnit, hUnit, w and h. getInstance hands out one shared instance.
 * init must be called on that instance before any setter, because the setters write through the
 * preferences object that init opens.
 */
package galsatro.home.workout.no.equipment.DB;

import android.content.Context;
import android.content.SharedPreferences;

public class BMIHelper {
    private static BMIHelper shareInstance = null;
    private Context context;
    private boolean isKG, isCM;
    private float KG, CM;
    private SharedPreferences sharedPreferences;

    public static BMIHelper getInstance() {
        if (shareInstance == null) {
            shareInstance = new BMIHelper();
        }
        return shareInstance;
    }

    public void init(Context context, boolean isKG, boolean isCM, float KG, float CM) {
        this.context = context;
        this.isKG = isKG;
        this.isCM = isCM;
        this.KG = KG;
        this.CM = CM;

        // This is the same preference file that DBHelper reads for language, levels, date format
        // and first weekday, so both classes share one store.
        sharedPreferences = context.getSharedPreferences("SHAREPRE", context.MODE_PRIVATE);
    }

    public void setisKG(boolean isKG) {
        this.isKG = isKG;
        SharedPreferences.Editor edtisKG = sharedPreferences.edit();
        edtisKG.putBoolean("wUnit", this.isKG);
        // commit writes synchronously, so the value is stored before the setter returns. The other
        // three setters follow the same pattern.
        edtisKG.commit();
    }

    public void setISCM(boolean isCM) {
        this.isCM = isCM;
        SharedPreferences.Editor edtisCM = sharedPreferences.edit();
        edtisCM.putBoolean("hUnit", this.isCM);
        edtisCM.commit();
    }

    public void setWeight(float weight) {
        KG = weight;
        SharedPreferences.Editor editWeight = sharedPreferences.edit();
        editWeight.putFloat("w", KG);
        editWeight.commit();
    }

    public void setHeight(float height) {
        CM = height;
        SharedPreferences.Editor editHeight = sharedPreferences.edit();
        editHeight.putFloat("h", CM);
        editHeight.commit();
    }

    public void getLBfromKG() {

    }
}
