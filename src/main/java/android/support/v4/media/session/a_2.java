package android.support.v4.media.session;

public final class a_2 {
    public static String f(StringBuilder builder, long value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
