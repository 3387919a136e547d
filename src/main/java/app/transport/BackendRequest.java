package app.transport;

import event.EventInternal;

/**
 * The events a backend sends in one request, with the backend's extras.
 */
public abstract class BackendRequest {

    public abstract Iterable<EventInternal> getEvents();

    public abstract byte[] getExtras();

    public abstract static class Builder {
    }
}
