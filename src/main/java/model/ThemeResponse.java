package model;

import java.util.List;

/**
 * The lock theme lists: data holds the pattern themes, themes the PIN themes. Status "0" means
 * nothing to show.
 */
public class ThemeResponse {
    private String status;
    private String baseUrl;
    private List<PatternThemeItem> data;
    private List<PinThemeItem> themes;

    public String getStatus() {
        return status;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<PatternThemeItem> getData() {
        return data;
    }

    public List<PinThemeItem> getThemes() {
        return themes;
    }
}
