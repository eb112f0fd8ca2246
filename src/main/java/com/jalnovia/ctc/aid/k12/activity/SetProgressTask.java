/*
 * Applies a progress value captured at construction to the download screen's progress bar when
 * run.
 */
package com.jalnovia.ctc.aid.k12.activity;

final class SetProgressTask
  implements Runnable
{
  final FileDownloadCallback host;
  private final int progress;

  SetProgressTask(FileDownloadCallback host, int progress)
  {
    this.host = host;
    this.progress = progress;
  }

  public final void run()
  {
    this.host.owner.activity.progressBar.setProgress(this.progress);
  }
}
