/*
 * Extracts a zip archive into a target directory entry by entry. Any entry whose resolved path
 * falls outside that directory is rejected; directory entries are created and file entries are
 * copied in 1024-byte chunks. The listener hears onUnzipComplete after the whole archive is
 * written, or onUnzipFailed when any step throws. The archive file is deleted only after
 * onUnzipComplete returns.
 */
package com.lanmelix.applock.password.Mainutils;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class Unzipper {

    public interface UnzipListener {
        void onUnzipComplete();

        void onUnzipFailed();
    }

    public UnzipListener listener;

    /**
     * Unzips the archive at zipPath into filePath, then deletes the archive.
     */
    public final void unzip(String zipPath, String filePath, UnzipListener listener) {
        this.listener = listener;
        int size;
        int BUFFER_SIZE = 1024;
        byte[] buffer = new byte[BUFFER_SIZE];

        try {
            ZipInputStream zipInputStream = new ZipInputStream(
                    new FileInputStream(zipPath));
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                Log.d("Unzip", "Unzipping " + zipEntry.getName() + " at " + filePath);
                // Runs before anything is written for this entry, so a rejected entry throws
                // IOException and the catch reports failure; entries already extracted stay on
                // disk.
                ensureInsideDir(new File(filePath), zipEntry.getName());

                if (zipEntry.isDirectory()) {
                    String foldername = zipEntry.getName();
                    File f = new File(filePath, foldername);
                    if (!f.isDirectory()) {
                        f.mkdirs();
                    }
                } else {
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            filePath + "/" + zipEntry.getName());
                    BufferedOutputStream bufferOutputStream = new BufferedOutputStream(
                            fileOutputStream);
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((size = zipInputStream.read(buffer, 0, buffer.length)) != -1) {
                        bufferOutputStream.write(buffer, 0, size);
                    }
                    zipInputStream.closeEntry();
                    bufferOutputStream.close();
                    fileOutputStream.close();
                }
            }
            zipInputStream.close();
            listener.onUnzipComplete();
            Log.d("Unzip", "Unzipping complete. path :  " + filePath);
            new File(zipPath).delete();

        } catch (Exception e) {
            listener.onUnzipFailed();
            Log.d("Unzip", "Unzipping failed");
            e.printStackTrace();
        }

    }

    private static void ensureInsideDir(File baseDir, String entryName) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = new File(baseDir, entryName).getCanonicalPath();
        // Adding the separator stops a sibling such as /files/Bg2 from passing as inside
        // /files/Bg. With base /files/Bg, the entry ../x resolves to /files/x and is rejected.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
    }
}
