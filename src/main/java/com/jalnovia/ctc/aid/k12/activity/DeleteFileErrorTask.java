/*
 * Handles a failed download: removes the partly written file if it exists as a regular file, shows
 * the failure text plus the given message as a short toast, then closes the activity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.widget.Toast;

import com.jalnovia.ctc.aid.k12.R;

final class DeleteFileErrorTask
  implements Runnable
{
  final FileDownloadCallback host;
  private final String message;

  DeleteFileErrorTask(FileDownloadCallback host, String message)
  {
    this.host = host;
    this.message = message;
  }

  public final void run()
  {
    if ((this.host.owner.activity.file != null) && (this.host.owner.activity.file.exists()) && (this.host.owner.activity.file.isFile()))
      this.host.owner.activity.file.delete();
    String failedText = this.host.owner.activity.getResources().getString(R.string.download_failed);
    // The message is appended directly after the failure text, with no separator.
    Toast.makeText(this.host.owner.activity, failedText + this.message, Toast.LENGTH_SHORT).show();
    this.host.owner.activity.finish();
  }
}
