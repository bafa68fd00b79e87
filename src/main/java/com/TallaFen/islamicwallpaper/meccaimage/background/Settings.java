/*
 * Holds public fields that Gson fills by name from the "sacchidananda" preference JSON.
 * HomeActivity reads only organized41, and fields missing from the JSON stay null or 0.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

public class Settings{
    public String harendra;
    public long hampton;
    public long taught;
    public String landmarks;
    public String organized12;
    public String organized22;
    public String organized32;
    public String organized42;
    public long whereas;
    public String organized11;
    public String stance;
    public String organized21;
    public String organized31;
    public String organized41;
    public String observe;
    public long anguilla;
    public long myself;
}
