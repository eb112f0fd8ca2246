/*
 * Cancel listener for a splash dialog; onCancel does nothing, so cancelling only closes the
 * dialog.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

final class SplashCancelListener
  implements DialogInterface.OnCancelListener
{
  final SplashActivity activity;

  SplashCancelListener(SplashActivity activity)
  {
    this.activity = activity;
  }

  public final void onCancel(DialogInterface dialog)
  {
  }
}
