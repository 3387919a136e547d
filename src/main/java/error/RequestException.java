/*
 * Checked exception holding an API error status, or a wrapped cause with status left null.
 */
package error;

import api.ApiError;

public final class RequestException extends Exception {
    public ApiError status;

    public RequestException(ApiError apiError) {
        this.status = apiError;
    }

    public RequestException(Throwable t) {
        super(t);
    }
}
