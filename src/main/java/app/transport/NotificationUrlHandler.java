package app.transport;

import android.content.Context;

/**
 * What NotificationUrlProvider's provider role builds from the context and the transport's
 * dependencies.
 */
public final class NotificationUrlHandler {
    public final Context context;
    public final TransportDependencies dependencies;

    public NotificationUrlHandler(Context context, TransportDependencies dependencies) {
        this.context = context;
        this.dependencies = dependencies;
    }
}
