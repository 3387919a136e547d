package pinlock;

/**
 * Told by PinLockView as the PIN is typed: emptied, changed, or complete at the set length.
 */
public interface PinLockListener {
    void onPinEmpty();

    void onPinChanged();

    void onPinComplete(String pin);
}
