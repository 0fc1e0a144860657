// Stand-in for the Unity Ads SDK's UnityAds (ad services are not rebuilt here). No network:
// initialize keeps its listener and makes the game's placements ready; show names the placement
// shown and tells the listener it started. A test plays the network's and the user's part (ready,
// finished, skipped) through the kept listener.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { }

    public static IUnityAdsListener listener;
    public static String shown;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
    }

    public static boolean isReady(String placementId) {
        return listener != null && !placementId.isEmpty();
    }

    public static void show(Activity activity, String placementId) {
        if (listener != null) {
            shown = placementId;
            listener.onUnityAdsStart(placementId);
        }
    }
}
