package applock.theme;

/**
 * The applied pattern theme, stored as JSON by its preview and read by the lock screen: file
 * paths of its images, "#AARRGGBB" colours and the dot size as a dimen resource id.
 */
public class PatternThemeConfig {
    public String backgroundUrl;
    public String normalPath;
    public String selectedPath;
    public String errorPath;
    public String textColorHex;
    public String lineColorHex;
    public int dimenRes;
}
