// Stand-in for Google Mobile Ads' load error, which this build cannot use: no ad is ever served.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
