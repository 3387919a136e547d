package event;

/**
 * An event as the transport backends receive it.
 */
public abstract class EventInternal {
}
