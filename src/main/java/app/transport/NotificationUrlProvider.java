/*
 * Serves several unrelated roles, each fixed by the constructor used. A Context with a
 * notification JSON payload lets isEligible and extractUrl read a launch URL. Two Providers let
 * get() build a NotificationUrlHandler. A zzg with a String lets apply pass a value on. Both
 * fields are typed Object and cast at each use, so a method only works on an instance built for
 * its own role.
 */
package app.transport;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.measurement.internal.zzkc;
import com.onesignal.NotificationOpenSettings;

import javax.inject.Provider;

import org.json.JSONObject;

import transform.BundleTransformer;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationUrlProvider implements Provider, BundleTransformer {
    public Object source;
    public final Object payload;

    public NotificationUrlProvider(Object source, Object payload) {
        this.source = source;
        this.payload = payload;
    }

    public NotificationUrlProvider(Context context, JSONObject fcmPayload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fcmPayload, "fcmPayload");

        this.source = context;
        this.payload = fcmPayload;
    }

    public NotificationUrlProvider(zzkc payload) {
        this.payload = payload;
    }

    public boolean isEligible() {
        Context context = (Context) this.source;
        if (!NotificationOpenSettings.opensApp(context)) return false;

        // True only when NotificationOpenSettings.opensApp passes and no URL is found.
        return extractUrl() == null;
    }

    public Uri extractUrl() {
        try {
            Context context = (Context) this.source;
            if (!NotificationOpenSettings.opensApp(context)) return null;

            if (NotificationOpenSettings.suppressesLaunchUrls(context)) return null;

            // The "custom" entry is a JSON string that is parsed again; if it is missing,
            // optString gives "" and the JSONObject constructor throws JSONException, which
            // sneakyThrow passes on unchecked.
            JSONObject customObj = new JSONObject(((JSONObject) this.payload).optString("custom"));
            if (!customObj.has("u")) return null;

            String url = customObj.optString("u");

            if (Intrinsics.areEqual(url, "")) return null;

            Intrinsics.checkNotNullExpressionValue(url, "url");

            int startIndex = 0;
            int endIndex = url.length() - 1;
            boolean startFound = false;

            while (startIndex <= endIndex) {
                char startChar = url.charAt(!startFound ? startIndex : endIndex);
                boolean isWhitespace = startChar <= ' ';

                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        startIndex++;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    endIndex--;
                }
            }

            // A URL made only of whitespace leaves startIndex past endIndex, so the substring is
            // empty and Uri.parse receives "".
            String trimmedUrl = url.subSequence(startIndex, endIndex + 1).toString();

            return Uri.parse(trimmedUrl);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Object get() {
        // Both providers are resolved on every call, so each call builds a new handler.
        Context context = (Context) ((Provider) this.source).get();
        TransportDependencies backendProvider = (TransportDependencies) ((Provider) this.payload).get();
        return new NotificationUrlHandler(context, backendProvider);
    }

    @Override
    public zzg apply(zzap value) {
        // Passes the payload string and value to zzf on the zzg that source's zza returns, and
        // returns that zzg instead of source.
        zzg scope = ((zzg) source).zza();
        scope.zzf((String) payload, value);
        return scope;
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
