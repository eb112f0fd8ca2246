package com.jalnovia.ctc.aid.k12.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebTitleChromeClient extends WebChromeClient
{
  final WebViewActivity activity;

  private WebTitleChromeClient(WebViewActivity paramWebViewActivity)
  {
    this.activity = paramWebViewActivity;
  }

  // Lets the activity create the client through the private constructor.
  WebTitleChromeClient(WebViewActivity paramWebViewActivity, byte paramByte)
  {
    this(paramWebViewActivity);
  }

  public final void onReceivedTitle(WebView paramWebView, String paramString)
  {
    super.onReceivedTitle(paramWebView, paramString);
    Log.d("log", "onReceivedTitle -- " + paramString);
    // Error pages are detected only by title text; a title matching any marker shows the error
    // view instead.
    if ((paramString.contains("The page cannot be found")) || (paramString.contains("找不到网页")) || (paramString.startsWith("SystemError")) || (paramString.contains("404 Not Found")) || (paramString.contains("HTTP Status 404")))
    {
      WebViewActivity.showErrorView(this.activity);
      return;
    }
    // A normal title hides an earlier error view before the title is shown.
    this.activity.errorView.setVisibility(View.GONE);
    this.activity.titleView.setText(paramString);
  }
}
