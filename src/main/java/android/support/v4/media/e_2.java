package android.support.v4.media;

public final class e_2 {
    public static StringBuilder i(String s) {
        return new StringBuilder(s);
    }
}
