package model;

/**
 * One PIN theme: its zip holds the background and key images and the preview file; the colours
 * are "#AARRGGBB" strings for the keys, the delete key and the filled and empty dots. The values
 * here are the built-in theme's, whose files are bundled.
 */
public class PinThemeItem {
    private String name;
    private String preview = "images/theme_pin_preview1.webp";
    private String imagePath = "images/theme_pin_preview1.webp";
    private String zipPath = "";
    private String isPremium = "0";
    private String textColor = "#FFFFFFFF";
    private String deleteBtnColor = "#FFFFFFFF";
    private String fillDotColor = "#FFFFFFFF";
    private String emptyDotColor = "#ffaaaaaa";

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

    public String getZipPath() {
        return zipPath;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getDeleteBtnColor() {
        return deleteBtnColor;
    }

    public String getFillDotColor() {
        return fillDotColor;
    }

    public String getEmptyDotColor() {
        return emptyDotColor;
    }
}
