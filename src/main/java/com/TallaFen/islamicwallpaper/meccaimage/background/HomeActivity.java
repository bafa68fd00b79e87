/*
 * Builds a black home screen whose texts and link targets all come from the "lively" shared
 * preferences, then may start an interstitial flow. onCreate loads string settings into fields,
 * fills eight item groups of two text views each (a per-item title plus the shared "hicks" text),
 * and wires each group's image to call openLink with a per-item preference value. openLink joins
 * uriPrefix with that value and opens it in targetPackage's handler when one exists, otherwise it
 * opens couple plus the value. The last step of onCreate parses the "sacchidananda" JSON and its
 * schedule string to decide whether to call Interstitials, and onActivityResult hands results back
 * to it.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class HomeActivity extends Activity {
    String agri;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String empty;
    String hourly;
    String wonderful;
    /**
     * Serves two roles: the URI prefix for openLink's fallback and the text prefix of the share
     * message.
     */
    String couple;
    String clipboard;
    String drop;
    /**
     * Package name, read from "wiltshire", that openLink prefers when it can handle the view
     * intent. If it is empty, nothing matches, because installed package names are never empty.
     */
    String targetPackage;
    /**
     * MIME type for the share intent, read from "sticks".
     */
    String shareType;
    /**
     * Prefix joined with each link value for openLink's first, package-targeted attempt; it is
     * read from "constr".
     */
    String uriPrefix;
    /**
     * Has the public (View) signature that an XML onClick handler needs, and it only finishes the
     * activity, just like the optimize button does.
     */
    public void exits(View v){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.washable);
        Button exBt = findViewById(R.id.optimize);
        exBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        prefs = getSharedPreferences("lively", 0);
        empty="";
        hourly=prefs.getString("hourly",empty);
        agri=prefs.getString("agri",empty);
        uriPrefix = prefs.getString("constr",empty);
        couple = prefs.getString("couple",empty);
        clipboard =  prefs.getString("clipboard",empty);
        drop=prefs.getString("drop",empty);
        targetPackage = prefs.getString("wiltshire",empty);
        shareType = prefs.getString("sticks",empty);
        wonderful = prefs.getString("wonderful",empty);
        // This matches CountdownActivity, which also writes "inmate", but here the value comes
        // from "hourly".
        getSharedPreferences("lively", 0).edit().putString("inmate",hourly).apply();
