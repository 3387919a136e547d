/*
 * Each start call spawns a new thread that opens the URL and checks for a 2xx status. It then
 * copies the body to the file in 8 KB chunks and posts one result to the main thread.
 * progressListener is read on that thread, so it should be set before start.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import downloadlistener.DownloadListener;
import downloadlistener.ProgressListener;
import error.RequestException;

/**
 * Downloads one URL to dirPath + fileName on a worker thread. Progress and the result are posted
 * to the main thread.
 */
public final class DownloadRequest<T> {

    public static final class Builder<T> {
        public final String url, dirPath, fileName;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }

    public ProgressListener progressListener;
    private final Builder<T> builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadRequest(Builder<T> builder) {
        this.builder = builder;
    }

    public void start(DownloadListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
                // Integer division keeps the status family: 404 / 100 = 4, so any non-2xx answer
                // fails with an IOException.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + builder.url);
                }
                long total = connection.getContentLengthLong();
                long downloaded = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(builder.dirPath + builder.fileName)) {
                    for (int count; (count = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, count);
                        downloaded += count;
                        // The loop variable changes, so a final copy is captured for the posted
                        // lambda.
                        final long soFar = downloaded;
                        // An unknown length is -1, which skips every progress post; otherwise one
                        // post goes out per chunk read.
                        if (total > 0 && progressListener != null) {
                            mainHandler.post(() -> progressListener.onProgress(soFar, total));
                        }
                    }
                }
                // This is posted after the try-with-resources block, so the file is closed before
                // the listener hears of it.
                mainHandler.post(listener::onDownloadComplete);
            } catch (Exception e) {
                // Any exception, including runtime ones, is wrapped and reported through onError.
                mainHandler.post(() -> listener.onError(new RequestException(e)));
            }
        }).start();
    }
}
