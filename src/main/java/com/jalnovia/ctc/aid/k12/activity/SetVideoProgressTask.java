/*
 * Sets the video screen's progress bar to the value captured at construction, so each posted task
 * shows its own reading.
 */
package com.jalnovia.ctc.aid.k12.activity;

final class SetVideoProgressTask
  implements Runnable
{
  final VideoDownloadCallback holder;
  private final int progress;

  SetVideoProgressTask(VideoDownloadCallback holder, int progress)
  {
    this.holder = holder;
    this.progress = progress;
  }

  public final void run()
  {
    this.holder.activity.progressBar.setProgress(this.progress);
  }
}
