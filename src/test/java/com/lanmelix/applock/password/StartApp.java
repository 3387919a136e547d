/*
 * Finds this app's launcher activity through the package manager, builds it under Robolectric, and
 * then builds whatever activity each one starts, so the last one built is the screen a user would
 * land on. Its visible texts are gathered by a recursive walk of the view tree and printed. Its
 * root view is then drawn into a bitmap and saved as a PNG, or a note is printed instead when
 * drawing fails.
 */
package com.lanmelix.applock.password;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: launches the manifest's launcher activity as the system would,
 * follows the activities it starts, and reports the one on screen with its visible texts. Not a
 * test; surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity onScreen = null;
        // At most ten activities are built, so a chain that keeps starting activities cannot run
        // forever; the loop also ends as soon as one activity starts nothing.
        for (int step = 0; intent != null && step < 10; step++) {
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
            onScreen = Robolectric.buildActivity(type, intent).setup().get();
            // Idling the main looper runs posted callbacks, so any start they make is recorded
            // before the next line reads it; getNextStartedActivity consumes that start and gives
            // null when there was none.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(onScreen.getWindow().getDecorView(), texts);
        System.out.println("On screen: " + onScreen.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        try {
            View root = onScreen.getWindow().getDecorView().getRootView();
            // A root that has not been laid out has zero width, and createBitmap then throws
            // IllegalArgumentException, which the catch below reports as No picture.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/screen.png");
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            System.out.println("No picture: " + e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only this view's own visibility is checked, so an invisible or gone parent hides its
        // whole subtree even when its children are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
