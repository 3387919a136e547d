/*
 * Contract for a transport backend that sends a request and decorates events.
 */
package app.transport;

import event.EventInternal;

public interface Backend {
    BackendResponse send(BackendRequest backendRequest);

    EventInternal decorate(EventInternal eventInternal);
}
