/*
 * capturePhoto looks for the first front-facing camera and opens it with an off-screen preview
 * target, then takes one picture. The picture callback releases the camera and hands the JPEG
 * bytes to savePicture. savePicture writes them under the app's pictures folder and saves an
 * APpPrivate row that points at the file and is tagged with the activity's lock_package_name
 * extra. Any failure is logged and dropped.
 */
package com.lanmelix.applock.password.Mainutils;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;

import com.lanmelix.applock.password.Pojo.APpPrivate;

import org.litepal.LitePal;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * Takes a silent picture with the front camera and records it as an APpPrivate row, which the
 * intruder screen lists. Without a front camera or the camera permission nothing is taken.
 */
public final class CameraHolder {
    public final Activity activity;

    public CameraHolder(Activity activity) {
        this.activity = activity;
    }

    public final void capturePhoto() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    Camera camera = Camera.open(id);
                    // The old camera API needs a running preview before takePicture; a
                    // SurfaceTexture gives it a target without any view on screen.
                    camera.setPreviewTexture(new SurfaceTexture(0));
                    camera.startPreview();
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            // Released before the slower file and database work, so the camera is
                            // freed first.
                            camera.release();
                            savePicture(data);
                        }
                    });
                    // Stops after the first front camera, so at most one picture is taken per
                    // call.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void savePicture(byte[] data) {
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "iSelfie");
        dir.mkdirs();
        // The current time in milliseconds gives each shot its own file name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips the database row, so no row points at a file that failed to
            // write.
            return;
        }
        APpPrivate picture = new APpPrivate();
        // Null when the activity's intent has no "lock_package_name" extra.
        picture.setPackageName(activity.getIntent().getStringExtra("lock_package_name"));
        picture.setPicPath(file.getAbsolutePath());
        picture.setLookDate(System.currentTimeMillis());
        picture.setRead(false);
        LitePal.saveAll(Collections.singletonList(picture));
    }
}
