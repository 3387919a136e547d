/*
 * Checks, under Robolectric, that the resource ids held in DimenIds and ViewTreeIds name resources
 * of the same names in the app's compiled resources. For notification_top_pad it checks instead
 * that the dimension resolves to a positive size. tearDown drops the SharedPrefsHelper singleton
 * so it does not outlive the test's application.
 */
package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.viewtree.ViewTreeIds;

import com.lanmelix.applock.password.TestConfigs;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    @Test
    public void theHeldIdsNameTheirResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("compat_button_inset_horizontal_material",
                resources.getResourceEntryName(DimenIds.compat_button_inset_horizontal_material));
        assertEquals("compat_notification_large_icon_max_width",
                resources.getResourceEntryName(DimenIds.compat_notification_large_icon_max_width));
        assertEquals("notification_top_pad_large_text",
                resources.getResourceEntryName(DimenIds.notification_top_pad_large_text));
        // getDimension throws Resources.NotFoundException for an id it cannot find, so this also
        // proves the id resolves.
        assertTrue(resources.getDimension(DimenIds.notification_top_pad) > 0);
        assertEquals("view_tree_view_model_store_owner",
                resources.getResourceEntryName(ViewTreeIds.view_tree_view_model_store_owner));
    }
}
