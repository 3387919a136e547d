/*
 * Handles a tap on a time row by passing its AutoTimeLock to the adapter's listener, cast to
 * AutoTimeHandler, together with whether the row is last in the adapter's list. Nothing happens
 * while the adapter has no listener.
 */
package app.adapter;

import android.view.View;

import com.lanmelix.applock.password.Pojo.AutoTimeLock;

import timelock.AutoTimeHandler;

public final class TimeLockClickListener implements View.OnClickListener {

// region Parts -----------------------------------------------

    public final TimeLockAdapter holder;
    public final int position;
    public final AutoTimeLock lock;
// endregion
// region Constructor -----------------------------------------

    public TimeLockClickListener(TimeLockAdapter holder, final int position, AutoTimeLock lock) {
        this.holder = holder;
        this.position = position;
        this.lock = lock;
    }

// endregion

    @Override
    public final void onClick(View v) {

        if (holder.listener == null)
            return;

        // Compares the position saved at bind time with the list's current size. With 8 entries,
        // position 7 sends true and positions 0 to 6 send false.
        if (position == holder.locks.size() - 1)
            ((AutoTimeHandler) holder.listener).onTimeSelected(lock, true);
        else
            ((AutoTimeHandler) holder.listener).onTimeSelected(lock, false);
    }
}
