/*
 * Cancel listener for the web view screen's dialog; onCancel is empty, so cancelling only
 * dismisses it.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

final class WebViewCancelListener
  implements DialogInterface.OnCancelListener
{
  final WebViewActivity activity;

  WebViewCancelListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onCancel(DialogInterface dialog)
  {
  }
}
