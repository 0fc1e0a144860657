/*
 * Builds a screen of eight entries. Each entry's title, link label and target id come from the
 * "prohibited" shared preferences, which an XML resource seeds with defaults. Tapping an entry's
 * icon passes its id to reseller. reseller opens the stored prefix plus that id in an activity of
 * the stored target package, or opens the stored share text plus the id when no such activity is
 * found. After setup, onCreate parses ad settings from stored JSON and calls allies only when
 * every limit and flag check passes. The share menu item sends the stored share text followed by
 * this app's package name.
 */
package com.ZenroNia.HalloweenPicture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Fields hold preference strings read once in onCreate; reseller and the share handler use
 * uriPrefix, targetPackage, shareText and mimeType later.
 */
public class scholastic extends Activity{
    String adName;
    String jordanValue;
    String newbornValue;
    String  mimeType;
    String   shareText ;
    String foulValue;
    SharedPreferences.Editor editor;
    String uriPrefix;
    String targetPackage;
    SharedPreferences prefs;
    String amigaValue;
    String emptyString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With readAgain false, the defaults are written only on first use, and later runs keep
        // any stored values. This must run before the reads below, or the first launch would see
        // only empty strings.
        PreferenceManager.setDefaultValues(this, "prohibited", Context.MODE_PRIVATE, R.xml.prohibited, false);
        setContentView(R.layout.brides);
        Button button = findViewById(R.id.gran);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field so the click listeners can read id keys when an icon is tapped.
        prefs = getSharedPreferences("prohibited", Context.MODE_PRIVATE);
        // Every missing key yields "" instead of null, so the string joins in reseller and the
        // share handler never include the text "null".
        emptyString = "";
        jordanValue=prefs.getString("jordan", emptyString);
        adName=prefs.getString("relocation", emptyString);
        uriPrefix=prefs.getString("udyan", emptyString);
        shareText=prefs.getString("fioricet", emptyString);
        newbornValue = prefs.getString("newborn", emptyString);
        foulValue=prefs.getString("foul", emptyString);
        targetPackage = prefs.getString("bankim", emptyString);
        mimeType = prefs.getString("objections", emptyString);
        amigaValue=prefs.getString("amiga", emptyString);
        // This local editor hides the field of the same name; apply saves the "jordan" value under
        // "blink" without blocking.
        SharedPreferences.Editor editor = getSharedPreferences("prohibited", Context.MODE_PRIVATE).edit();
        editor.putString("blink", jordanValue).apply();


        TextView titleTextView = findViewById(R.id.metadata);
        titleTextView.setText(prefs.getString("consult", emptyString));

        TextView textView = findViewById(R.id.distorted);
        textView.setText(prefs.getString("flute", emptyString));

        ImageView iconView = findViewById(R.id.forged);
        TextView linkLabelView = findViewById(R.id.internally);
        // All eight link labels show the same "seychelles" text; only the title key and the id key
        // differ per entry.
        linkLabelView.setText(prefs.getString("seychelles", emptyString));
        // The id key is read when the icon is tapped, not here, so a preference changed after
        // creation takes effect on the next tap.
        iconView.setOnClickListener( new View.OnClickListener() {@Override
        public void onClick(View v) {
            reseller(scholastic.this,prefs.getString("wavelength", emptyString));
        }});


        TextView titleTextView2 = findViewById(R.id.sunrise);
        titleTextView2.setText(prefs.getString("rape", emptyString));

        ImageView iconView2 = findViewById(R.id.sujash);
        TextView linkLabelView2 = findViewById(R.id.kazakhstan);
        linkLabelView2.setText(prefs.getString("seychelles", emptyString));
        iconView2.setOnClickListener( new View.OnClickListener() {@Override
        public void onClick(View v) {
            reseller(scholastic.this, prefs.getString("tech", emptyString));
        }});


        TextView titleTextView3 = findViewById(R.id.sourabh);
        titleTextView3.setText(prefs.getString("elegant", emptyString));

        ImageView iconView3 = findViewById(R.id.rockin);
        TextView linkLabelView3 = findViewById(R.id.hour);
        linkLabelView3.setText(prefs.getString("seychelles", emptyString));
        iconView3.setOnClickListener( new View.OnClickListener() {@Override
        public void onClick(View v) {
            reseller(scholastic.this,prefs.getString("shelters", emptyString));
        }});


        TextView titleTextView4 = findViewById(R.id.asians);
        titleTextView4.setText(prefs.getString("subtitle", emptyString));

        ImageView iconView4 = findViewById(R.id.pavalan);
        TextView linkLabelView4 = findViewById(R.id.oriented);
        linkLabelView4.setText(prefs.getString("seychelles", emptyString));
        iconView4.setOnClickListener( new View.OnClickListener() {@Override
        public void onClick(View v) {
            reseller(scholastic.this,prefs.getString("reach", emptyString));
        }});

        TextView titleTextView5 = findViewById(R.id.encourages);
        titleTextView5.setText(prefs.getString("indoor", emptyString));

        ImageView iconView5 = findViewById(R.id.dominance);
        TextView linkLabelView5 = findViewById(R.id.miniature);
        linkLabelView5.setText(prefs.getString("seychelles", emptyString));
        iconView5.setOnClickListener( new View.OnClickListener() {@Override
        public void onClick(View v) {
            reseller(scholastic.this,prefs.getString("genital", emptyString));
        }});


