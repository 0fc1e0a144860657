// Stand-in for the Facebook Audience Network SDK's InterstitialAd (ad services are not rebuilt
// here). No network: a load is answered at once as on success, or with onError for an empty
// placement id; destroy unloads the ad. The listener and the newest ad are kept where a test can
// play the user's part (a click is onAdClicked).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public static InterstitialAd last;
    public InterstitialAdListener listener;
    public boolean shown;
    private boolean loaded;
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
        last = this;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, new AdError("No placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        shown = true;
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
