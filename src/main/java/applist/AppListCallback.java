package applist;

/**
 * The screen an AppListLoader fills.
 */
public interface AppListCallback {
}
