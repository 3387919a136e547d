package timelock;

import com.lanmelix.applock.password.Pojo.AutoTimeLock;

/**
 * Told which auto-lock time was picked; isLast marks the list's last item.
 */
public interface AutoTimeHandler {
    void onTimeSelected(AutoTimeLock lock, boolean isLast);
}
