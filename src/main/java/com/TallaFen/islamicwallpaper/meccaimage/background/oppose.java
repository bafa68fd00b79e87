package com.TallaFen.islamicwallpaper.meccaimage.background;

/**
 * Parses at least eight comma-separated fields: furnace, pendants, sessions, crochet,
 * lift, processors, shave and reformed. For example, "3,1,2,9,4,21,Open,x" gives lift 4 and
 * shave "open".
 */
public class oppose {
    long furnace, sessions, crochet, lift, processors,pendants;
    String shave,reformed;
    public oppose(String s){
        String[] st = s.split(",");
        if(st.length>7){
            // Spaces are stripped from each field before checking, so " 3 " reads as 3.
            if (isNumeric(st[0].replace(" ",""))&&isNumeric(st[1].replace(" ",""))&&isNumeric(st[2].replace(" ",""))&&isNumeric(st[3].replace(" ",""))&&isNumeric(st[4].replace(" ",""))&&isNumeric(st[5].replace(" ",""))){
                furnace= Long.parseLong(st[0].replace(" ",""));
                pendants= Long.parseLong(st[1].replace(" ",""));
                sessions= Long.parseLong(st[2].replace(" ",""));
                crochet= Long.parseLong(st[3].replace(" ",""));
                lift= Long.parseLong(st[4].replace(" ",""));
                // A parsed lift below 1 becomes 1, while rejected input leaves it at 0.
                if(lift<1) {
                    lift = 1;
                }
                processors= Long.parseLong(st[5].replace(" ",""));
                // The shave is lowercased, but the reformed keeps its case.
                shave=st[6].replace(" ","").toLowerCase();
                reformed=st[7].replace(" ","");
            }else{
                furnace=0;
                pendants=0;
                sessions=0;
                crochet=0;
                lift=0;
                processors=0;
                shave="";
                reformed="";
            }
        }else{
            furnace=0;
            pendants=0;
            sessions=0;
            crochet=0;
            lift=0;
            processors=0;
            shave="";
            reformed="";
        }
    }
    public boolean isNumeric(String str){
        try {
            Long.parseLong(str);return true;} catch(NumberFormatException e) {return false;}
    }
}