TextView tv_version;
tv_version=findViewById(R.id.slippers);
tv_version.setText(prefs.getString("shopzilla",empty));

        TextView tv_mcn;
        tv_mcn=findViewById(R.id.common);
        tv_mcn.setText(prefs.getString("dentists",empty));
        tv_mcn = findViewById(R.id.rajesh);
        tv_mcn.setText(prefs.getString("hicks",empty));
        ImageView im_mcn = findViewById(R.id.miniature);

        // The link value is read from prefs at click time rather than in onCreate, so a preference
        // changed while the screen is open is still used. The same holds for every image below.
        im_mcn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(HomeActivity.this,prefs.getString("bidders",empty));
            }
        });
        TextView tv;
        tv=findViewById(R.id.timeless);
        tv.setText(prefs.getString("wrought",empty));
        tv = findViewById(R.id.braun);
        // Each item's second text view shows the same "hicks" value.
        tv.setText(prefs.getString("hicks",empty));
        ImageView mim = findViewById(R.id.jatya);

        mim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(HomeActivity.this,prefs.getString("swelling",empty));
            }
        });
        TextView prom_tv;
        prom_tv=findViewById(R.id.caesar);
        prom_tv.setText(prefs.getString("modeling",empty));
        prom_tv = findViewById(R.id.aruba);
        prom_tv.setText(prefs.getString("hicks",empty));
        ImageView pr_img = findViewById(R.id.balbir);

        pr_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(HomeActivity.this,prefs.getString("senate",empty));
            }
        });
        prom_tv=findViewById(R.id.gentleman);
        prom_tv.setText(prefs.getString("sussex",empty));
        prom_tv = findViewById(R.id.donald);
        prom_tv.setText(prefs.getString("hicks",empty));
        pr_img = findViewById(R.id.wasan);

        pr_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(HomeActivity.this,prefs.getString("quicker",empty));
            }
        });
        prom_tv=findViewById(R.id.ninth);
        prom_tv.setText(prefs.getString("invasion",empty));
        prom_tv = findViewById(R.id.cosmic);
        prom_tv.setText(prefs.getString("hicks",empty));
        pr_img = findViewById(R.id.nicely);

        pr_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(HomeActivity.this,prefs.getString("oral",empty));
            }
        });
        prom_tv=findViewById(R.id.enrichment);
        prom_tv.setText(prefs.getString("robots",empty));
        prom_tv = findViewById(R.id.takes);
        prom_tv.setText(prefs.getString("hicks",empty));
        pr_img = findViewById(R.id.cumming);

        pr_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(HomeActivity.this,prefs.getString("dose",empty));
            }
        });
        prom_tv=findViewById(R.id.mainak);
        prom_tv.setText(prefs.getString("feasible",empty));
        prom_tv = findViewById(R.id.baridbaran);
        prom_tv.setText(prefs.getString("hicks",empty));
        pr_img = findViewById(R.id.blanket);

        pr_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(HomeActivity.this,prefs.getString("collecting",empty));
            }
        });
        prom_tv=findViewById(R.id.rubbish);
        prom_tv.setText(prefs.getString("thesaurus",empty));
        prom_tv = findViewById(R.id.ajaat);
        prom_tv.setText(prefs.getString("hicks",empty));
        pr_img = findViewById(R.id.releases);

        pr_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(HomeActivity.this,prefs.getString("benin",empty));
            }
        });
        RelativeLayout rl;
        rl=findViewById(R.id.mainLL);
        rl.setBackgroundColor(Color.rgb(0,0,0));
        // Gson fills Settings by field name. Only organized41 is used here, and it is defaulted to
        // "" so Schedule always receives a string to split.
        Settings settings = new Gson().fromJson(prefs.getString("sacchidananda", empty), Settings.class);
        if(settings.organized41==null){
            settings.organized41="";
        }
        // init is called before any other Interstitials call in this method.
        Interstitials.init(this);
        // Four gates must all pass in this order: both interstitial counts under the schedule limits,
        // "push" below 1, "rewrite" true, and then Interstitials.isDue. With the all-zero schedule both
        // limits are 0.
        Schedule schedule=new Schedule(settings.organized41);
        // Under the example schedule "3,1,2,9,4,21,Open,x", the first gate passes only while
        // showsToday is below 3 and clicksToday is below 2. Note that countLimit bounds shows and
        // dayLimit bounds clicks.
        if(Interstitials.showsToday(this,agri)<schedule.countLimit&&Interstitials.clicksToday(this,agri)<schedule.dayLimit){
            if(prefs.getLong("push",0)<1){
                if(prefs.getBoolean("rewrite",false)){
                    // With the same example, isDue receives skipCalls 9, interval 4 and drawLimit
                    // 21.
                    if(Interstitials.isDue(this,agri,schedule.skipCalls,schedule.interval,schedule.drawLimit)){
                        // The network is set before loadAndShow and arrives already lowercased by
                        // Schedule, for example "open".
                        Interstitials.setNetwork(schedule.network);
                        // The target is passed with its case kept, and the delay is the schedule's
                        // second field, 1 in the example.
                        Interstitials.loadAndShow(schedule.target,this,schedule.delayMillis,agri);
                    }}}}
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.routed, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is couple directly followed by this app's package name, for example
            // "x/" and "p" give "x/p".
            sendIntent.putExtra(Intent.EXTRA_TEXT, couple+getPackageName());
            sendIntent.setType(shareType);
            startActivity(sendIntent);
            return true;
        }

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
    public void openLink(Context context, String packageName) { // open the link in the configured app if it is installed, otherwise via the fallback URI
        // The first attempt uses uriPrefix, for example "a:" plus "b" gives the URI "a:b".
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(uriPrefix+packageName));
        PackageManager packageManager = context.getPackageManager();
        boolean resolved = false;
        // Lists every activity that can view this URI; the loop stops at the first one whose
        // package equals targetPackage.
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(browserIntent, 0);
        for (ResolveInfo resInfo : resInfos) {
            String pname = resInfo.activityInfo.applicationInfo.packageName;
            if (pname.equals(targetPackage)) {
                ActivityInfo ai = resInfo.activityInfo;
                ComponentName component = new ComponentName(ai.applicationInfo.packageName, ai.name);
                // NEW_TASK is needed because context may not be an Activity, and starting an
                // activity from a non-Activity context requires it.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the explicit component pins the launch to the matched activity instead
                // of letting the system choose.
                browserIntent.setComponent(component);
                context.startActivity(browserIntent);
                resolved = true;
                break;
            }
        }

        if (!resolved) {
            // The fallback uses couple rather than uriPrefix, so the two attempts can open
            // different URI forms for the same value.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(couple+packageName)));
        }
    }



    /**
     * Every result is passed to Interstitials.onAdActivityResult as received, with no filtering by request code.
     */
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Interstitials.onAdActivityResult(requestCode, resultCode, data);

    }




}
