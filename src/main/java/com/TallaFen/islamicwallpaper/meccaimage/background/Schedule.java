/*
 * Builds the interstitial schedule that HomeActivity reads for its gates. The constructor either
 * fills every field from the string or sets all of them to zero and empty strings, never a mix.
 * Spaces are stripped from each field before use, and isNumeric judges a field by whether
 * Long.parseLong accepts it.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

/**
 * Parses at least eight comma-separated fields: countLimit, delayMillis, dayLimit, skipCalls,
 * interval, drawLimit, network and target. For example, "3,1,2,9,4,21,Open,x" gives interval 4 and
 * network "open".
 */
public class Schedule {
    long countLimit, dayLimit, skipCalls, interval, drawLimit,delayMillis;
    String network,target;
    public Schedule(String s){
        // split drops trailing empty strings, so "1,2,3,4,5,6,a," yields only 7 parts and falls
        // through to the defaults.
        String[] st = s.split(",");
        if(st.length>7){
            // Only the first six fields must be numbers. For example, "1,x,2,3,4,5,a,b" gets all
            // defaults, and any fields after the eighth are ignored.
            if (isNumeric(st[0].replace(" ",""))&&isNumeric(st[1].replace(" ",""))&&isNumeric(st[2].replace(" ",""))&&isNumeric(st[3].replace(" ",""))&&isNumeric(st[4].replace(" ",""))&&isNumeric(st[5].replace(" ",""))){
                countLimit= Long.parseLong(st[0].replace(" ",""));
                delayMillis= Long.parseLong(st[1].replace(" ",""));
                dayLimit= Long.parseLong(st[2].replace(" ",""));
                skipCalls= Long.parseLong(st[3].replace(" ",""));
                interval= Long.parseLong(st[4].replace(" ",""));
                // The floor of 1 applies only here; both default branches leave interval at 0.
                if(interval<1) {
                    interval = 1;
                }
                drawLimit= Long.parseLong(st[5].replace(" ",""));
                // The network is lowercased, but the target keeps its case.
                network=st[6].replace(" ","").toLowerCase();
                target=st[7].replace(" ","");
            }else{
                countLimit=0;
                delayMillis=0;
                dayLimit=0;
                skipCalls=0;
                interval=0;
                drawLimit=0;
                network="";
                target="";
            }
        }else{
            countLimit=0;
            delayMillis=0;
            dayLimit=0;
            skipCalls=0;
            interval=0;
            drawLimit=0;
            network="";
            target="";
        }
    }
    /**
     * Accepts signed values such as "-5" and rejects empty strings and numbers outside the long
     * range, because parseLong throws for those.
     */
    public boolean isNumeric(String str){
        try {
            Long.parseLong(str);return true;} catch(NumberFormatException e) {return false;}
    }
}
