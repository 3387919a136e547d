package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * Creates {@link Pools.Pool} instances that build new objects through a {@link Factory} when the
 * underlying pool is empty and mark {@link Poolable} objects as released or in use.
 */
public final class FactoryPools {

    public interface Factory<T> {
        T create();
    }

    /** Allows reset logic to be associated with an object when it is released back into the pool. */
    public interface Resetter<T> {
        void reset(T poolable);
    }

    /** An object whose verifier records whether it is currently released to the pool. */
    public interface Poolable {
        ReleaseVerifier getVerifier();
    }

    /**
     * Returns a new {@link Pools.Pool} of the given {@code size} that will create objects using the given
     * {@link Factory} {@code factory} when there are no remaining pooled objects.
     *
     * @param size the max number of objects to keep in the pool.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Poolable> Pools.Pool<T> create(int size, Factory<T> factory) {
        // Raw types let the shared no-op resetter serve any T.
        Pools.SimplePool pool = new Pools.SimplePool<>(size);
        Resetter resetter = NO_OP_RESETTER;
        return new FactoryPool<T>(pool, factory, resetter);
    }

    /**
     * Shared stateless resetter; release still flags Poolable objects as released.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object instance) {
        }
    };

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            // An empty pool yields null, so the factory supplies a fresh object; acquire never
            // adds to the pool.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The string is built only when verbose logging is enabled for this tag.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Marks the object as in use; getVerifier must return a FlagVerifier or this cast
            // throws.
            if (result instanceof Poolable) {
                ReleaseVerifier.FlagVerifier verifier =
                        (ReleaseVerifier.FlagVerifier) ((Poolable) result).getVerifier();
                verifier.released = false;
            }
            return result;
        }

        @Override
        public final boolean release(T instance) {
            // The flag is set before reset and release, so it reads released even if pool.release
            // returns false.
            if (instance instanceof Poolable) {
                ReleaseVerifier.FlagVerifier verifier =
                        (ReleaseVerifier.FlagVerifier) ((Poolable) instance).getVerifier();
                verifier.released = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";
}
