package model;

/**
 * One background of the theme server's list; preview and imagePath are relative to the list's
 * baseUrl, isPremium is "1" for a background unlocked by a rewarded ad.
 */
public class BgThemeItem {
    private String name;
    private String preview;
    private String imagePath;
    private String isPremium;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreview() {
        return preview;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getIsPremium() {
        return isPremium;
    }
}
