package com.lanmelix.applock.password.Mainutils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.net.URISyntaxException;

/**
 * Turns a status's document or file URI into the file system path it points at.
 */
public final class UriPathResolver {

    /**
     * Returns null when the URI names no file on the primary storage.
     */
    public static String resolvePath(Context context, Uri uri) throws URISyntaxException {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // An external-storage document id is "<volume>:<path under the volume>".
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        }
        return null;
    }
}
