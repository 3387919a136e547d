package android.support.v4.media;

public final class g_2 {
    /**
     * The name of a BackendResponse status.
     */
    public static String g(int status) {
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
                return "null";
        }
    }
}
