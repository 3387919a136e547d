package model;

/**
 * One pattern theme: its zip holds the theme's webp images and the preview file; the colours are
 * "#AARRGGBB" strings for the lock screen's texts and pattern line.
 */
public class PatternThemeItem {
    private String name;
    private String preview;
    private String imagePath;
    private String zipPath;
    private String isPremium;
    private String textColor;
    private String lineColor;

    /** The built-in theme is free. */
    public void applyDefaultFlags() {
        isPremium = "0";
    }

    /** The built-in theme's files are bundled: its paths name no downloaded file. */
    public void applyDefaultPaths() {
        preview = "images/" + name + ".webp";
        imagePath = preview;
        zipPath = "";
        textColor = "#FFFFFFFF";
        lineColor = "#a2ffffff";
    }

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

    public String getLineColor() {
        return lineColor;
    }
}
