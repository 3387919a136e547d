package constants;

import java.util.ArrayList;

/**
 * State the vault screens share: which media the picker and the lists handle (1 photos,
 * 2 videos), the paths last selected, and the flags of the clean-up after a hide.
 */
public final class FolderTypeConstants {
    public static int folderType;
    public static ArrayList<String> selectedPaths;
    public static boolean needsRefresh;
    public static boolean loadOnStart;
    public static boolean copyMode;
}
