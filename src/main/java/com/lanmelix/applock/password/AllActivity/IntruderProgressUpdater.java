package com.lanmelix.applock.password.AllActivity;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Updates the intruder progress bar and the "N of M" text, so it must run on the main thread.
 */
public final class IntruderProgressUpdater implements Runnable {
   public final IntruderActivity.ProgressTask task;

   @Override
   public final void run() {
      IntruderActivity.ProgressTask current = task;
      // The percentage is truncated to an int. For example, 3 of 12 gives 25, and 1 of 3 gives
      // 33.33 and shows 33. An empty list gives 0/0 = NaN, which casts to 0.
      float percent = Float.parseFloat(String.valueOf(current.this$0.processedCount))
              / Float.parseFloat(String.valueOf(current.this$0.itemList.size())) * 100.0F;
      IntruderActivity activity = current.this$0;
      int processed = activity.processedCount;
      activity.itemList.size();
      ((ProgressBar) current.this$0.binding.progressBar).setProgress((int) percent);
      ((TextView) current.this$0.binding.progressText).setText(current.this$0.processedCount + " of " + current.this$0.itemList.size());
   }

   public IntruderProgressUpdater(IntruderActivity.ProgressTask task) {
      this.task = task;
   }
}
