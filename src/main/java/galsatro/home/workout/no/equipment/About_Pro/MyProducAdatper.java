/*
 * Shows one row per SkuDetails entry, with its title and price, and starts a Google Play purchase
 * when a row's subscribe view is tapped. The caller supplies the hosting activity, the product
 * list and a BillingClient, and the adapter shares all three across every row. Each bind installs
 * an IRecyclerViewOnclick on the holder. The holder forwards taps on its subscribe view with the
 * current adapter position, and that callback launches the billing flow for the entry at that
 * position. Only the immediate launch result is handled here, as a toast. The purchase outcome
 * goes to the client's PurchasesUpdatedListener.
 */
package galsatro.home.workout.no.equipment.About_Pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import galsatro.home.workout.no.equipment.R;

import java.util.ArrayList;
import java.util.List;

public class MyProducAdatper extends  RecyclerView.Adapter<MyProducAdatper.MyViewHolder>
{
    /**
     * Used as the inflater context, as the toast context and as the activity the billing flow is
     * launched from.
     */
    AppCompatActivity appCompatActivity;
    BillingClient billingClient;
    /**
     * Held by reference, not copied. Row count and click lookups both read it, so a caller that
     * changes it must notify the adapter.
     */
    List<SkuDetails> skuDetailsList;


    public MyProducAdatper(AppCompatActivity appCompatActivity,List<SkuDetails> skuDetailsList, BillingClient billingClient) {
        this.appCompatActivity = appCompatActivity;
        this.skuDetailsList = skuDetailsList;
        this.billingClient = billingClient;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's root parameters apply.
        View v = LayoutInflater.from(appCompatActivity.getBaseContext()).inflate(R.layout.myproduct_layout,parent,false );
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.txtName.setText(skuDetailsList.get(position).getTitle());
            holder.txtPrice.setText(skuDetailsList.get(position).getPrice());

        // A fresh callback replaces the one from the holder's previous binding, so a recycled row
        // never buys the item it showed before.
        holder.setLisenter(new IRecyclerViewOnclick() {
            @Override
            public void onClick(View view, int pos) {

                    // Uses pos, the position at tap time, rather than the bound position, so the
                    // SKU matches the row even if items moved after binding.
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(pos))  //retrieve a value for "skuDetails" by calling querySkuDetailsAsync()

                            .build();
                    // launchBillingFlow only reports whether the purchase screen could be opened;
                    // OK, and any code not listed below, shows nothing here.
                    int responseCode = billingClient.launchBillingFlow(appCompatActivity, billingFlowParams)
                            .getResponseCode();
                    // Handle the result.
                    switch (responseCode) {
                        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            Toast.makeText(appCompatActivity, "BILLING_UNAVAILABLE", Toast.LENGTH_SHORT).show();
                            break;
                        case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                            Toast.makeText(appCompatActivity, "DEVELOPER_ERROR", Toast.LENGTH_SHORT).show();
                            break;
                        case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                            Toast.makeText(appCompatActivity, "FEATURE_NOT_SUPPORTED", Toast.LENGTH_SHORT).show();
                            break;
                        case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                            Toast.makeText(appCompatActivity, "ITEM_ALREADY_OWNED", Toast.LENGTH_SHORT).show();
                            break;
                        case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                            Toast.makeText(appCompatActivity, "ITEM_UNAVAILABLE", Toast.LENGTH_SHORT).show();
                            break;
                        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            Toast.makeText(appCompatActivity, "SERVICE_DISCONNECTED", Toast.LENGTH_SHORT).show();
                            break;
                        case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                            Toast.makeText(appCompatActivity, "SERVICE_TIMEOUT", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
        });
    }

    @Override
    public int getItemCount() {
        // Zero products gives zero rows.
        return skuDetailsList.size() ;
    }

    /**
     * Holds the name and price views of one row; the subscribe view is the row's own click target
     * and forwards to the installed callback.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {


        private TextView txtName, txtPrice;
        private TextView txtSubscribe;
        IRecyclerViewOnclick lisenter;
        public void setLisenter(IRecyclerViewOnclick lisenter) {
            this.lisenter = lisenter;
        }


        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtSubscribe = itemView.findViewById(R.id.txtSubscribe);
            txtSubscribe.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // onBindViewHolder sets the callback before the row is shown, so it is non-null here;
            // getAdapterPosition gives the position at the moment of the tap.
            lisenter.onClick(v,getAdapterPosition());
        }
    }

    // Orders the SKUs by subscription length: 1 month, 3 months, 6 months, 1 year
    private List<SkuDetails> sortSKU(List<SkuDetails> lst)
    {
        List<SkuDetails> result = new ArrayList<>();

        for (int i = 0;i<lst.size();++i)
        {
            SkuDetails skuDetails = lst.get(i);
            if ((skuDetails.getSku().equals("expense_1_month")))
                result.add(skuDetails);
        }

        for (int i = 0;i<lst.size();++i)
        {
            SkuDetails skuDetails = lst.get(i);
            if ((skuDetails.getSku().equals("expense_3_month")))
                result.add(skuDetails);
        }

        for (int i = 0;i<lst.size();++i)
        {
            SkuDetails skuDetails = lst.get(i);
            if ((skuDetails.getSku().equals("expense_6_month")))
                result.add(skuDetails);
        }

        for (int i = 0;i<lst.size();++i)
        {
            SkuDetails skuDetails = lst.get(i);
            if ((skuDetails.getSku().equals("expense_1_year")))
                result.add(skuDetails);
        }

        return result;
    }
}
