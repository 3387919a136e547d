package model;

/**
 * One media file of a grid and whether it is selected.
 */
public class PhotoItem {
    public String path;
    public boolean selected;
}
