// Stand-in for the AdMob SDK's InterstitialAd (ad services are not rebuilt here). No network: a load
// is answered at once as on success, or fails with code 1 for an empty ad unit id. The listener and
// the newest ad are kept where a test can play the user's part (a click is onAdLeftApplication).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static InterstitialAd last;
    public AdListener listener;
    public boolean shown;
    private boolean loaded;
    private String adUnitId = "";

    public InterstitialAd(Context context) {
        last = this;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(1);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown = true;
    }
}
