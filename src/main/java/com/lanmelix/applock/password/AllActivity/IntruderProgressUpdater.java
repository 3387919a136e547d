/*
 * Updates the intruder screen's progress bar and its "n of total" label from the activity's
 * processed count and item list size.
 */
package com.lanmelix.applock.password.AllActivity;

public final class IntruderProgressUpdater implements Runnable {
   public final IntruderActivity.ProgressTask task;

   @Override
   public final void run() {
      IntruderActivity.ProgressTask current = task;
      // Example: 3 of 12 gives 3 / 12 * 100 = 25; an empty list gives 0 / 0, which is NaN, and the
      // int cast turns it into 0.
      float percent = Float.parseFloat(String.valueOf(current.activity.processedCount))
              / Float.parseFloat(String.valueOf(current.activity.itemList.size())) * 100.0F;
      current.activity.binding.progressBar.setProgress((int) percent);
      current.activity.binding.progressText.setText(current.activity.processedCount + " of " + current.activity.itemList.size());
   }

   public IntruderProgressUpdater(IntruderActivity.ProgressTask task) {
      this.task = task;
   }
}
