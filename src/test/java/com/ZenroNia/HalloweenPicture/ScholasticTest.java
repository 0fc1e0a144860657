/*
 * Drives the scholastic screen under Robolectric, with its settings written beforehand to the
 * "prohibited" preferences, and checks its buttons, its share item and its ad flow. openWithAds
 * stores an ad setting as the JSON that caves maps and harish splits. Building the activity then
 * loads and shows an ad on the network it names and counts the show under "open". The ad classes
 * keep the newest ad and the Unity listener in static fields, so setUp clears them and each
 * assertNull only sees ads made in that test.
 */
package com.ZenroNia.HalloweenPicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScholasticTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The file the screen and allies read, reached through the application context, so values
        // put here reach the next activity built.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        InterstitialAd.last = null;
        com.facebook.ads.InterstitialAd.last = null;
        UnityAds.listener = null;
        UnityAds.shown = null;
    }

    private scholastic open() {
        return Robolectric.buildActivity(scholastic.class).setup().get();
    }

    private scholastic openWithAds(String settings) {
        // metre and relocation "open" are stored with the JSON, and the tests read the show count
        // under that same name "open". The settings string is placed inside the JSON as it stands,
        // so it must hold no quote or backslash.
        prefs.edit().putBoolean("metre", true).putString("relocation", "open")
                .putString("corrective", "{\"baseball41\":\"" + settings + "\"}").commit();
        return open();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensTheScreenWithTheShippedSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        // A stored "jordan" is expected to be copied to "blink" when the screen opens.
        prefs.edit().putString("jordan", "seen").commit();

        Activity a = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();

        assertEquals("Halloween Picture", text(a, R.id.metadata));
        assertEquals("Candy Collage", text(a, R.id.jairaj));
        assertEquals("Open in the store", text(a, R.id.grief));
        assertEquals(Color.BLACK, ((ColorDrawable) a.findViewById(R.id.mainLL).getBackground()).getColor());
        assertEquals("seen", prefs.getString("blink", ""));
        // With no "corrective" setting stored, no AdMob ad is created.
        assertNull(InterstitialAd.last);
    }

    @Test
    public void closeButtonFinishesTheScreen() {
        scholastic a = open();
        a.findViewById(R.id.gran).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void entryOpensTheStoreAppWhenItHandlesTheLinkElseTheWeb() {
        scholastic a = open();
        // With no app for the market link, the click falls back to a web link that names no
        // component.
        a.findViewById(R.id.forged).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.halloween.frames", web.getDataString());
        assertNull(web.getComponent());

        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // Registering an activity that accepts market: links makes the hem link resolve to it, and
        // the intent names that activity.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(store, filter);
        a.findViewById(R.id.hem).performClick();
        Intent app = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=com.example.halloween.candy", app.getDataString());
        assertEquals(store, app.getComponent());
    }

    @Test
    public void shareSendsTheAppLink() {
        scholastic a = open();
        shadowOf(a).clickMenuItem(R.id.action_share);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ZenroNia.HalloweenPicture",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void openingTheScreenShowsAnAdOnEachNetwork() {
        // Each openWithAds builds a new activity, but the count under "open" lives in the
        // preferences, so it climbs 1, 2, 3 across the three networks. The capitalised "Facebook"
        // still selects that network.
        scholastic a = openWithAds("3,2,0,1,5,admob,unit-1,0");
        assertTrue(InterstitialAd.last.shown);
        assertEquals(1, allies.havana(a, "open"));

        openWithAds("3,2,0,1,5,Facebook,fb-1,0");
        assertTrue(com.facebook.ads.InterstitialAd.last.shown);
        assertEquals(2, allies.havana(a, "open"));

        openWithAds("3,2,0,1,5,unity,game#video,0");
        // Unity shows only when ready is reported for the placement after '#': "other" is ignored
        // and "video" is shown.
        UnityAds.listener.onUnityAdsReady("other");
        assertNull(UnityAds.shown);
        UnityAds.listener.onUnityAdsReady("video");
        assertEquals("video", UnityAds.shown);
        assertEquals(3, allies.havana(a, "open"));
    }

    @Test
    public void aClosedGateLoadsNoAd() {
        // Today as eight digits (year, month, day), from which the day's key for "open" is built.
        // The stored 3 equals the first setting value, the daily impression limit in harish.
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        prefs.edit().putLong("sunil" + today + "open", 3).commit();
        openWithAds("3,2,0,1,5,admob,unit-1,0");
        assertNull(InterstitialAd.last);

        // With zero shows today but "boulevard" set to 1, the ad still does not load.
        prefs.edit().putLong("sunil" + today + "open", 0).putLong("boulevard", 1).commit();
        openWithAds("3,2,0,1,5,admob,unit-1,0");
        assertNull(InterstitialAd.last);

        // Without any ad setting the screen still opens and stays open.
        prefs.edit().remove("corrective").commit();
        assertFalse(open().isFinishing());
        assertNull(InterstitialAd.last);
    }

    @Test
    public void inviteComesFirstAndTheAdShowsOnlyWhenItCompletes() {
        // isPercent 50 sends the user to invite first. The show is counted at once while the ad
        // waits unshown.
        scholastic a = openWithAds("3,2,0,1,5,admob,unit-1,50");
        InterstitialAd ad = InterstitialAd.last;
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(invite.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, allies.havana(a, "open"));
        assertFalse(ad.shown);

        invite back = Robolectric.buildActivity(invite.class, started.intent).setup().get();
        back.onBackPressed();
        // invite's step checks isFinishing, so after Back no later step overrides RESULT_CANCELED.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(ad.shown);

        invite waiting = Robolectric.buildActivity(invite.class, started.intent).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) waiting.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Your picture is coming up", ((TextView) page.getChildAt(0)).getText().toString());
        // 250 ms covers two 100 ms steps, enough here for the bar to reach its max and finish with
        // RESULT_OK. Only that result lets the ad show.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertTrue(waiting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(waiting).getResultCode());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(ad.shown);
    }
}
