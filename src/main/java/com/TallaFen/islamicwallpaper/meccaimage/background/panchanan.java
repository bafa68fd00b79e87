/*
 * Shows a prompt screen whose texts, link prefixes, tag strings and limits all come from the
 * "lively" SharedPreferences file and from a Settings object parsed by Gson from the
 * "sacchidananda" entry. onCreate picks one of three outcomes: an immediate interstitial tagged
 * ziya, a layout with a visible RatingBar, or a plain message. It also preloads an interstitial
 * tagged gown. The primary button opens a link through openLink and counts it under "push", or
 * opens a web URL, or starts HomeActivity. The secondary button shows the preloaded gown
 * interstitial or finishes. From its second call on, onResume reads the "inmate" marker to decide
 * whether to stay or finish, then resets the marker to previousState.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.Iterator;

public class panchanan extends Activity {

    /**
     * Tag, text and prefix strings are filled from preferences of the same key in onCreate and
     * compared against the "inmate" marker, Settings values and Interstitials tags. empty is
     * always "".
     */
    String hiring = "";
    String prejudice = "";
    String yuval = "";
    String vintage = "";
    String giclee = "";
    String stills = "";
    String majesty = "";
    String drop = "";
    String hanoi = "";
    String empty = "";
    String portuguese = "";
    String gamespot = "";

    String october="";
    /**
     * Added to the web intent in RateListener. Parsed from "secondary", or from the "october"
     * value when that key is absent.
     */
    int intentFlags;

    /**
     * Mirrors the "melinda" count, which goes up each time onCreate picks the single-button
     * layout. The prompt and the link path need it below 5.
     */
    long attempts;
    long nityagopal;
    /**
     * Mirrors the "push" count. Once it reaches 1, neither the prompt nor any interstitial check
     * passes again.
     */
    long pushCount;
    long programmes;
    long technique;
    long idaspati;
    long middle;
    /**
     * Reset in onCreate, so the onResume that directly follows creation is skipped and only
     * returns to this screen are checked.
     */
    long resumeCount = 0;
    /**
     * Value of the "previous" key. It is written back to "inmate" on create, on destroy and after
     * each checked resume, making it the baseline marker.
     */
    String previousState;
    Button primaryButton;
    Button secondaryButton;
    Settings state = new Settings();

    String ziya;
    String sharan;
    String gandira;
    String gown;
    String balagovind;
    String constr;
    String clipboard;
    String couple;
    String kedar;
    String wiltshire;

    /**
     * Shared with the inner listeners, which write "push" through them.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        state = new Settings();
        prefs = getSharedPreferences("lively", Context.MODE_PRIVATE);

        previousState = prefs.getString("previous", "");
        ziya = prefs.getString("ziya", "");
        gown = prefs.getString("gown", "");
        balagovind = prefs.getString("balagovind", "");
        prejudice = prefs.getString("prejudice", "");
        gandira = prefs.getString("gandira", "");
        sharan = prefs.getString("sharan", "");
        portuguese = prefs.getString("portuguese", "");
        kedar = prefs.getString("kedar", "");
        wiltshire = prefs.getString("wiltshire", "");
        empty = "";
        gamespot = prefs.getString("gamespot", "");


        majesty = prefs.getString("majesty", "");
        giclee = prefs.getString("giclee", "");
        stills = prefs.getString("stills", "");
        hiring = prefs.getString("hiring", "");
        yuval = prefs.getString("yuval", "");
        vintage = prefs.getString("vintage", "");
        constr = prefs.getString("constr", "");

        couple = prefs.getString("couple", "");
        clipboard = prefs.getString("clipboard", "");
        drop = prefs.getString("drop", "");

        october = prefs.getString("october","");
        hanoi = prefs.getString("hanoi", "");
        // The stored text must parse as a decimal int, because Integer.parseInt throws
        // NumberFormatException otherwise.
        intentFlags = Integer.parseInt(prefs.getString("secondary", october));

        SharedPreferences prefs87 = getSharedPreferences("lively", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor87 = prefs87.edit();

        // Sets the marker to the baseline, so onResume's "still equals previousState" case holds
        // until a listener overwrites it.
        editor87.putString("inmate", previousState);
        editor87.apply();

        Gson gson = new Gson();
        String json = prefs.getString("sacchidananda", "");
        // Supplies the schedule strings organized31 and organized32 and the values taught,
        // harendra and observe used below.
        Settings state = gson.fromJson(json, Settings.class);

        nityagopal = prefs.getLong("nityagopal", 0);
        idaspati = prefs.getLong("idaspati", 0);
        programmes = prefs.getLong("programmes", 0);
        technique = prefs.getLong("technique", 0);
        middle = prefs.getLong("middle", 0);


        pushCount = prefs.getLong("push", 0);
        attempts = prefs.getLong("melinda", 0);

        setContentView(R.layout.width);

        primaryButton = (Button)findViewById(R.id.amos);
        primaryButton.setText(prefs.getString("anbumadi", ""));
        secondaryButton = (Button)findViewById(R.id.moby);
        secondaryButton.setText(prefs.getString("rehman", ""));

        primaryButton.setOnClickListener(new RateListener(this));
        secondaryButton.setOnClickListener(new ContinueListener(this));

        Button closeBtn = (Button)findViewById(R.id.vests);

        RatingBar rb = (RatingBar)findViewById(R.id.males);
        // Hidden by default. Only the prompt branch below makes it visible.
        rb.setVisibility(View.GONE);

        closeBtn.setOnClickListener(new CloseListener(this));

        // Schedule is always given a non-null string. A missing organized31 becomes "".
        if (state.organized31 == null)
        {
            state.organized31 = "";
        }

        // Runs before any Interstitials count or load call in this method.
        Interstitials.init(this);
        // organized31 sets the limits for the ziya interstitial, and organized32 later sets those
        // for gown.
        Schedule limits = new Schedule(state.organized31);

        // Becomes true only when every cap passes and isDue agrees. The ziya interstitial is then
        // loaded and shown near the end of onCreate.
        boolean urlOffer = false;

        // The offer needs all four of these: both counters below the Schedule limits, no recorded
        // "push", and the "rewrite" flag set. Only then does isDue decide.
        if ((Interstitials.showsToday(this, ziya) < limits.countLimit) &&
                (Interstitials.clicksToday(this, ziya) < limits.dayLimit) &&
                (prefs.getLong("push", 0) < 1) &&
                (prefs.getBoolean("rewrite", false)))
        {
            if (Interstitials.isDue(this, ziya, limits.skipCalls, limits.interval ,limits.drawLimit)){
                urlOffer = true;
            }
        }

        // The prompt needs no show logged today under sharan, no ziya offer on this run, no
        // recorded push, and fewer than 5 attempts. For example, attempts at 4 gives the prompt,
        // but at 5 the else branch shows the "manjunath" text instead.
        if ((Interstitials.showsToday(this, sharan) == 0) && (urlOffer == false) && (pushCount < 1) && (attempts < 5))
        {
            TextView tv = (TextView)findViewById(R.id.labs);
            tv.setText(prefs.getString("incorrect", ""));

            RatingBar pop = (RatingBar)findViewById(R.id.males);
            pop.setVisibility(View.VISIBLE);

            Gson gsonM = new Gson();
            String jsonM = prefs.getString("sacchidananda", "");
            Settings stateM = gsonM.fromJson(jsonM, Settings.class);
            if (stateM.organized32 == null)
            {
                stateM.organized32 = "";
            }
            new Schedule(stateM.organized32);

            // One button remains if harendra equals hanoi, nityagopal plus idaspati exceeds
            // taught, and either rewrite is off or no sharan show is logged. It also remains if
            // programmes plus technique exceeds 15 and nityagopal plus idaspati exceeds 1.
            // Example: 10 plus 6 is 16, and 1 plus 1 is 2, so the secondary button is hidden.
            if ((((!prefs.getBoolean("rewrite", false)) || (Interstitials.showsToday(this, sharan) == 0))
                    && ((nityagopal + idaspati) > stateM.taught) && stateM.harendra.equals(hanoi))
                    || (((programmes + technique) > 15) && (nityagopal + idaspati) > 1))
            {
                Button secondaryBtn = (Button)findViewById(R.id.moby); secondaryBtn.setVisibility(View.GONE);

                // Center the remaining button once the second one is hidden
                Button b = (Button)findViewById(R.id.amos);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)b.getLayoutParams();
                // Passing 0 removes the right-alignment rule, so CENTER_IN_PARENT takes effect on
                // its own.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                b.setLayoutParams(params);


                editor = prefs.edit();
                // The stored count and the in-memory attempts are both bumped, so RateListener's
                // attempts check sees the new value during this session.
                editor.putLong("melinda", (prefs.getLong("melinda", 0) + 1));
                editor.apply();
                prefs = getSharedPreferences("lively", Context.MODE_PRIVATE);

                attempts++;


            }

        }
        else
        {
            TextView tv = (TextView)findViewById(R.id.labs);
            tv.setText(prefs.getString("manjunath", ""));
        }

        TextView tv2 = (TextView)findViewById(R.id.birds);
        tv2.setText(prefs.getString("lore", ""));

        TextView tv3 = (TextView)findViewById(R.id.refundable);
        tv3.setText(prefs.getString("collars", ""));



        if (urlOffer == true)
        {
            // In this class every Interstitials load is preceded by setNetwork with the network of
            // the same Schedule.
            Interstitials.setNetwork(limits.network);
            Interstitials.loadAndShow(limits.target, this, limits.delayMillis, ziya);
        }


        if (state.organized32 == null)
        {
            state.organized32 = "";
        }
        limits = new Schedule(state.organized32);
        // Same four caps as the ziya check, but applied to gown and organized32. Here gown is only
        // preloaded; ContinueListener shows it later.
        if ((Interstitials.showsToday(this, gown) < limits.countLimit) &&
                (Interstitials.clicksToday(this, gown) < limits.dayLimit) &&
                (prefs.getLong("push", 0) < 1) &&
                (prefs.getBoolean("rewrite", false)))
        {
            Interstitials.setNetwork(limits.network);
            Interstitials.preload(limits.target, this, gown);
        }

    }

    @Override
    protected void onDestroy() {

        // Restores the baseline marker so the next creation starts from previousState.
        SharedPreferences prefs87 = this.getSharedPreferences("lively",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor87 = prefs87.edit();
        editor87.putString("inmate", previousState);
        editor87.apply();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;

        if (resumeCount > 1)
        {

            boolean mainState = false;

            if (resumeCount > 1)
            {
                // Stay cases: the marker equals balagovind; it equals prejudice and Interstitials.shownTag
                // equals ziya; or it still equals previousState. Any other marker closes the
                // activity.
                if (!this.getSharedPreferences("lively",Context.MODE_PRIVATE).getString("inmate", "").equals(balagovind))
                {

                    if (this.getSharedPreferences("lively", Context.MODE_PRIVATE).getString("inmate", "").equals(prejudice))
                    {
                        if (!Interstitials.shownTag.equals(ziya))
                        {
                            Interstitials.shownTag.equals(gown);
                            mainState = false;
                        }
                        else
                        {
                            mainState = true;
                        }
                    }
                    else if (!this.getSharedPreferences("lively", Context.MODE_PRIVATE).getString("inmate", "").equals(previousState))
                    {
                        mainState = false;
                    }
                    else
                    {
                        mainState = true;
                    }
                }
                else
                {
                    mainState = true;
                }
            }

            // When staying, a gown interstitial is made ready again for the secondary button.
            if (mainState == true)
            {
                Gson gsonTw = new Gson();
                String jsonTw = prefs.getString("sacchidananda", "");
                Settings stateTw = gsonTw.fromJson(jsonTw, Settings.class);

                if (stateTw.organized32 == null)
                {
                    stateTw.organized32 = "";
                }
                Schedule limitsTw = new Schedule(stateTw.organized32);

                if ((Interstitials.showsToday(this, gown) < limitsTw.countLimit) &&
                        (Interstitials.clicksToday(this, gown) < limitsTw.dayLimit) &&
                        (prefs.getLong("push", 0) < 1) &&
                        (prefs.getBoolean("rewrite", false)))
                {
                    // When isPreloaded holds, gown is shown only if Interstitials.preloadTag differs from it,
                    // after release runs. Otherwise it is shown directly.
                    if (Interstitials.isPreloaded(this))
                    {
                        // A preloaded ad under another tag is released and replaced by a gown
                        // preload. One already tagged gown is kept as it is.
                        if (!Interstitials.preloadTag.equals(gown))
                        {
                            Interstitials.release(this);
                            Interstitials.setNetwork(limitsTw.network);
                            Interstitials.preload(limitsTw.target, this, gown);
                        }
                    }
                    else
                    {
                        Interstitials.setNetwork(limitsTw.network);
                        Interstitials.preload(limitsTw.target, this, gown);
                    }
                }
            }

            // Both branches reset the marker to previousState, so the next resume is judged from
            // the baseline.
            if (mainState == false)
            {
                SharedPreferences prefs87 = this.getSharedPreferences("lively",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor87 = prefs87.edit();
                editor87.putString("inmate", previousState);
                editor87.apply();

                finish();
            }

            else
            {
                SharedPreferences prefs87 = this.getSharedPreferences("lively",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor87 = prefs87.edit();
                editor87.putString("inmate", previousState);
                editor87.apply();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are handed to Interstitials unchanged. This activity acts on none of them itself.
        Interstitials.onAdActivityResult(requestCode, resultCode, data);

    }

    /**
     * Ends the activity with no further checks or writes.
     */
    class CloseListener implements View.OnClickListener{
        final panchanan activity;
        CloseListener(panchanan activity){
            this.activity = activity;
        }
        public void onClick(View view){
            activity.finish();
        }
    }

    /**
     * Its field initializers run when onCreate creates it, so the Settings used here is parsed
     * once and does not see later changes to "sacchidananda".
     */
    class RateListener implements View.OnClickListener {
        final panchanan activity;
        RateListener(panchanan activity) {
            this.activity = activity;
        }
        Gson gson = new Gson();
        String json = prefs.getString("sacchidananda", "");
        Settings state = gson.fromJson(json, Settings.class);

        public void onClick(View view) {
            // Repeats the prompt gate from onCreate, using the in-memory counters at click time.
            if ((Interstitials.showsToday(activity, sharan) == 0) && (activity.pushCount < 1) && (activity.attempts < 5)) {
                try {
                    openLink(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    // With push at 1 or more, every later cap check in this class fails and the
                    // prompt branch is no longer taken.
                    activity.editor.putLong("push", (activity.prefs.getLong("push", 0) + 1));
                    activity.editor.apply();
                    prefs = getSharedPreferences("lively", Context.MODE_PRIVATE);
                    activity.pushCount++;

                } catch (ActivityNotFoundException e) {
                    // Finishes if no activity can handle the link.
                    activity.finish();
                }
            }
            else if ((((((activity.nityagopal + activity.idaspati) % 2) == 0) && (state.observe.toLowerCase().equals(portuguese))) || (state.observe.toLowerCase().equals(kedar))))
            {
                // Reached when observe, lowercased, equals portuguese and nityagopal plus idaspati
                // is even, or when it equals kedar. With a sum of 3 and only portuguese matching,
                // control falls through to HomeActivity. The URL is the clipboard prefix followed
                // by the "ties" value.
                Intent intentWeb = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(clipboard + activity.prefs.getString("ties", "")));
                intentWeb.addFlags(intentFlags);
                try {
                    // The marker is set before leaving. On return, onResume keeps the screen only
                    // if gandira matches one of its stay cases.
                    getSharedPreferences("lively",Context.MODE_PRIVATE).edit().putString("inmate", gandira).apply();
                    activity.startActivity(intentWeb);
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            }
            else
            {
                // The activity is not finished here, and the marker is left unchanged, so the
                // resume after returning keeps the screen.
                activity.startActivity(new Intent(activity, HomeActivity.class));
            }
        }
    }

    class ContinueListener implements View.OnClickListener {
        final panchanan activity;
        ContinueListener(panchanan activity) {
            this.activity = activity;
        }
        Gson gson = new Gson();
        public void onClick(View view) {
            // Parsed again on each click, unlike RateListener, which parses once.
            String json = prefs.getString("sacchidananda", "");
            Settings state = gson.fromJson(json, Settings.class);
            if (state.organized32 == null)
            {
                state.organized32 = "";
            }
            Schedule limits = new Schedule(state.organized32);

            // Every path that does not reach showPreloaded finishes the activity.
            if ((Interstitials.showsToday(activity, gown) < limits.countLimit) &&
                    (Interstitials.clicksToday(activity, gown) < limits.dayLimit) &&
                    (prefs.getLong("push", 0) < 1) &&
                    (prefs.getBoolean("rewrite", false)))
            {
                // isDue takes the gown tag and the organized32 schedule values.
                if (Interstitials.isDue(activity, gown, limits.skipCalls, limits.interval ,limits.drawLimit))
                {
                    if (Interstitials.isPreloaded(activity))
                    {
                        // Shows the gown ad that onCreate or onResume preloaded, after the
                        // Schedule's delay.
                        Interstitials.showPreloaded(activity, limits.delayMillis, gown);
                    }
                    else
                    {
                        activity.finish();
                    }
                }
                else
                {
                    activity.finish();
                }
            }
            else
            {
                activity.finish();
            }

        }
    }

    // Opens the link in the preferred package if installed, otherwise falls back to the alternate prefix
    public void openLink(Context context, String appPackage) {
        // The URI is the constr prefix followed by the package name.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(constr + appPackage));
        PackageManager packageManager = context.getPackageManager();
        boolean launched = false;
        // Resolvers are scanned in order, and any whose package is not wiltshire are skipped. On
        // the first match the intent is launched explicitly and the loop breaks, so at most one
        // launch happens here.
        Iterator iterator = packageManager.queryIntentActivities(intent, 0).iterator();
        while (true) {
            if (iterator.hasNext()) {
                ResolveInfo item = (ResolveInfo) iterator.next();
                if (!item.activityInfo.applicationInfo.packageName.equals(wiltshire)) {
                    continue;
                }
                ActivityInfo info = item.activityInfo;
                ComponentName componentName = new ComponentName(info.applicationInfo.packageName, info.name);
                // NEW_TASK lets the launch work from any Context, and the other two flags reuse or
                // reset that app's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                launched = true;
            }
            break;
        }
        if (!launched) {
            // The fallback uses the couple prefix. An ActivityNotFoundException from either launch
            // reaches RateListener's catch, which finishes the activity.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(couple + appPackage)));
        }
    }

    private InterstitialAd interstitialAd;
}
