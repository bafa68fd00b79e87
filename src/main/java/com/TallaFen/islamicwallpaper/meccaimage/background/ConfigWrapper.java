package com.TallaFen.islamicwallpaper.meccaimage.background;

/**
 * Pairs a Settings config with its version. All fields are public and have no accessors.
 */
public class ConfigWrapper{
    public Settings advisors;
    public long buggy;
}
