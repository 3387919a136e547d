/*
 * Maps a BackendResponse status code to its name.
 */
package app.transport;

public final class BackendStatus {
    /**
     * The name of a BackendResponse status.
     */
    public static String nameOf(int status) {
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "TRANSIENT_ERROR";
            case 3:
                return "FATAL_ERROR";
            case 4:
                return "INVALID_PAYLOAD";
            default:
                // Any other code, including 0, yields the text "null", not a null reference.
                return "null";
        }
    }
}
