/*
 * Runs the screen that sells a one-time pro upgrade through Google Play Billing and switches
 * between a buy panel and a premium panel. onCreate connects the billing client. When setup
 * succeeds, owned purchases are checked first: either the premium panel is shown and a flag
 * stored, or the product "pro_galsatro" is queried and its title, price and buy button are filled
 * in. A tap on buy launches the billing flow, and the result returns through onPurchasesUpdated.
 * On a completed purchase it writes isOnSSSS and custom_day to the "guid" preferences and restarts
 * at SpashActivity. A failed setup shows a dialog when a Wi-Fi or cellular network exists, and a
 * toast otherwise.
 */
package galsatro.home.workout.no.equipment.About_Pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.main.SpashActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * linVip is the buy panel and txtPremium the premium panel; each place that changes them makes
     * one visible and the other gone.
     */
    private LinearLayout linVip;
    private LinearLayout txtPremium;
    private TextView txtBuy;
    //Android billing
    BillingClient billingClient;
    private TextView txtName;
    private TextView txtPrice;


    ConsumeResponseListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);

        new caiDatConfirgution(ProActivity.this).okSetting();

        // setupBillingClient only starts the connection; its callbacks use the views that init()
        // assigns right after.
        setupBillingClient();

        init();

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Plays the enter and exit animations in place of the default transition when
                // leaving.
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });



    }



    private void reactivie() {
        findViewById(R.id.txtReactive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences guid = getSharedPreferences("guid",MODE_PRIVATE);
                SharedPreferences.Editor editor = guid.edit();
                editor.putBoolean("guid",true);
                editor.commit();
                recreate();
                Intent intent = new Intent(ProActivity.this, SpashActivity.class);
                startActivity(intent);
                finish();


            }
        });
    }

    private void init() {
        linVip = findViewById(R.id.Linvip);
        txtPremium = findViewById(R.id.txtPremium);
        txtBuy = findViewById(R.id.txtSubscribe);
        txtName = findViewById(R.id.txtName);
        txtPrice = findViewById(R.id.txtPrice);
    }

    /**
     * Does nothing if the client is not ready. Otherwise it asks Play for the details of the
     * single in-app product "pro_galsatro" and, only on an OK response, hands the list to
     * loadproductoRCV.
     */
    private void tienhanhQuery() {
        if (billingClient.isReady()) {
            final List<String> skuList = new ArrayList<>();
            skuList.add("pro_galsatro");

            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // Process the result.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                        loadproductoRCV(skuDetailsList);

                }
            });
        }
    }

    /**
     * Expects at least one entry, since only one SKU was requested; an empty list would make
     * get(0) throw IndexOutOfBoundsException.
     */
    private void loadproductoRCV(final List<SkuDetails> skuDetailsList) {

        final SkuDetails skuDetails = skuDetailsList.get(0);

        txtPrice.setText(skuDetails.getPrice());
        txtName.setText(skuDetails.getTitle());

        // The buy button has no listener until this point, that is, until the SKU query succeeds;
        // skuDetails is captured for the tap.
        txtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBilingFlowParams(skuDetails);
            }
        });

    }

    /**
     * Only the launch result is checked here; whether the user actually paid arrives later in
     * onPurchasesUpdated. OK and unlisted codes show no toast.
     */
    private void loadBilingFlowParams(SkuDetails skuDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)  //retrieve a value for "skuDetails" by calling querySkuDetailsAsync()

                .build();
        int responseCode = billingClient.launchBillingFlow(ProActivity.this, billingFlowParams)
                .getResponseCode();
        // Handle the result.
        switch (responseCode)
        {
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                Toast.makeText(this, "BILLING_UNAVAILABLE", Toast.LENGTH_SHORT).show();
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Toast.makeText(this, "DEVELOPER_ERROR", Toast.LENGTH_SHORT).show();
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                Toast.makeText(this, "FEATURE_NOT_SUPPORTED", Toast.LENGTH_SHORT).show();
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Toast.makeText(this, "ITEM_ALREADY_OWNED", Toast.LENGTH_SHORT).show();
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                Toast.makeText(this, "ITEM_UNAVAILABLE", Toast.LENGTH_SHORT).show();
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                Toast.makeText(this, "SERVICE_DISCONNECTED", Toast.LENGTH_SHORT).show();
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                Toast.makeText(this, "SERVICE_TIMEOUT", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void setupBillingClient() {
        listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    linVip.setVisibility(View.GONE);
                    txtPremium.setVisibility(View.VISIBLE);
                }
            }
        };
        billingClient = BillingClientSetUp.getInstance(this, this);
        // On a successful setup, the owned purchases decide which panel shows; on any other
        // response no product query runs, and the buy button keeps no listener.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Only INAPP purchases are checked, the same product type that tienhanhQuery
                    // requests.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> purchases = purchasesResult.getPurchasesList();
                    // Any purchase in the PURCHASED state unlocks premium; a pending one does not,
                    // so the buy panel stays.
                    if (hasPurchasedItem(purchases))
                    {

                        Log.d("HEHE",""+purchases.size());
                        linVip.setVisibility(View.GONE);
                        txtPremium.setVisibility(View.VISIBLE);

                        // Stores isOnSSSS in the "guid" preferences synchronously with commit();
                        // unlike the purchase path, this path does not set custom_day.
                        SharedPreferences guid = getSharedPreferences("guid",MODE_PRIVATE);
                        SharedPreferences.Editor editor = guid.edit();
                        editor.putBoolean("isOnSSSS",true);
                        editor.commit();

                    }
                    else {
                        // Starts the product query; until it answers, the buy panel shows without
                        // a name, a price or a click handler.
                        tienhanhQuery();
                        linVip.setVisibility(View.VISIBLE);
                        txtPremium.setVisibility(View.GONE);
                    }

                } else {
                    // Separates a Play connection problem, shown as a dialog when a network is up,
                    // from having no usable network, shown as a toast.
                    if(isNetworkAvailable())
                    {
                        new AlertDialog.Builder(ProActivity.this)
                                .setTitle(R.string.error)
                                .setMessage(R.string.message_conect_ggplay)
                                .setPositiveButton(getString(R.string.ok),null)
                                .show();
                    }
                    else
                        Toast.makeText(ProActivity.this, getString(R.string.no_internet_conection), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Marks premium in the "guid" preferences and stores the current time under custom_day, then
     * restarts the app flow at SpashActivity and closes this screen.
     */
    private void buysuccessfull() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(c.getTimeInMillis());

        SharedPreferences guid = getSharedPreferences("guid",MODE_PRIVATE);
        SharedPreferences.Editor editor = guid.edit();

        editor.putBoolean("isOnSSSS",true);
        // custom_day is the purchase moment in epoch milliseconds, taken from the device clock.
        editor.putLong("custom_day",c.getTimeInMillis());

        editor.commit();

        linVip.setVisibility(View.GONE);
        txtPremium.setVisibility(View.VISIBLE);

        recreate();
        Intent s = new Intent(this,SpashActivity.class);
        startActivity(s);
        finish();
    }

    /**
     * Writes the same isOnSSSS and custom_day keys that buysuccessfull writes again, with a fresh
     * timestamp, before it moves on to SpashActivity.
     */
    private void handleItenAlreadyPurchase(@Nullable List<Purchase> purchases) {
        SharedPreferences guid = getSharedPreferences("guid",MODE_PRIVATE);
        SharedPreferences.Editor editor = guid.edit();
        editor.putBoolean("isOnSSSS",true);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(c.getTimeInMillis());
        editor.putLong("custom_day",c.getTimeInMillis());

        editor.commit();


        buysuccessfull();

        linVip.setVisibility(View.GONE);
        txtPremium.setVisibility(View.VISIBLE);
    }

    /**
     * Play Billing callback for purchases started by launchBillingFlow. Premium is granted only
     * when the response is OK, the list is non-null and at least one entry is PURCHASED; an OK
     * result with only pending purchases does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, @Nullable List<Purchase> purchases) {
        if (responseCode.getResponseCode()==BillingClient.BillingResponseCode.OK
                && purchases !=null)
        {
            if (hasPurchasedItem(purchases))
                handleItenAlreadyPurchase(purchases);
        }
        else if (responseCode.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED)
        {
            Toast.makeText(this, getString(R.string.cancel), Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Any other code shows the error string followed by the numeric code; for example, OK
            // with a null list lands here and shows 0.
            Toast.makeText(this, getString(R.string.error)+": "+responseCode.getResponseCode(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null or empty input gives false; a list holding one PENDING and one PURCHASED purchase
     * returns true at the second entry.
     */
    private boolean hasPurchasedItem(@Nullable List<Purchase> purchases) {
        if (purchases == null)
            return false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                return true;
        }
        return false;
    }

    /**
     * Used only to choose between the setup-failure dialog and the no-internet toast.
     */
    private boolean isNetworkAvailable() {


        // From API 23, getActiveNetwork() is available, so the capabilities of the active network
        // are inspected; earlier versions fall back to NetworkInfo.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }

            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    if (networkCapabilities == null) {
                        return false;
                    }

            // Only Wi-Fi and cellular count, so an active network that uses only another
            // transport, such as Ethernet, falls through to false.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true;
            }
        } else {

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {

                // No active network gives false before isConnected() is read.
                if (connectivityManager.getActiveNetworkInfo() == null) {
                    return false;
                }
                return connectivityManager.getActiveNetworkInfo().isConnected();
            }
        }

        return false;
    }
}
