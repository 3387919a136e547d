package enums;

/**
 * Equality and hash of the int-coded BackendResponse statuses.
 */
public final class StatusUtils {

    public static boolean statusEquals(int status, int other) {
        return status == other;
    }

    public static int statusHashCode(int status) {
        return status;
    }
}
