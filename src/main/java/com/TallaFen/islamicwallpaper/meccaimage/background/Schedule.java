package com.TallaFen.islamicwallpaper.meccaimage.background;

/**
 * Parses at least eight comma-separated fields: countLimit, pendants, dayLimit, startHour,
 * interval, endHour, action and target. For example, "3,1,2,9,4,21,Open,x" gives interval 4 and
 * action "open".
 */
public class Schedule {
    long countLimit, dayLimit, startHour, interval, endHour,pendants;
    String action,target;
    public Schedule(String s){
        String[] st = s.split(",");
        if(st.length>7){
            // Spaces are stripped from each field before checking, so " 3 " reads as 3.
            if (isNumeric(st[0].replace(" ",""))&&isNumeric(st[1].replace(" ",""))&&isNumeric(st[2].replace(" ",""))&&!st[3].replace(" ","").equals("")&&!st[4].replace(" ","").equals("")){
                countLimit= Long.parseLong(st[0].replace(" ",""));
                pendants= Long.parseLong(st[1].replace(" ",""));
                dayLimit= Long.parseLong(st[2].replace(" ",""));
                startHour= Long.parseLong(st[3].replace(" ",""));
                interval= Long.parseLong(st[4].replace(" ",""));
                // A parsed interval below 1 becomes 1, while rejected input leaves it at 0.
                if(interval<1) {
                    interval = 1;
                }
                endHour= Long.parseLong(st[5].replace(" ",""));
                // The action is lowercased, but the target keeps its case.
                action=st[6].replace(" ","").toLowerCase();
                target=st[7].replace(" ","");
            }else{
                countLimit=0;
                pendants=0;
                dayLimit=0;
                startHour=0;
                interval=0;
                endHour=0;
                action="";
                target="";
            }
        }else{
            countLimit=0;
            pendants=0;
            dayLimit=0;
            startHour=0;
            interval=0;
            endHour=0;
            action="";
            target="";
        }
    }
    public boolean isNumeric(String str){
        try {
            Long.parseLong(str);return true;} catch(NumberFormatException e) {return false;}
    }
}
