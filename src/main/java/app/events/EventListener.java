/*
 * Callback that receives each Event dispatched to it.
 */
package app.events;

public interface EventListener {
    void onEvent(Event event);
}
