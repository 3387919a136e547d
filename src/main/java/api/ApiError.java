package api;

/**
 * The status of a failed theme server request.
 */
public final class ApiError {
}
