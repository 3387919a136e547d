package downloadlistener;

/**
 * Told on the main thread as bytes arrive, only when the total size is known.
 */
public interface ProgressListener {
    void onProgress(long downloadedBytes, long totalBytes);
}
