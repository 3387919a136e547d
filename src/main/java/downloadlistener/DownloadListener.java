package downloadlistener;

import error.RequestException;

/**
 * Told on the main thread when a DownloadRequest has written its file, or has failed.
 */
public interface DownloadListener {
    void onDownloadComplete();

    void onError(RequestException error);
}
