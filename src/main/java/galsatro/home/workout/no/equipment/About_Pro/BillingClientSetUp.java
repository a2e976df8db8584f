package galsatro.home.workout.no.equipment.About_Pro;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Builds a new client per call, so a recreated ProActivity gets its own listener bound.
 */
public class BillingClientSetUp {
    public static BillingClient getInstance(Context context, PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }
}
