package com.TallaFen.islamicwallpaper.meccaimage.background;

/**
 * Pairs a Settings object with a timestamp. All fields are public and have no accessors.
 */
public class ConfigWrapper{
    public Settings settings;
    public long timestamp;
}
