/*
 * Loads and shows interstitial ads from whichever of three networks matches the lowercase name
 * given to anunay, comparing it with network names that bolivia reads from the shared preferences
 * file "prohibited". An ad is either shown as soon as it loads (nikon hands it to rotation) or
 * kept for later (soman loads it, shirley checks it, rivals shows it). All state is static and
 * shared between these calls: the activity that loaded, the ad objects, the Unity ids and the
 * useLoadedAd flag that tells showtimes which ad to show. bolivia has to run first, since it sets
 * the date separator, stored network names and request code that the other methods read.
 * Impressions and clicks are counted per day under keys built from a prefix, the date without
 * dashes and an ad name. With a nonzero isPercent the invite activity starts first, and showtimes
 * runs only when mailman gets RESULT_OK with the matching request code.
 */
package com.ZenroNia.HalloweenPicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Manages interstitial ads from AdMob, Facebook Audience Network and Unity Ads,
 * and counts daily impressions and clicks in shared preferences.
 */
public class allies {

    /**
     * Application context taken from the activity passed to rivals; shirley, rivals and showtimes
     * use it for their toasts.
     */
    private static Context appContext;
    /**
     * Activity from the last nikon or soman call, used for toasts and as the context of the invite
     * intent built in rotation.
     */
    private static Context toastContext;
    /**
     * Activity from the last nikon or soman call; shirley and rivals compare its class name with
     * the caller's, and rotation and the Unity show calls run on it.
     */
    private static Activity hostActivity;
    /**
     * Activity passed to rivals; it starts the invite activity on that path.
     */
    private static Activity currentActivity;
    /**
     * Reassigned by nearly every method to the "prohibited" file; ad listeners read whatever value
     * it holds when they fire.
     */
    private static SharedPreferences prefs;
    /**
     * Facebook ad loaded by soman and kept until rivals or mailman shows it.
     */
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Facebook ad loaded by nikon, shown through rotation once it loads.
     */
    private static com.facebook.ads.InterstitialAd facebookAdWithListener;
    /**
     * AdMob ad loaded by soman and kept until rivals or mailman shows it.
     */
    public static InterstitialAd jagath;
    /**
     * AdMob ad loaded by nikon, shown through rotation once it loads.
     */
    private static InterstitialAd admobAdWithListener;
    /**
     * Number of nikon and soman calls since bolivia set it to zero; shirley answers false while it
     * is zero.
     */
    private static int loadCount;
    /**
     * Lowercase network name from anunay; each load, check and show method compares it with the
     * three stored names in the order AdMob, Facebook, Unity.
     */
    private static String network;
    /**
     * Facebook network name from "turkish"; besides naming a network, bolivia loads its settings
     * only while this is still null.
     */
    private static String facebookNetwork;
    private static String admobNetwork;
    private static String unityNetwork;
    /**
     * Unity game id taken from the adUnitID of the last nikon call.
     */
    public static String late = "";
    /**
     * Unity placement id from nikon; the ready listener compares against this field when the event
     * fires, not against the value it had at load time.
     */
    public static String vascular = "";
    /**
     * adName of the last nikon call; nikon's click listeners read it when they fire, so a later
     * nikon call moves their counts to the new name.
     */
    public static String magadh;
    /**
     * adName of the last soman call, read by soman's click listeners in the same way.
     */
    public static String ergonomic;
    public static String stranded;
    private static AdRequest adRequest;
    /**
     * Set to true by rotation (nikon path) and false by rivals (soman path); showtimes uses it to
     * pick which of the two loaded ads to show.
     */
    private static boolean useLoadedAd;
    /**
     * adName whose impression was last counted by rivals or rotation.
     */
    public static String survival;
    /**
     * Request code for the invite activity, parsed in bolivia; mailman shows the ad only when the
     * result carries this code.
     */
    private static int activityRequestCode;
    /**
     * Text added to logged and toasted error messages, read from "soluble".
     */
    private static String logSuffix;
    /**
     * Default for each string read from preferences, and what replaces the date separator when day
     * keys are built.
     */
    private static String empty;
    /**
     * Value of "honors", used as the default when "foolish" holds no request code.
     */
    private static String storedHonors;
    /**
     * Unity game id taken from the adUnitID of the last soman call.
     */
    public static String effluent = "";
    /**
     * Unity placement id from soman; shirley's ready check and the later show both use it.
     */
    public static String exits = "";
    /**
     * Set to "-" in bolivia, so a java.sql.Date string such as yyyy-MM-dd becomes yyyyMMdd inside
     * a key.
     */
    private static String dateSeparator;

