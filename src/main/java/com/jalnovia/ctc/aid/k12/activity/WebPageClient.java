package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient
{
  final WebViewActivity activity;

  private WebPageClient(WebViewActivity paramWebViewActivity)
  {
    this.activity = paramWebViewActivity;
  }

  // Lets the activity create the client through the private constructor.
  WebPageClient(WebViewActivity paramWebViewActivity, byte paramByte)
  {
    this(paramWebViewActivity);
  }

  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // JavaScript is re-enabled at both page start and finish for every loaded page.
    paramWebView.getSettings().setJavaScriptEnabled(true);
    super.onPageFinished(paramWebView, paramString);
    WebViewActivity.hideProgress(this.activity);
  }

  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    paramWebView.getSettings().setJavaScriptEnabled(true);
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    // Progress shown here is hidden again in onPageFinished.
    WebViewActivity.showProgress(this.activity);
  }

  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // The error view is shown regardless of the error code.
    WebViewActivity.showErrorView(this.activity);
  }

  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Returning the default lets the WebView load every link itself.
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }
}
