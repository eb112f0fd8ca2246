/*
 * Runnable that starts one download of remoteUrl into the activity's localPath, passing the
 * request params and callback through unchanged.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

final class DownloadFileTask
  implements Runnable
{
  final ShowVideoActivity activity;
  private final Map params;
  private final HttpFileManager remoteFileManager;
  private final String remoteUrl;
  private final CloudOperationCallback showFileCallback;

  DownloadFileTask(ShowVideoActivity activity, HttpFileManager remoteFileManager, String remoteUrl, Map params, CloudOperationCallback showFileCallback)
  {
    this.activity = activity;
    this.remoteFileManager = remoteFileManager;
    this.remoteUrl = remoteUrl;
    this.params = params;
    this.showFileCallback = showFileCallback;
  }

  public final void run()
  {
    // localPath is read when run executes, not when the task is built, so it must be set before
    // this runs.
    this.remoteFileManager.downloadFile(this.remoteUrl, this.activity.localPath, this.params, this.showFileCallback);
  }
}
