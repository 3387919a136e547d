/*
 * Builds the eight choices from two parallel arrays into a list. When the adapter reports a tap,
 * the dialog sends it as an in-app broadcast; it keeps no state of its own.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Pojo.AutoTimeLock;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TimeLockAdapter;
import timelock.AutoTimeHandler;

/**
 * The auto-lock time choices. A pick is broadcast as on_item_click_action with the item ("model")
 * and "isLast"; the last item, "immediately", relocks with no delay.
 */
public final class LockTimeDialog extends Dialog implements TimeLockAdapter.TimeClickListener, AutoTimeHandler {
    private static final String[] TITLES = {"30 seconds", "1 minute", "3 minutes", "5 minutes", "10 minutes", "15 minutes", "30 minutes", "immediately"};
    /**
     * Delays in milliseconds, paired with TITLES by index: "3 minutes" is 3 × 60 × 1000 = 180000.
     * The loop runs over TITLES.length, so both arrays must keep the same length.
     */
    private static final long[] TIMES = {30000L, 60000L, 180000L, 300000L, 600000L, 900000L, 1800000L, 0L};

    public LockTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lock_time);
        List<AutoTimeLock> locks = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            AutoTimeLock lock = new AutoTimeLock();
            lock.setTitle(TITLES[i]);
            lock.setTime(TIMES[i]);
            locks.add(lock);
        }
        TimeLockAdapter adapter = new TimeLockAdapter(locks);
        // The dialog itself receives the adapter's tap callback, onTimeSelected.
        adapter.listener = this;
        RecyclerView recyclerView = findViewById(R.id.recycler_time);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTimeSelected(AutoTimeLock lock, boolean isLast) {
        Intent intent = new Intent("on_item_click_action");
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getContext().getPackageName());
        // This putExtra overload compiles only because AutoTimeLock is Serializable or Parcelable.
        intent.putExtra("model", lock);
        intent.putExtra("isLast", isLast);
        getContext().sendBroadcast(intent);
    }
}
