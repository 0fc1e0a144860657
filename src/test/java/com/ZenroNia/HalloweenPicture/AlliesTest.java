/*
 * Tests the static ad helper allies against a scholastic activity rebuilt before each test. A test
 * picks the network with anunay, loads a kept ad with soman or a direct one with nikon, asks
 * shirley whether it is ready and shows it with rivals. havana and keynote read per-name counts
 * that rise on a show and on a click. allies keeps its ad in static state such as jagath, so each
 * test reads that state right after the call that set it.
 */
package com.ZenroNia.HalloweenPicture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlliesTest {
    private scholastic a;

    @Before
    public void setUp() {
        // UnityAds keeps its listener and last placement in static fields that outlive a test, so
        // both are cleared first.
        UnityAds.listener = null;
        UnityAds.shown = null;
        a = Robolectric.buildActivity(scholastic.class).setup().get();
    }

    @Test
    public void preloadedAdIsCheckedAndShownLaterOnEachNetwork() {
        // A second activity: the preloaded ad is expected to answer only for a, so shirley is
        // false and rivals shows nothing for other.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        allies.anunay("admob");
        allies.sang(a);
        // Right after sang nothing is loaded yet, so shirley reports no ad ready.
        assertFalse(allies.shirley(a));
        allies.soman("unit-1", a, "later");
        assertTrue(allies.shirley(a));
        assertFalse(allies.shirley(other));
        allies.rivals(other, 0, "later");
        assertFalse(allies.jagath.shown);
        assertEquals(0, allies.havana(a, "later"));
        allies.rivals(a, 0, "later");
        assertTrue(allies.jagath.shown);
        assertEquals(1, allies.havana(a, "later"));

        allies.anunay("facebook");
        allies.soman("fb-1", a, "later");
        assertTrue(allies.shirley(a));
        allies.rivals(a, 0, "later");
        assertTrue(com.facebook.ads.InterstitialAd.last.shown);

        allies.anunay("unity");
        assertFalse(allies.shirley(a));
        // The Unity id is split at its one '#' into game id "game" and placement "later", the name
        // UnityAds.shown reports below.
        allies.soman("game#later", a, "later");
        assertTrue(allies.shirley(a));
        allies.rivals(a, 0, "later");
        assertEquals("later", UnityAds.shown);

        // A nonzero value in place of 0 starts invite for a result instead of showing the ad at
        // once.
        allies.rivals(a, 40, "later");
        assertEquals(invite.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void clicksAreCountedForTheAdNameAndThong() {
        // With "thong" set to "all", each click is counted both under the ad's name and under
        // "all".
        a.getSharedPreferences("prohibited", Context.MODE_PRIVATE).edit().putString("thong", "all").commit();
        allies.anunay("admob");
        allies.soman("unit-1", a, "pre");
        allies.jagath.listener.onAdLeftApplication();
        assertEquals(1, allies.keynote(a, "pre"));
        assertEquals(1, allies.keynote(a, "all"));

        allies.anunay("facebook");
        allies.soman("fb-1", a, "pre");
        com.facebook.ads.InterstitialAd.last.listener.onAdClicked(com.facebook.ads.InterstitialAd.last);
        assertEquals(2, allies.keynote(a, "pre"));

        allies.anunay("unity");
        allies.soman("game#pre", a, "pre");
        // These three finish events raise the count from 2 to 4, so only two of the three states
        // count as a click.
        UnityAds.listener.onUnityAdsFinish("pre", UnityAds.FinishState.COMPLETED);
        UnityAds.listener.onUnityAdsFinish("pre", UnityAds.FinishState.SKIPPED);
        UnityAds.listener.onUnityAdsFinish("pre", UnityAds.FinishState.ERROR);
        assertEquals(4, allies.keynote(a, "pre"));
        assertEquals(4, allies.keynote(a, "all"));

        // An ad made by nikon under "now" counts its click there and leaves "pre" at 4.
        allies.anunay("admob");
        allies.nikon("unit-2", a, 0L, "now");
        InterstitialAd.last.listener.onAdLeftApplication();
        assertEquals(1, allies.keynote(a, "now"));
        assertEquals(4, allies.keynote(a, "pre"));
    }

    @Test
    public void phillyIsDueEveryIntervalAfterTheDisplayCountUntilTheClickLimit() {
        // Display count 2, interval 3, limit 5: calls one and two are skipped, then every third
        // call is due, giving calls 3 and 6.
        boolean[] due = new boolean[6];
        for (int i = 0; i < due.length; i++) {
            due[i] = allies.philly(a, "unit", 2L, 3L, 5L);
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true}, due);

        // With 5 stored under "tomorrowunit", equal to the limit argument, the ninth call returns
        // false, though the pattern above (3, 6, 9) would make it due.
        a.getSharedPreferences("prohibited", Context.MODE_PRIVATE).edit().putLong("tomorrowunit", 5).commit();
        allies.philly(a, "unit", 2L, 3L, 5L);
        allies.philly(a, "unit", 2L, 3L, 5L);
        assertFalse(allies.philly(a, "unit", 2L, 3L, 5L));
    }

    @Test
    public void sangReleasesLoadedAds() {
        allies.anunay("admob");
        allies.soman("unit-1", a, "x");
        allies.sang(a);
        assertNull(allies.jagath);

        allies.anunay("facebook");
        allies.soman("fb-1", a, "x");
        // Kept because nikon's new ad replaces InterstitialAd.last, and sang must unload both.
        com.facebook.ads.InterstitialAd preloaded = com.facebook.ads.InterstitialAd.last;
        allies.nikon("fb-2", a, 0L, "y");
        allies.sang(a);
        assertFalse(preloaded.isAdLoaded());
        assertFalse(com.facebook.ads.InterstitialAd.last.isAdLoaded());
    }

    @Test
    public void unityIdWithoutOneHashLoadsAndShowsNothing() {
        // Neither "game" (no '#') nor "game#a#b" (two) gives a game id and a placement, so Unity
        // is never initialized and nothing is ready or shown.
        allies.anunay("unity");
        allies.nikon("game", a, 0L, "x");
        allies.soman("game#a#b", a, "x");
        assertNull(UnityAds.listener);
        assertFalse(allies.shirley(a));
        allies.rivals(a, 0, "x");
        assertNull(UnityAds.shown);
    }
}