    /**
     * Sets the ad network in use.
     * @param currentNetwork
     */
    public static void anunay(String currentNetwork){
        // Stored names are compared with equals, so only lowercase stored names can ever match; a
        // null argument throws here.
        network=currentNetwork.toLowerCase();
    }

    /**
     * Reads the network names and other settings once: after the first run facebookNetwork holds
     * at least the empty default, so later calls do nothing.
     */
    public static void bolivia(Activity a) {
        if(facebookNetwork ==null) {
            prefs = a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
            // The only place loadCount goes back to zero.
            loadCount = 0;
            empty="";
            logSuffix=prefs.getString("soluble",empty);
            storedHonors =prefs.getString("honors",empty);
            facebookNetwork =prefs.getString("turkish",empty);
            admobNetwork =prefs.getString("peoplesoft",empty);
            unityNetwork=prefs.getString("viewers",empty);
            // parseInt throws NumberFormatException out of bolivia when neither "foolish" nor
            // "honors" holds a number.
            activityRequestCode= Integer.parseInt(prefs.getString("foolish", storedHonors));
            dateSeparator="-";
        }
    }

    /**
     * Impressions done for the current date
     * @param a
     * @param adName
     * @return impression count for today
     */
    public static long havana(Activity a, String adName){
        // Reads the count that rivals and rotation write; each new device date gives a new key, so
        // a day starts at 0 while older keys stay in the file.
        String adUnitImpressionKey ="sunil"+new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator,empty)+adName;
        prefs = a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        return prefs.getLong(adUnitImpressionKey, 0);
    }

    /**
     * Clicks done for the current date
     * @param a - activity
     * @param adName
     * @return click count for today
     */
    public static long keynote(Activity a, String adName){
        // Reads the day's click count written by the ad listeners under the same "dirt" plus
        // yyyyMMdd plus name key.
        String adUnitClickKey ="dirt"+new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator,empty)+adName;
        prefs = a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        return prefs.getLong(adUnitClickKey,0);
    }

    /**
     * Counts a call for the ad unit and checks whether an ad is due
     * @param a
     * @param adUnitID
     * @param displayCount
     * @param clickInterval
     * @param clickLimit
     * @return Boolean
     */
    public static Boolean philly(Activity a, String adUnitID, Long displayCount, Long clickInterval, Long clickLimit){
        // Raises a total per-unit counter on each call (no date in the key) and returns true when
        // the count has passed displayCount, lands on a clickInterval step and the "tomorrow"
        // count is below clickLimit. With displayCount 2 and clickInterval 3, calls 1 and 2 give
        // false, call 3 gives realCount 0 and true, calls 4 and 5 false, call 6 realCount 3 and
        // true. A clickInterval of 0 throws ArithmeticException, and a null argument throws on
        // unboxing.
        prefs = a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = prefs.edit();
        String adUnitCountKey ="ilavalagan"+adUnitID;
        Long score = prefs.getLong(adUnitCountKey, 0) + 1;
        spe.putLong(adUnitCountKey, score);
        spe.apply();
        prefs = a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        String adUnitDateCountKey ="tomorrow"+adUnitID;
        Long dateCount= prefs.getLong(adUnitDateCountKey,0);
        // Subtracting 1 makes the first call past displayCount give realCount 0, so it is always a
        // hit when the other checks pass.
        Long realCount=score-displayCount-1;
        if(score>displayCount && (realCount%clickInterval==0) && dateCount<clickLimit){
            return true;
        }
        return false;
    }

    /**
     * Loads an interstitial ad and shows it once loaded
     * @param adUnitID - ad unit id
     * @param a activity
     * @param isPercent passed on as "marco"; 0 shows the ad at once
     * @param adName ad_name
     */
    public static void nikon(String adUnitID, Activity a,final Long isPercent,final  String adName) {
       // Set before the try, so a null activity throws out of nikon instead of reaching the catch.
       prefs=a.getSharedPreferences("prohibited",Context.MODE_PRIVATE );
        try {
            hostActivity = a;
            toastContext = a;
            magadh = adName;
            stranded = adName;
            // Marks that a load was requested, which lets shirley return something other than
            // false.
            loadCount++;
            // A null network throws here and ends in the catch below; when two stored names are
            // equal, the earlier branch wins.
            if (network.equals(admobNetwork)) {
                admobAdWithListener = new InterstitialAd(a);
                admobAdWithListener.setAdUnitId(adUnitID);
                adRequest = new AdRequest.Builder().build();
                admobAdWithListener.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor spe;
                        spe = prefs.edit();
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adUnitClickKey ="dirt"+todayDate.replace(dateSeparator,empty)+magadh;
                        long score = prefs.getLong(adUnitClickKey, 0)+1;
                        spe.putLong(adUnitClickKey, score);
                        String clickKey ="dirt"+todayDate.replace(dateSeparator,empty)+prefs.getString("thong",empty);
                        long scoreClick = prefs.getLong(clickKey, 0) + 1;
                        spe.putLong(clickKey, scoreClick);
                        spe.apply();
                        prefs = hostActivity.getSharedPreferences("prohibited",Context.MODE_PRIVATE );
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // "beavers" works as a switch throughout the class: only when true are
                        // errors also shown as toasts.
                        System.out.println(errorCode+logSuffix);
                        if(prefs.getBoolean("beavers",false)){
                            Toast.makeText(toastContext, errorCode+logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // Loading shows the ad straight away; rotation runs on hostActivity, which
                        // belongs to the latest load call and may differ from a.
                        if(admobAdWithListener!=null) {
                           rotation(hostActivity,isPercent,adName);
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                });
                admobAdWithListener.loadAd(adRequest);
            }
            else if (network.equals(facebookNetwork)) {
                facebookAdWithListener = new com.facebook.ads.InterstitialAd(a, adUnitID);
                facebookAdWithListener.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        System.out.println(error.getErrorMessage());
                        if(prefs.getBoolean("beavers",false)){
                            Toast.makeText(toastContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if(facebookAdWithListener!=null) {
                            // As for AdMob, rotation counts the impression, then shows the ad
                            // or starts invite first.
                            rotation(hostActivity,isPercent,adName);
                        }
                    }

                    // Facebook reports clicks directly; the same two day click counts go up as in
                    // the AdMob listener.
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor spe;
                        spe = prefs.edit();
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adUnitClickKey = "dirt" + todayDate.replace(dateSeparator,empty) + magadh;
                        long score = prefs.getLong(adUnitClickKey, 0) + 1;
                        spe.putLong(adUnitClickKey, score);
                        String clickKey = "dirt"+ todayDate.replace(dateSeparator,empty) + prefs.getString("thong",empty);
                        long scoreClick = prefs.getLong(clickKey, 0) + 1;
                        spe.putLong(clickKey, scoreClick);
                        spe.apply();
                        prefs = hostActivity.getSharedPreferences("prohibited",Context.MODE_PRIVATE );
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookAdWithListener.loadAd();
            }
            else if (network.equals(unityNetwork)){
                // adUnitID must look like "game#placement": "123#video" gives late "123" and
                // vascular "video", while anything that does not split into exactly two parts,
                // such as "a#b#c", falls to the toast of "manifest" below.
                String[] split=adUnitID.split("#");
                late="";
                vascular="";
                if(split.length==2){
                    late=split[0];
                    vascular=split[1];
                    // Initialization and its ready callback happen only while the placement is not
                    // ready yet.
                    if(!UnityAds.isReady(vascular)) {
                        UnityAds.initialize(hostActivity, late, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready events can arrive for any placement of the game, and only
                                // the one from this adUnitID is shown. vascular is static and read
                                // when the event fires, so a later nikon call or shirley changes
                                // which placement this listener waits for. rotation counts the
                                // impression, then shows it or starts invite first.
                                if (placementId.equals(vascular)) {
                                    rotation(hostActivity,isPercent,adName);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both raise the day click counts for magadh
                                // and the "thong" name; SKIPPED records nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor spe;
                                    spe = prefs.edit();
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adUnitClickKey ="dirt"+todayDate.replace(dateSeparator,empty)+magadh;
                                    long score = prefs.getLong(adUnitClickKey, 0)+1;
                                    spe.putLong(adUnitClickKey, score);
                                    String clickKey ="dirt"+todayDate.replace(dateSeparator,empty)+prefs.getString("thong",empty);
                                    long scoreClick = prefs.getLong(clickKey, 0) + 1;
                                    spe.putLong(clickKey, scoreClick);
                                    spe.apply();
                                    prefs = hostActivity.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
                                }else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor spe;
                                    spe = prefs.edit();
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adUnitClickKey ="dirt"+todayDate.replace(dateSeparator,empty)+magadh;
                                    long score = prefs.getLong(adUnitClickKey, 0)+1;
                                    spe.putLong(adUnitClickKey, score);
                                    String clickKey ="dirt"+todayDate.replace(dateSeparator,empty)+prefs.getString("thong",empty);
                                    long scoreClick = prefs.getLong(clickKey, 0) + 1;
                                    spe.putLong(clickKey, scoreClick);
                                    spe.apply();
                                    prefs = hostActivity.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("beavers",false)){
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("beavers", false));
                    }
                }
                else{
                    if(prefs.getBoolean("beavers",false)){
                        Toast.makeText(toastContext, prefs.getString("manifest",empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
          }catch (Exception e){
            System.out.println(e.getMessage());
            if(prefs.getBoolean("beavers",false)){
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads an interstitial ad to be shown later
     * @param adUnitID - ad unit id
     * @param a activity
     * @param adName ad_name
     */
    public static void soman(String adUnitID, Activity a,  String adName) {
        // Same flow as nikon, but the loaded ad is only kept; nothing here shows it.
        prefs=a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        try {
            hostActivity = a;
            toastContext = a;
            ergonomic = adName;
            stranded = adName;
            // Raises the same counter that nikon does, which shirley checks.
            loadCount = loadCount + 1;
            if (network.equals(admobNetwork)) {
                jagath = new InterstitialAd(a);
                jagath.setAdUnitId(adUnitID);
                adRequest = new AdRequest.Builder().build();
                jagath.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                        // Same click counting as in nikon's listener, but keyed by ergonomic, the
                        // name from the last soman call.
                        SharedPreferences.Editor spe = prefs.edit();
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adUnitClickKey ="dirt"+todayDate.replace(dateSeparator,empty)+ergonomic;
                        long score = prefs.getLong(adUnitClickKey, 0) + 1;
                        spe.putLong(adUnitClickKey, score);
                        String clickKey ="dirt"+todayDate.replace(dateSeparator,empty)+prefs.getString("thong",empty);
                        long scoreClick = prefs.getLong(clickKey, 0) + 1;
                        spe.putLong(clickKey, scoreClick);
                        spe.apply();
                        prefs = hostActivity.getSharedPreferences("prohibited",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("processed", errorCode + logSuffix);
                        if(prefs.getBoolean("beavers",false)){
                            Toast.makeText(toastContext, errorCode+logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Nothing happens on load, because this ad waits for shirley and rivals.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
                jagath.loadAd(adRequest);
            }
            else if (network.equals(facebookNetwork)) {
                facebookAd = new com.facebook.ads.InterstitialAd(a, adUnitID);
                facebookAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        Log.e("processed",error.getErrorMessage()+logSuffix);
                        if(prefs.getBoolean("beavers",false)){
                            Toast.makeText(toastContext,error.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor spe = prefs.edit();
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adUnitClickKey ="dirt"+todayDate.replace(dateSeparator,empty)+ergonomic;
                        long score = prefs.getLong(adUnitClickKey, 0) + 1;
                        spe.putLong(adUnitClickKey, score);
                        String clickKey ="dirt"+todayDate.replace(dateSeparator,empty)+prefs.getString("thong",empty);
                        long scoreClick = prefs.getLong(clickKey, 0) + 1;
                        spe.putLong(clickKey,scoreClick);
                        spe.apply();
                        prefs = hostActivity.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookAd.loadAd();
            }
            else if (network.equals(unityNetwork)){
                // Same "game#placement" format as in nikon, but stored in effluent and exits, so
                // the two paths keep separate Unity ids.
                String[] split=adUnitID.split("#");
                effluent="";
                exits="";
                if(split.length==2){
                    effluent =split[0];
                    exits =split[1];
                    if(!UnityAds.isReady(exits)) {
                        UnityAds.initialize(hostActivity, effluent, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Finish handling matches nikon's except that counts go under
                                // ergonomic.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor spe = prefs.edit();
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adUnitClickKey ="dirt"+todayDate.replace(dateSeparator,empty)+ergonomic;
                                    long score = prefs.getLong(adUnitClickKey, 0)+1;
                                    spe.putLong(adUnitClickKey, score);
                                    String clickKey ="dirt"+todayDate.replace(dateSeparator,empty)+prefs.getString("thong",empty);
                                    long scoreClick = prefs.getLong(clickKey, 0) + 1;
                                    spe.putLong(clickKey, scoreClick);
                                    spe.apply();
                                    prefs = hostActivity.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
                                }else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor spe = prefs.edit();
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adUnitClickKey ="dirt"+todayDate.replace(dateSeparator,empty)+ergonomic;
                                    long score = prefs.getLong(adUnitClickKey, 0)+1;
                                    spe.putLong(adUnitClickKey, score);
                                    String clickKey ="dirt"+todayDate.replace(dateSeparator,empty)+prefs.getString("thong",empty);
                                    long scoreClick = prefs.getLong(clickKey, 0) + 1;
                                    spe.putLong(clickKey, scoreClick);
                                    spe.apply();
                                    prefs = hostActivity.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("beavers",false)){
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("beavers",false));
                    }

                }
            }
            else {
                // Reached when network matches none of the three stored names.
                if(prefs.getBoolean("beavers",false)){
                    SharedPreferences sharedPreferences=toastContext.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
                    Toast.makeText(toastContext, sharedPreferences.getString("manifest",empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("processed", e.getMessage()+logSuffix);
            if(prefs.getBoolean("beavers",false)){
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Check whether interstitial ad is loaded or not
     * @param a
     * @return
     */
    public static boolean shirley(Activity a) {
        // Answers true only for an ad loaded by soman, on an activity whose class matches the one
        // that loaded it, with the network's own ready check passing.
        if(hostActivity==null) {
            return false;
        }
        if(a==null){
            return false;
        }
        prefs = a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        // Activities are compared by class name, so a new instance of the same activity class
        // still counts as a match.
        if(!hostActivity.getLocalClassName().equals(a.getLocalClassName())) {
            return false;
        }
        try {
            if(loadCount==0){
                return false;
            }
            // Only the soman ads (jagath, facebookAd, exits) are checked here; nikon's ads are
            // not.
            if (network.equals(admobNetwork)) {
                if(jagath==null){
                    return false;
                }
                else {
                    return (jagath.isLoaded());
                }
            }
            else if (network.equals(facebookNetwork)) {
                if(facebookAd==null){
                    return false;
                }
                else {
                    return (facebookAd.isAdLoaded());
                }
            }
            else if (network.equals(unityNetwork)){
                // Checking clears the Unity ids that nikon stored, so a pending nikon ready
                // listener now compares against an empty placement.
                vascular="";
                late="";
                return UnityAds.isReady(exits);
            }
            else {
                if(prefs.getBoolean("beavers",false)){
                    Toast.makeText(appContext,prefs.getString("manifest",empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("processed", e.getMessage()+logSuffix);
            if(prefs.getBoolean("beavers",false)){
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Show the loaded interstitial ad if it was loaded on this activity
     * @param a
     * @param isPercent
     * @param adName
     */
    public static void rivals(Activity a, long isPercent, String adName) {
        // Shows the ad kept by soman; callers are expected to check shirley first, since a null
        // hostActivity throws below and ends in the catch.
        prefs=a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        // Tells showtimes to use soman's ads, not nikon's.
        useLoadedAd = false;
        try {
            currentActivity = a;
            appContext = a.getApplicationContext();
            // When the activity class differs from the one that loaded the ad, nothing is counted
            // or shown, and only the "benefited" text is toasted.
            if(!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if(prefs.getBoolean("beavers",false)){
                    Toast.makeText(appContext,prefs.getString("benefited",empty), Toast.LENGTH_LONG).show();
                }
            }
            else {
                survival = adName;
                SharedPreferences.Editor spe = prefs.edit();
                String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                // The impression is counted before the ad shows and even when invite comes first,
                // under the ad name and under the "thong" name; an ad named "home" on a day
                // written yyyy-MM-dd gets the key "sunil" + yyyyMMdd + "home".
                String adUnitImpressionKey ="sunil"+todayDate.replace(dateSeparator,empty)+adName;
                long score = prefs.getLong(adUnitImpressionKey,0)+1;
                spe.putLong(adUnitImpressionKey,score);
                String impressionKey ="sunil"+todayDate.replace(dateSeparator,empty)+prefs.getString("thong",empty);
                long scoreImpression = prefs.getLong(impressionKey,0)+1;
                spe.putLong(impressionKey,scoreImpression);
                spe.apply();
                prefs=a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
                // A nonzero isPercent starts invite with it as "marco"; the ad then shows only
                // through mailman. Zero shows the ad at once.
                if (isPercent != 0) {
                    Intent i = new Intent(appContext, invite.class);
                    i.putExtra("marco", isPercent);
                    i.putExtra("tolerance",prefs.getString("tolerance",empty));
                    currentActivity.startActivityForResult(i, activityRequestCode);

                } else {
                    showtimes();
                }
            }
        }
        catch (Exception e){
            Log.e("processed", e.getMessage()+logSuffix);
            if(prefs.getBoolean("beavers",false)){
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts an impression for a freshly loaded ad and shows it
     *
     * @param a
     * @param isPercent
     * @param adKey
     */
    public static void rotation(Activity a,  long isPercent, String adKey) {
        // Called from the ad listeners that nikon sets up, once an ad has loaded.
        prefs=a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        // Tells showtimes to use nikon's ads.
        useLoadedAd = true;
        try {
            survival = adKey;
            SharedPreferences.Editor spe = prefs.edit();
            String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();

            // Counts the impression the same way rivals does, under adKey and the "thong" name.
            String adUnitImpressionKey ="sunil"+todayDate.replace(dateSeparator,empty)+adKey;
            long score = prefs.getLong(adUnitImpressionKey, 0)+1;
            spe.putLong(adUnitImpressionKey, score);
            String impressionKey ="sunil"+todayDate.replace(dateSeparator,empty)+prefs.getString("thong",empty);
            long scoreImpression = prefs.getLong(impressionKey, 0)+1;
            spe.putLong(impressionKey, scoreImpression);
            spe.apply();
            prefs=a.getSharedPreferences("prohibited", Context.MODE_PRIVATE);

            // Before invite starts, "homepages" is copied into "blink"; showtimes overwrites
            // "blink" with "accepted" just before it shows the ad.
            if (isPercent != 0) {
                SharedPreferences.Editor spee = prefs.edit();
                spee.putString("blink", prefs.getString("homepages", empty));
                spee.apply();
                Intent i = new Intent(toastContext, invite.class);
                i.putExtra("marco", isPercent);
                i.putExtra("tolerance",prefs.getString("tolerance", empty));
                // Unlike rivals, the invite activity starts on hostActivity, the activity that
                // loaded the ad.
                hostActivity.startActivityForResult(i, activityRequestCode);
            } else {
                showtimes();
            }
        }
        catch (Exception e){
            if(prefs.getBoolean("beavers",false)){
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Destroy loaded ads
     * @param a
     */
    public static void sang(Activity a) {
        // Releases only the current network's ads: AdMob references are just dropped, Facebook ads
        // are destroyed while their fields keep pointing at them, and Unity needs nothing.
        try {
            // When anunay was never called, nothing is released.
            if(network!=null) {
                if (network.equals(admobNetwork)) {
                    if (jagath != null) {
                        jagath = null;
                    }
                    if (admobAdWithListener != null) {
                        admobAdWithListener = null;
                    }
                } else if (network.equals(facebookNetwork)) {
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                    if (facebookAdWithListener != null) {
                        facebookAdWithListener.destroy();
                    }
                }
                else if (network.equals(unityNetwork)){}
                else {
                    if(prefs.getBoolean("beavers",false)){
                        Toast.makeText(a, prefs.getString("manifest",empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("processed", e.getMessage());
            if(prefs.getBoolean("beavers",false)){
                Toast.makeText(a, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Used internally.
     * @param requestCode
     * @param resultCode
     * @param data Intent
     */
    static void mailman(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the request code from bolivia shows the ad; any other result
        // leaves it unshown.
        if (requestCode == activityRequestCode && resultCode == Activity.RESULT_OK) {
            showtimes();
        }
    }

    /**
     * Used internally to show ads
     */
    static void showtimes() {
        // Shows nikon's or soman's ad according to useLoadedAd, which rotation or rivals set last.
        try {

            // Before each show, the "accepted" value is written to "blink"; for AdMob and Facebook
            // this happens only when there is an ad object to show.
            String temp=prefs.getString("accepted",empty);
            if (network.equals(admobNetwork)){
                if(useLoadedAd) {
                    if (admobAdWithListener != null) {
                        prefs.edit().putString("blink",temp).apply();
                        admobAdWithListener.show();
                    }
                }
                else {
                    if (jagath != null) {
                        prefs.edit().putString("blink",temp).apply();
                        jagath.show();
                    }
                }
            }
            else if (network.equals(facebookNetwork)) {
                if(useLoadedAd) {
                    if (facebookAdWithListener != null) {
                        prefs.edit().putString("blink",temp).apply();
                        facebookAdWithListener.show();
                    }
                }
                else {
                    if (facebookAd != null) {
                        prefs.edit().putString("blink",temp).apply();
                        facebookAd.show();
                    }
                }
            }
            else if (network.equals(unityNetwork)){
                if(useLoadedAd) {
                    prefs.edit().putString("blink",temp).apply();
                    // Unity shows by placement id on hostActivity: vascular for nikon's ad, exits
                    // for soman's.
                    UnityAds.show(hostActivity, vascular);
                }
                else {
                    prefs.edit().putString("blink",temp).apply();
                    UnityAds.show(hostActivity, exits);
                }
            }
            else {
                if(prefs.getBoolean("beavers",false)){
                    Toast.makeText(appContext, prefs.getString("manifest",empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e){
            Log.e("processed", e.getMessage());
            if(prefs.getBoolean("beavers",false)){
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
