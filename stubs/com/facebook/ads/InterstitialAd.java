/*
 * Plain stand-in for Facebook Audience Network's interstitial (an ad service, not rebuilt here): a
 * load reports loaded on the main looper, and show writes one log line naming the placement.
 * Nothing is fetched.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        Log.i("FacebookAds", "interstitial shown: " + placementId);
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
