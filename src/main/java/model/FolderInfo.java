package model;

import java.util.ArrayList;

/**
 * A gallery folder (MediaStore bucket) and the paths of its media, newest first.
 */
public class FolderInfo {
    public String bucketName;
    public ArrayList<String> paths;
}
