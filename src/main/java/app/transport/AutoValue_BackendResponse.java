/*
 * Holds a backend's reply status and the wait before the next request, with equals and hashCode
 * over both and a toString that prints the status by name.
 */
package app.transport;

import enums.StatusUtils;

public final class AutoValue_BackendResponse extends BackendResponse {
    public final long nextRequestWaitMillis;
    public final int status;

    public AutoValue_BackendResponse(int status, long nextRequestWaitMillis) {
        // Status 0 counts as absent and is rejected with a NullPointerException, so every instance
        // has a non-zero status.
        if (status != 0) {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
            return;
        }

        throw new NullPointerException("Null status");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackendResponse)) {
            return false;
        }
        BackendResponse backendResponse = (BackendResponse) obj;
        return StatusUtils.statusEquals(this.status, backendResponse.getStatus()) && this.nextRequestWaitMillis == backendResponse.getNextRequestWaitMillis();

    }

    @Override
    public int hashCode() {
        int statusHashCode = (StatusUtils.statusHashCode(this.status) ^ 1000003) * 1000003;
        long waitMillis = this.nextRequestWaitMillis;
        // Folds the long into int range by XORing its high half into its low half; for 2^32+5 this
        // gives 4, and the result is statusHashCode ^ 4.
        return (int) (statusHashCode ^ (waitMillis ^ (waitMillis >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BackendResponse{status=");
        builder.append(BackendStatus.nameOf(this.status));
        builder.append(", nextRequestWaitMillis=");
        builder.append(this.nextRequestWaitMillis);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public int getStatus() {
        return this.status;
    }
}
