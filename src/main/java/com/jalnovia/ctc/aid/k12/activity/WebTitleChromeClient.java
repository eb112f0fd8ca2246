/*
 * Uses each received page title either as the screen title or, when it matches a known error
 * marker, as the trigger to show the error view.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebTitleChromeClient extends WebChromeClient
{
  final WebViewActivity activity;

  WebTitleChromeClient(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onReceivedTitle(WebView view, String title)
  {
    super.onReceivedTitle(view, title);
    Log.d("log", "onReceivedTitle -- " + title);
    if ((title.contains("The page cannot be found")) || (title.contains("找不到网页")) || (title.startsWith("SystemError")) || (title.contains("404 Not Found")) || (title.contains("HTTP Status 404")))
    {
      WebViewActivity.showErrorView(this.activity);
      return;
    }
    // A normal title hides any error view left from an earlier page.
    this.activity.errorView.setVisibility(View.GONE);
    this.activity.titleView.setText(title);
  }
}
