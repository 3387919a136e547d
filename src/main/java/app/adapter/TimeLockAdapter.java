/*
 * Shows AutoTimeLock entries by title in a RecyclerView. Each row's clicks go to a
 * TimeLockClickListener built with this adapter, the row position and its entry. The listener
 * field starts null and is read only at click time, so it must be assigned before taps do
 * anything.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Pojo.AutoTimeLock;

import java.util.List;

public final class TimeLockAdapter extends RecyclerView.Adapter {

    public TimeClickListener listener;
    public List<AutoTimeLock> locks;

    public TimeLockAdapter(List<AutoTimeLock> items) {
        // The list is kept by reference, and its size gives the row count.
        this.locks = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TimeViewHolder timeHolder = (TimeViewHolder) holder;
        AutoTimeLock lock = locks.get(position);
        // Only the row at position 7 hides its divider, so with eight entries the last row has
        // none.
        if (position == 7)
            timeHolder.divider.setVisibility(View.GONE);
        else
            timeHolder.divider.setVisibility(View.VISIBLE);

        timeHolder.timeText.setText(lock.getTitle());

        // A new handler is made on each bind, carrying the current position and entry.
        timeHolder.itemView.setOnClickListener(new TimeLockClickListener(this, position, lock));

    }

    @Override
    public final int getItemCount() {
        return locks.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_time, null);
        return new TimeViewHolder(view);
    }

// endregion

    public interface TimeClickListener {
    }

// region Holder ---------------------------------------------

    public final class TimeViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public View divider;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.item_time);
            divider = itemView.findViewById(R.id.line);
        }
    }

}
