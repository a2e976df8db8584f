// Stand-in for Google Mobile Ads' entry point, which this build cannot use: no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
