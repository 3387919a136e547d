package applock.theme;

/**
 * The applied PIN theme, stored as JSON by its preview and read by the lock screen: file paths of
 * its background and key images and "#AARRGGBB" colours.
 */
public class PinThemeConfig {
    public String backgroundUrl;
    public String buttonBackgroundPath;
    public String textColorHex;
    public String deleteColorHex;
    public String dotFilledColorHex;
    public String dotEmptyColorHex;
}
