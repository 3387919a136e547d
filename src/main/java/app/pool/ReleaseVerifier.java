package app.pool;

/**
 * Tells whether a pooled object is currently released to its pool.
 */
public abstract class ReleaseVerifier {

    public static final class FlagVerifier extends ReleaseVerifier {
        public boolean released;
    }
}
