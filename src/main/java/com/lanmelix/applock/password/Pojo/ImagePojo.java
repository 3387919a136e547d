package com.lanmelix.applock.password.Pojo;

import androidx.annotation.Keep;

/**
 * One intruder picture on the intruder screen and whether it is selected.
 */
@Keep
public class ImagePojo {
    private final String path;
    private boolean selected;

    public ImagePojo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
