/*
 * Tests two transport pieces. The first is a generated value class for backend responses, checked
 * for its text form and null rejection. The second is a provider that pulls a launch URL out of a
 * notification payload and decides eligibility from it.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lanmelix.applock.password.TestConfigs;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    @Test
    public void aResponseNamesItsStatusAndRefusesNone() {
        // Status code 1 prints as OK. Code 0 maps to no status, and the constructor rejects that
        // with a NullPointerException.
        assertEquals("BackendResponse{status=OK, nextRequestWaitMillis=5}", new AutoValue_BackendResponse(1, 5).toString());
        assertThrows(NullPointerException.class, () -> new AutoValue_BackendResponse(0, 5));
    }

    @Test
    public void notificationUrlIsTheTrimmedLaunchUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationUrlProvider withUrl = new NotificationUrlProvider(context,
                new JSONObject("{\"custom\":\"{\\\"u\\\":\\\"  https://x.y/a \\\"}\"}"));
        assertEquals(Uri.parse("https://x.y/a"), withUrl.extractUrl());
        // A payload that carries a URL is not eligible; the one without a URL below is.
        assertFalse(withUrl.isEligible());

        NotificationUrlProvider withoutUrl = new NotificationUrlProvider(context, new JSONObject("{\"custom\":\"{}\"}"));
        assertNull(withoutUrl.extractUrl());
        assertTrue(withoutUrl.isEligible());
        // A payload with no "custom" key at all throws JSONException somewhere in construction or
        // extraction.
        assertThrows(JSONException.class, () -> new NotificationUrlProvider(context, new JSONObject()).extractUrl());
    }
}
