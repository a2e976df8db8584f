/*
 * Robolectric tests for the Pro purchase screen, ad loading and the language choice, all driven
 * from a MainActivity started after the splash. Each test reads the flag isOnSSSS in the "guid"
 * preferences to tell whether Pro is on. A purchase reported through onPurchasesUpdated must set
 * it and restart the app at SpashActivity, while having no store or cancelling must leave it
 * false. An ad request is detected by whether AdView.loadAd left a message on the main looper. The
 * language test checks the stored code, then opens a workout plan to see its list fill.
 */
package galsatro.home.workout.no.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.PicassoProvider;

import galsatro.home.workout.no.equipment.About_Pro.ProActivity;
import galsatro.home.workout.no.equipment.Ads.AdsManager;
import galsatro.home.workout.no.equipment.Ads.InterstitialUtils;
import galsatro.home.workout.no.equipment.ShowWorkout.ShowWorkoutActivity;
import galsatro.home.workout.no.equipment.main.MainActivity;
import galsatro.home.workout.no.equipment.main.SpashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Pro, language and ads. */
@RunWith(RobolectricTestRunner.class)
public class ProAdsLanguageTest {
    /**
     * Robolectric's application context, shared with the activities built here, so preferences
     * read through it are the ones those activities wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void start() {
        // The splash must run first, because it copies the hoa.os database (see StartTest) that
        // MainActivity reads.
        Robolectric.buildActivity(SpashActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private SharedPreferences guid() {
        return context.getSharedPreferences("guid", Context.MODE_PRIVATE);
    }

    private ProActivity openPro() {
        // The menu click only records the start intent, so the helper checks its target and builds
        // ProActivity from it.
        shadowOf(main).clickMenuItem(R.id.menu_pro);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProActivity.class.getName(), intent.getComponent().getClassName());
        ProActivity pro = Robolectric.buildActivity(ProActivity.class, intent).setup().get();
        // Runs callbacks posted during setup, so the dialog or toast that callers check is already
        // present.
        shadowOf(Looper.getMainLooper()).idle();
        return pro;
    }

    @Test
    public void proIsUnpaidWithoutAStore() {
        ProActivity pro = openPro();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no store to connect to, either a showing alert dialog or a toast counts as the
        // notice. The buy area Linvip must stay visible and the premium label hidden.
        assertTrue(dialog != null && dialog.isShowing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.VISIBLE, pro.findViewById(R.id.Linvip).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.txtPremium).getVisibility());
        assertFalse(guid().getBoolean("isOnSSSS", false));
    }

    @Test
    public void reportedPurchaseTurnsAdsOffAndRestarts() throws Exception {
        ProActivity pro = openPro();
        // A purchase of product pro_galsatro built from its JSON form and a signature string.
        Purchase purchase = new Purchase("{\"productId\":\"pro_galsatro\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "s");
        pro.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        assertTrue(guid().getBoolean("isOnSSSS", false));
        assertEquals(SpashActivity.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pro.isFinishing());

        AdView banner = new AdView(context);
        // Drains whatever the new banner posted, so the isIdle check after loadAdsBanner sees only
        // what that call queued. AdView.loadAd always posts its failure report, so an idle looper
        // means no request was made.
        shadowOf(Looper.getMainLooper()).idle();
        new AdsManager().loadAdsBanner(context, banner);
        assertTrue("no ad request with pro", shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void cancelledPurchaseStaysUnpaid() {
        ProActivity pro = openPro();
        // A cancel arrives with a null purchase list; only the cancel toast is expected, with no
        // change to the flag.
        pro.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        assertEquals(context.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(guid().getBoolean("isOnSSSS", false));
    }

    @Test
    public void bannerIsRequestedAndInterstitialGateGoesOnWithoutPro() {
        AdView banner = new AdView(context);
        shadowOf(Looper.getMainLooper()).idle();
        new AdsManager().loadAdsBanner(context, banner);
        // Without Pro, loadAdsBanner must reach AdView.loadAd, whose posted failure report leaves
        // the looper busy.
        assertFalse("an ad request is made", shadowOf(Looper.getMainLooper()).isIdle());

        boolean[] closed = {false};
        // The callback must have run before showInterstitialAd returns. InterstitialAd.isLoaded
        // always returns false, so no ad is shown first.
        InterstitialUtils.getInstance().showInterstitialAd(() -> closed[0] = true);
        assertTrue(closed[0]);
    }

    @Test
    public void chosenLanguageIsStoredAndPlansShowInIt() {
        shadowOf(main).clickMenuItem(R.id.menu_language);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The item at index 10 of the language list is expected to store the code "de" under
        // lang_code in SHAREPRE.
        shadowOf(dialog).clickOnItem(10);
        assertEquals("de", context.getSharedPreferences("SHAREPRE", 0).getString("lang_code", "en"));

        // Picasso.get() takes its context from PicassoProvider, which Robolectric does not create
        // unless asked, so this call must come before the activity that loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(context, ShowWorkoutActivity.class).putExtra("IDSEND", 10007).putExtra("DAY_SEND", 3);
        ShowWorkoutActivity show = Robolectric.buildActivity(ShowWorkoutActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = show.findViewById(R.id.recyclerViewR1);
        assertNotNull(list);
        // The list fills only if the plan's exercises load while German is the stored language.
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
