/*
 * Keeps one shared interstitial ad for the app, loaded in init and loaded again after each close.
 * showInterstitialAd shows the ad at most once per TIME_DISTANCE. In every other case it calls the
 * caller's listener at once, so callers continue from onAdClosed either way. Before init,
 * canShowInterstitialAd is false and the listener is called directly. The "isOnSSSS" flag in the
 * "guid" preferences decides which unit id init sets.
 */
package galsatro.home.workout.no.equipment.Ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class InterstitialUtils {


    /**
     * Created on the first getInstance call and reused after that.
     */
    private static InterstitialUtils shareInstance;
    private InterstitialAd interstitialAd;
    private String INTERSTITIAL_AD_UNIT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdCloseListener adCloseListener;
    /**
     * Minimum gap between shown ads: 60 * 1 * 1000 = 60000 ms.
     */
    private static long TIME_DISTANCE = 60 * 1 * 1000;
    /**
     * Allows one retry after a failed load. Each show resets it, so every show cycle gets one
     * retry.
     */
    private boolean isReaload = false;
    /**
     * Starts at 0, so the first call passes the time gate because the current time is far more
     * than 60000 ms.
     */
    private long lastTimeShow = 0;

    public static InterstitialUtils getInstance() {
        if (shareInstance == null) {
            shareInstance = new InterstitialUtils();
        }
        return shareInstance;
    }

    public void init(Context context) {
        MobileAds.initialize(context);
        interstitialAd = new InterstitialAd(context);

        SharedPreferences spref = context.getSharedPreferences("guid", Context.MODE_PRIVATE);
        if (spref.getBoolean("isOnSSSS", false)) {
            interstitialAd.setAdUnitId("null");
        } else {
            interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT);
        }


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The caller's listener runs first. Then the next ad is requested so one is ready
                // for the following show.
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                }
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Only the first failure since the last show triggers a retry, which stops
                // failures from reloading without end.
                if (isReaload == false) {
                    isReaload = true;
                    loadInterstitialAd();
                }
            }
        });
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        if (interstitialAd == null) {
            return;
        }
        // Skips the request while a load is in flight or an ad is already waiting, so repeated
        // calls never start duplicate loads.
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: lastTimeShow 100000 and now 150000 give 50000 < 60000, so the listener runs at
        // once with no ad.
        if (currentTime - lastTimeShow >= TIME_DISTANCE) {
            if (canShowInterstitialAd()) {
                isReaload = false;
                this.adCloseListener = adCloseListener;
                interstitialAd.show();
                // The time is taken after show(), so the one-minute gap counts from this show.
                lastTimeShow = Calendar.getInstance().getTimeInMillis();
            } else {
                // No ad is ready, so one is requested for next time and the caller goes on
                // immediately.
                loadInterstitialAd();
                adCloseListener.onAdClosed();
            }
        } else {
            adCloseListener.onAdClosed();
        }
    }

    private boolean canShowInterstitialAd() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public interface AdCloseListener {
        void onAdClosed();
    }
}
