package clock;

/**
 * A clock handed to the transport: the wall clock or the monotonic one.
 */
public interface ClockSource {
}
