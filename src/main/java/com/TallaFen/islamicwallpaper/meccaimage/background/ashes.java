package com.TallaFen.islamicwallpaper.meccaimage.background;

/**
 * Pairs a blink config with its version. All fields are public and have no accessors.
 */
public class ashes{
    public blink advisors;
    public long buggy;
}
