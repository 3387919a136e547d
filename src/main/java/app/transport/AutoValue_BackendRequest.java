/*
 * Holds a request's events and its extras byte array as a value; equals, hashCode and toString
 * cover both fields and treat the array by its contents.
 */
package app.transport;

import java.util.Arrays;

import event.EventInternal;

public final class AutoValue_BackendRequest extends BackendRequest {
    public final Iterable<EventInternal> events;
    public final byte[] extras;

    public AutoValue_BackendRequest(Iterable iterable, byte[] extras, Builder builder) {
        this.events = iterable;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackendRequest)) {
            return false;
        }
        BackendRequest backendRequest = (BackendRequest) obj;
        // Extras are compared by content; the field is read directly when the other object is this
        // class, and through getExtras otherwise.
        return this.events.equals(backendRequest.getEvents()) && Arrays.equals(this.extras, backendRequest instanceof AutoValue_BackendRequest ? ((AutoValue_BackendRequest) backendRequest).extras : backendRequest.getExtras());

    }

    @Override
    public int hashCode() {
        // Mixes the events hash and the array's content hash with the constant 1000003, so equal
        // requests give equal hashes.
        return ((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BackendRequest{events=");
        builder.append(this.events);
        builder.append(", extras=");
        builder.append(Arrays.toString(this.extras));
        builder.append("}");
        return builder.toString();
    }

    @Override
    public Iterable<EventInternal> getEvents() {
        return this.events;
    }

    @Override
    public byte[] getExtras() {
        return this.extras;
    }
}
