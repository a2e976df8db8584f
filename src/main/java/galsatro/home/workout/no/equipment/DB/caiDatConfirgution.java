/*
 * Applies the language code saved under lang_code in the SHAREPRE preferences to the context's
 * resource configuration. English is used when no code is saved.
 */
package galsatro.home.workout.no.equipment.DB;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class caiDatConfirgution {
    private Context context;

    public caiDatConfirgution(Context context) {
        this.context = context;
    }

    public void okSetting(){

        SharedPreferences sharedPreferences = context.getSharedPreferences("SHAREPRE", Context.MODE_PRIVATE);
        String lang_code = sharedPreferences.getString("lang_code", "en");

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        // setLocale needs Android 4.2+, older versions set the locale field directly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The code is lower-cased before it builds the Locale, so a stored "EN" becomes "en".
            config.setLocale(new Locale(lang_code.toLowerCase()));
        } else {
            config.locale = new Locale(lang_code.toLowerCase());
        }
        // Only text loaded after this call is in the new language. Views that were already
        // inflated keep the strings they got earlier.
        resources.updateConfiguration(config, metrics);
    }

}
