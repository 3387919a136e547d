/*
 * Tests the intruder picture screen. A database row pointing at a real file is shown as one item.
 * Pressing the action icon with nothing selected gives a toast. After a row is selected, the same
 * icon deletes both the file and the row off the main thread.
 */
package com.lanmelix.applock.password.AllActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.lanmelix.applock.password.Pojo.APpPrivate;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IntruderActivityTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    @Test
    public void listsRecordedPicturesAndDeletesTheSelectedOnes() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "intruder.jpg");
        // The file must exist so that its deletion can be observed.
        assertTrue(picture.createNewFile());
        APpPrivate row = new APpPrivate();
        row.setPicPath(picture.getAbsolutePath());
        // The row is saved before the activity is built, so setup loads it.
        LitePal.saveAll(Collections.singletonList(row));

        IntruderActivity activity = Robolectric.buildActivity(IntruderActivity.class).setup().get();
        assertEquals(1, activity.binding.recyclerView.getAdapter().getItemCount());

        activity.binding.actionIcon.performClick();
        assertEquals("Please select image first..", ShadowToast.getTextOfLatestToast());

        // Tapping the row selects it, which makes the action icon visible.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, activity.binding.actionIcon.getVisibility());
        activity.binding.actionIcon.performClick();
        // Deletion happens off the main thread. The test polls up to 100 times at 20 ms, about two
        // seconds, for the file to disappear, then drains the main looper so the list and progress
        // text update.
        for (int i = 0; i < 100 && picture.exists(); i++) {
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picture.exists());
        assertEquals(0, activity.binding.recyclerView.getAdapter().getItemCount());
        // Progress reports one of one item handled.
        assertEquals("1 of 1", activity.binding.progressText.getText().toString());
    }
}
