/*
 * Builds the locations of theme assets: three directories under the app's internal files
 * directory, each ending in a slash so a file name can be appended directly (bgDir + themeBgFile
 * gives .../Bg/ic_theme_bg.webp).
 */
package com.lanmelix.applock.password.Mainutils;

import com.lanmelix.applock.password.MyApplication;

/**
 * Paths for all the themes' items related to bg, pattern and pin
 */
public final class ThemePaths {

    /**
     * Set when the class loads, so MyApplication.instance must already exist by then.
     */
    public static String bgDir = MyApplication.instance.getFilesDir().getAbsolutePath() + "/Bg/";
    public static String patternDir = MyApplication.instance.getFilesDir().getAbsolutePath() + "/pattern/";
    public static String pinDir = MyApplication.instance.getFilesDir().getAbsolutePath() + "/pin/";

    public static String themeBgFile = "ic_theme_bg.webp";
    public static String themeNormalFile = "ic_theme_normal.webp";
    public static String themeSelectedFile = "ic_theme_selected.webp";
    public static String themeErrorFile = "ic_theme_error.webp";
}