        TextView titleTextView6 = findViewById(R.id.discovered);
        titleTextView6.setText(prefs.getString("resigned", emptyString));

        ImageView iconView6 = findViewById(R.id.teleflora);
        TextView linkLabelView6 = findViewById(R.id.defence);
        linkLabelView6.setText(prefs.getString("seychelles", emptyString));
        iconView6.setOnClickListener( new View.OnClickListener() {@Override
        public void onClick(View v) {
            reseller(scholastic.this,prefs.getString("econ", emptyString));
        }});

        TextView titleTextView7 = findViewById(R.id.dana);
        titleTextView7.setText(prefs.getString("expedition", emptyString));

        ImageView iconView7 = findViewById(R.id.loan);
        TextView linkLabelView7 = findViewById(R.id.instant);
        linkLabelView7.setText(prefs.getString("seychelles", emptyString));
        iconView7.setOnClickListener( new View.OnClickListener() {@Override
        public void onClick(View v) {
            reseller(scholastic.this,prefs.getString("typed", emptyString));
        }});

        TextView titleTextView8 = findViewById(R.id.jairaj);
        titleTextView8.setText(prefs.getString("oregon", emptyString));

        ImageView iconView8 = findViewById(R.id.hem);
        TextView linkLabelView8 = findViewById(R.id.grief);
        linkLabelView8.setText(prefs.getString("seychelles", emptyString));
        iconView8.setOnClickListener( new View.OnClickListener() {@Override
        public void onClick(View v) {
            reseller(scholastic.this,prefs.getString("stanton", emptyString));
        }});

        RelativeLayout rl = findViewById(R.id.mainLL);
        rl.setBackgroundColor(Color.BLACK);

        // The stored "corrective" value is a JSON object for caves; when it is missing or empty
        // Gson gives null, and an empty caves stands in.
        caves things = new Gson().fromJson(prefs.getString("corrective", emptyString), caves.class);
        if (things == null) {
           things = new caves();
        }

        // Replaces a missing field with "" so harish is always built from a non-null string.
        if (things.baseball41 == null) {
           things.baseball41 = "";
        }

        // Runs before any of the ad checks below.
        allies.bolivia(this);

        harish adSettings = new harish(things.baseball41);

        // All five conditions must hold, and && stops at the first false one. For example, if
        // havana returns 3 and dailyImpressionLimit is 3, then 3 < 3 is false and keynote and
        // philly are never called. "boulevard" must be below 1, and "metre" defaults to false, so
        // no ad is shown while that flag is unset.
        boolean adDue = allies.havana(this, adName) < adSettings.dailyImpressionLimit &&

                allies.keynote(this, adName) < adSettings.dailyClickLimit &&

                prefs.getLong("boulevard", 0) < 1 && prefs.getBoolean("metre", false) &&

                allies.philly(this, adName, adSettings.displayCount, adSettings.clickInterval,adSettings.clickLimit);

        if (adDue) {
            // The network is set before nikon receives the unit id and the percent flag.
            allies.anunay(adSettings.network);
            allies.nikon(adSettings.adUnitId,this,adSettings.isPercent, adName);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mate, menu);

        // Returning the super result shows the menu, since Activity's default returns true.
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Joins the text directly with no separator. For example, with shareText "s/" the
            // result is "s/com.ZenroNia.HalloweenPicture".
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    shareText + getPackageName());
            // The type comes from the "objections" key and is "" when that key is unset.
            sendIntent.setType(mimeType);
            startActivity(sendIntent);
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

   /**
    * Public and taking a View, the signature a layout onClick handler needs; it closes the screen
    * like the gran button.
    */
   public void exits(View v)
   {
        finish();
    }

    // Opens the id in the target package's app if it handles the URI, otherwise falls back to the share-text URL.
    public void reseller(Context context, String liveId) {
        // Plain joining: prefix "p:" and id "42" give "p:42". An empty id leaves just the prefix.
        String liveUri = uriPrefix + liveId;
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(liveUri));
        PackageManager pacMan = context.getPackageManager();
        // Lists every activity that can view this URI; only entries whose package equals
        // targetPackage are used below.
        List<ResolveInfo> pacInfoList = pacMan.queryIntentActivities(sendIntent, 0);
        boolean toBreakFlag = false;
        for(ResolveInfo resInfo : pacInfoList){
            // The first matching activity wins, and toBreakFlag records the launch for the
            // fallback check after the loop.
            if (!toBreakFlag && resInfo.activityInfo.applicationInfo.packageName.equals(targetPackage)){
                ActivityInfo acInfo = resInfo.activityInfo;
                ComponentName pacName = new ComponentName(acInfo.applicationInfo.packageName, acInfo.name);
                // NEW_TASK lets the launch work when context is not an Activity; CLEAR_TOP removes
                // activities above an existing instance of the target.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component sends the intent straight to that activity and skips the
                // chooser.
                sendIntent.setComponent(pacName);
                context.startActivity(sendIntent);
                toBreakFlag = true;
                break;
            }
        }
        // Runs when no activity in targetPackage can view the URI, including when targetPackage is
        // "".
        if (!toBreakFlag){
            // Uses shareText as the prefix here, so the same stored string serves both the share
            // message and this fallback.
            Intent launchWebLiveIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareText + liveId));
            context.startActivity(launchWebLiveIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to allies without calling the superclass method.
        allies.mailman(requestCode, resultCode, data);
    }
}
