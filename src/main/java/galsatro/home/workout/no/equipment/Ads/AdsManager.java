/*
 * Loads a banner ad into the given AdView unless the boolean "isOnSSSS" in the "guid" preferences
 * is true, in which case the banner is hidden. Only the load callback makes the banner visible, so
 * a failed load leaves its visibility as it was.
 */
package galsatro.home.workout.no.equipment.Ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsManager {

    public void loadAdsBanner(Context context, final AdView avBanner) {
        SharedPreferences spref = context.getSharedPreferences("guid", Context.MODE_PRIVATE);
        if (!spref.getBoolean("isOnSSSS", false)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            avBanner.loadAd(adRequest);
            avBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    avBanner.setVisibility(View.VISIBLE);
                }
            });
        } else {
            avBanner.setVisibility(View.GONE);
        }
    }

}
