/*
 * After a video download, hides the video view, resets the progress bar to 0 and plays the file at
 * localPath.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

final class ResetVideoViewTask
  implements Runnable
{
  final VideoDownloadCallback holder;

  ResetVideoViewTask(VideoDownloadCallback holder)
  {
    this.holder = holder;
  }

  public final void run()
  {
    this.holder.activity.videoView.setVisibility(View.GONE);
    this.holder.activity.progressBar.setProgress(0);
    ShowVideoActivity.playVideo(this.holder.activity, this.holder.activity.localPath);
  }
}
