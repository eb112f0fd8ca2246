/*
 * Tracks page loading in the web view: a page start shows the activity's progress indicator, a
 * finish hides it, and a load error shows the error view.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient
{
  final WebViewActivity activity;

  WebPageClient(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onPageFinished(WebView view, String url)
  {
    // JavaScript is switched on at both start and finish, before the superclass call.
    view.getSettings().setJavaScriptEnabled(true);
    super.onPageFinished(view, url);
    WebViewActivity.hideProgress(this.activity);
  }

  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    view.getSettings().setJavaScriptEnabled(true);
    super.onPageStarted(view, url, favicon);
    WebViewActivity.showProgress(this.activity);
  }

  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    WebViewActivity.showErrorView(this.activity);
  }

  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Defers to the default, so the WebView loads each URL itself.
    return super.shouldOverrideUrlLoading(view, url);
  }
}
