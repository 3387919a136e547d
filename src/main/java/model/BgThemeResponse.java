package model;

import java.util.List;

/**
 * The background list: status "0" means nothing to show.
 */
public class BgThemeResponse {
    private String status;
    private String baseUrl;
    private List<BgThemeItem> items;

    public String getStatus() {
        return status;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<BgThemeItem> getItems() {
        return items;
    }
}
