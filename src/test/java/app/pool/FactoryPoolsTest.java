/*
 * Tests a fixed-size pool that creates items through a factory. Acquire hands out a released item
 * when one is waiting, and release reports false when the pool is full. Each item's verifier shows
 * whether the pool has marked it released.
 */
package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanmelix.applock.password.TestConfigs;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    /**
     * A minimal poolable whose FlagVerifier exposes the released flag, so the test can read the
     * state the pool sets.
     */
    static final class Item implements FactoryPools.Poolable {
        final ReleaseVerifier.FlagVerifier verifier = new ReleaseVerifier.FlagVerifier();

        @Override
        public ReleaseVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void acquireReusesReleasedItemsAndReleaseRefusesBeyondTheSize() {
        Pools.Pool<Item> pool = FactoryPools.create(1, Item::new);
        Item first = pool.acquire();
        assertFalse(first.verifier.released);
        assertTrue(pool.release(first));
        assertTrue(first.verifier.released);
        // The same instance comes back, and acquiring it clears its released flag.
        assertSame(first, pool.acquire());
        assertFalse(first.verifier.released);

        // The pool is now empty, so this item is a fresh one from the factory.
        Item second = pool.acquire();
        assertNotSame(first, second);
        assertTrue(pool.release(first));
        // With size 1, first takes the only slot, so second is refused. It is still flagged
        // released.
        assertFalse(pool.release(second));
        assertTrue(second.verifier.released);
    }
}
