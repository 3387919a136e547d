/*
 * Unit tests pinning the precomputed fields of ViewingConditions.DEFAULT and how ResultDispatcher
 * routes a result according to its mode argument.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import app.events.Event;
import app.events.EventListener;

public class CoreTest {

    @Test
    public void defaultViewingConditionsAreThoseOfD65OnMidGrey() {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        // Each field is checked against a fixed value within the given tolerance, so any change to
        // how DEFAULT is built shows up here.
        assertEquals(0.184187f, conditions.n, 1e-5f);
        assertEquals(29.981f, conditions.aw, 1e-3f);
        assertEquals(1.016919f, conditions.nbb, 1e-5f);
        assertEquals(conditions.nbb, conditions.ncb, 0f);
        assertEquals(0.69f, conditions.surround, 0f);
        assertEquals(1.0f, conditions.nc, 0f);
        assertArrayEquals(new float[]{1.02118f, 0.98631f, 0.93396f}, conditions.rgbD, 1e-5f);
        assertEquals(0.388481f, conditions.fl, 1e-5f);
        assertEquals(0.789483f, conditions.fLRoot, 1e-5f);
        assertEquals(1.909170f, conditions.z, 1e-5f);
    }

    @Test
    public void dispatcherHandsFontsToTheCallbackAndEventsToTheEntrysListener() {
        List<Object> received = new ArrayList<>();
        FontResultHandler.FontLoadCallback callback = received::add;
        // Mode 0 treats the first argument as a FontLoadCallback and calls it once.
        new ResultDispatcher(callback, null, 0).run();
        assertEquals(1, received.size());

        Event event = new Event();
        EventListener listener = received::add;
        // Mode 1 takes a Map entry and delivers the event to the listener that is the entry's key.
        new ResultDispatcher(new AbstractMap.SimpleEntry<>(listener, "ignored"), event, 1).run();
        assertEquals(event, received.get(1));

        // Mode 0 with a non-null event is expected to throw ClassCastException.
        assertThrows(ClassCastException.class, () -> new ResultDispatcher(callback, event, 0).run());
    }
}
