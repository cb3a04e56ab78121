/*
 * Stand-in for the ad service's full-screen ad, which no registry here serves. It reaches no ad
 * server: loadAd only logs the request, so no ad is ever loaded and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "ad requested for " + adUnitId + "; the stand-in loads none");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
