package com.lanmelix.applock.password.Mainutils;

import android.os.Environment;

/**
 * Paths for all the themes' items related to bg, pattern and pin
 */
public final class ThemePaths {

    /**
     * Computed once when the class loads. Each directory ends with "/" so a file name such as
     * themeBgFile can be appended directly.
     */
    public static String bgDir = Environment.getDownloadCacheDirectory().getAbsolutePath() + "/.Applock/bg/";
    public static String patternDir = Environment.getDownloadCacheDirectory().getAbsolutePath() + "/.Applock/pattern/";
    public static String pinDir = Environment.getDownloadCacheDirectory().getAbsolutePath() + "/.Applock/pin/";

    public static String themeBgFile = "ic_theme_bg.webp";
    public static String themeNormalFile = "ic_theme_normal.webp";
    public static String themeSelectedFile = "ic_theme_selected.webp";
    public static String themeErrorFile = "ic_theme_error.webp";
}
