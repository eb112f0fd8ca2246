/*
 * Opens the activity's downloaded file with FileUtils, then finishes the activity so it leaves the
 * back stack.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.easemob.util.FileUtils;

final class OpenFileTask
  implements Runnable
{
  final FileDownloadCallback host;

  OpenFileTask(FileDownloadCallback host)
  {
    this.host = host;
  }

  public final void run()
  {
    FileUtils.openFile(this.host.owner.activity.file, this.host.owner.activity);
    this.host.owner.activity.finish();
  }
}
