/*
 * Shows one status image passed as a StatusModel in the "file" extra and offers save, share and
 * repost actions from an expandable button menu. onCreate loads the image from the model's
 * filePath URI, hides the menu when a file with the model's fileName exists, and sets up the three
 * buttons. Save decodes the image to a Bitmap and passes it to saveImage, which writes a PNG to
 * DCIM/StatusDownloaderNew, through MediaStore from Android Q and as a plain file before it. Share
 * and repost send the same URI with ACTION_SEND, and repost is limited to one package.
 */
package com.lanmelix.applock.password.StatusSaver;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.WhatsAppStatusPaths;
import com.lanmelix.applock.password.Mainutils.UriPathResolver;
import com.lanmelix.applock.password.MyApplication;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.FabOption;

import ads.AdLoader2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ViewFullImageActivity extends AppCompatActivity {

    public ImageView fullImageView;
    /**
     * Set from the intent in onCreate and read later by all three click handlers.
     */
    public StatusModel statusModel;
    /**
     * ImageView used as a loading indicator, hidden once the image URI is set.
     */
    public ImageView progressBar;
    public ExpandableFab fabMenu;
    public FabOption repostFab, shareFab, saveFab;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_full_image);
        fullImageView = findViewById(R.id.full_iv);
        progressBar = findViewById(R.id.progress_bar);
        fabMenu = findViewById(R.id.expandable_fab);

        repostFab = findViewById(R.id.fab_repost);
        shareFab = findViewById(R.id.fab_share);
        saveFab = findViewById(R.id.fab_save);

        // Without the "file" extra no buttons are set up and only an error toast appears.
        if (getIntent().hasExtra("file")) {
            statusModel = getIntent().getParcelableExtra("file");
            if (statusModel != null) {
                String path = statusModel.filePath;
                // filePath holds a URI string, so it is parsed with Uri.parse rather than opened
                // as a File.
                fullImageView.setImageURI(Uri.parse(path));
                progressBar.setVisibility(View.INVISIBLE);
            }
            boolean isExist = false;
            String saveFilePath = WhatsAppStatusPaths.androidStatusesPath;
            String myPath = null;
            myPath += File.separator + statusModel.fileName;

            File file = new File(myPath);

            if (file.exists())
                isExist = true;
            // Hiding the menu removes save, share and repost together for an image already
            // present.
            if (isExist)
                fabMenu.setVisibility(View.GONE);

            saveFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (statusModel != null) {
                        try {
                            // Logs the file-system path that UriPathResolver derives from the URI;
                            // the save itself does not use it.
                            Log.d("TAGpath", "onClick: " + UriPathResolver.resolvePath(ViewFullImageActivity.this, Uri.parse(statusModel.filePath)));
                            Bitmap bitmap = null;
                            // Any failure in decoding or in saveImage, including its IOException,
                            // ends in the toast below.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(statusModel.filePath));
                            // The name is the current time in milliseconds plus .png, e.g.
                            // 123456789.png, so repeated saves make separate files.
                            saveImage(bitmap, System.currentTimeMillis() + ".png");
                        } catch (Exception e) {
                            Toast.makeText(ViewFullImageActivity.this, "Unable to save image!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ViewFullImageActivity.this, "Unable to save image!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            shareFab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent share = new Intent(Intent.ACTION_SEND);
                    String filePath = statusModel.filePath;
                    Uri uri = Uri.parse(filePath);
                    // The type is fixed to image/png whatever the source format, and the read
                    // grant lets the receiving app open the content URI.
                    share.setType("image/png");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share image using"));

                }
            });

            repostFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent share = new Intent(Intent.ACTION_SEND);
                    String filePath = statusModel.filePath;
                    Uri uri = Uri.parse(filePath);
                    share.setType("image/png");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // setPackage limits the send to the com.whatsapp package, so only that app's
                    // targets are offered.
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share image using"));


                }
            });

        } else {
            Toast.makeText(this, "Error while showing image!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap as a PNG named name, then marks the save button as done; throws
     * IOException when compress reports failure.
     */
    public final void saveImage(Bitmap bitmap, String name) throws IOException {
        boolean saved;
        OutputStream fos;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/StatusDownloaderNew");
            // insert creates the MediaStore entry under the relative path above, and the stream is
            // opened on the returned URI.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(imageUri);
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + File.separator + "StatusDownloaderNew";
            File file = new File(imagesDir);
            // mkdir creates only the last folder, so the public DCIM directory must already exist.
            if (!file.exists()) {
                file.mkdir();
            }
            File image = new File(imagesDir, name);
            fos = new FileOutputStream(image);
        }
        // Quality 100 has no effect for PNG, which is lossless.
        saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        Log.d("TAGsave", "saveImage: " + saved);
        if (!saved) throw new IOException("Image not written");
        Toast.makeText(this, "Image Saved Successfully!", Toast.LENGTH_SHORT).show();
        // The changed label and disabled button block a second save from this screen.
        saveFab.getLabel().setText("Saved");
        saveFab.setEnabled(false);
        fos.flush();
        fos.close();
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Immersive sticky mode with the navigation bar hidden is applied again on every resume
        // while the full-screen setting is on.
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff())
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs inside the ad callback, so the screen closes only when
        // showBackAd invokes it.
        new AdLoader2().showBackAd(this, () -> super.onBackPressed());
    }
}
