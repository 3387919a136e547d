/*
 * Callback that receives the current count of selected items.
 */
package callback;

public interface SelectionListener {
    void setSelectedCount(int count);
}
