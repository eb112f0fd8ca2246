/*
 * Shows a web page whose title and URL arrive as the intent extras "T" and "U". The static helpers
 * take the activity as an argument, so other classes of this package can toggle the loading dialog
 * and switch to the error view. The page client and chrome client built in onCreate both receive
 * this activity. The dialog lives from onCreate until onDestroy cancels it and clears the field.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;

public class WebViewActivity extends BaseActivity {
	WebView webView;
	ProgressDialog progressDialog;
	TextView titleView;
	View errorView;
	private String url = "";

	// Hides the loading dialog if it is showing.
	static void hideProgress(WebViewActivity activity) {
		// The null check covers calls that arrive after onDestroy has cleared the dialog.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	// Shows the loading dialog if it is not showing yet.
	static void showProgress(WebViewActivity activity) {
		if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
			// The layout is set after show because a ProgressDialog builds its own layout when
			// first shown, which would replace a view set earlier.
			activity.progressDialog.setContentView(R.layout.dialog_progress);
		}
	}

	// Loads the local error page and shows the error view.
	static void showErrorView(WebViewActivity activity) {
		activity.webView.loadUrl("file:///android_asset/error.html");
		activity.errorView.setVisibility(View.VISIBLE);
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back closes the activity directly instead of stepping back through the page history.
		WebViewActivity.this.finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		String title = getIntent().getStringExtra("T");
		url = getIntent().getStringExtra("U");

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new WebViewCancelListener(this));
		progressDialog.setMessage(getResources().getString(R.string.loading));

		errorView = findViewById(R.id.error_view);
		webView = (WebView) findViewById(R.id.webview);
		webView.setBackgroundColor(Color.parseColor("#f3f3f3"));

		webView.setDrawingCacheEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		// With the wide viewport, an initial scale of 1 makes the page open zoomed out, and the
		// built-in zoom controls let the user zoom in.
		webView.setInitialScale(1);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Errors while setting the clients or loading the URL are printed, leaving the activity
		// open with whatever was already set up.
		try {
			webView.setWebViewClient(new WebPageClient(this));
			webView.setWebChromeClient(new WebTitleChromeClient(this));
			webView.loadUrl(this.url);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling also runs the WebViewCancelListener set in onCreate. Clearing the field makes
		// later helper calls skip the dialog.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to the statistics agent.
		com.analytics.agent.StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.StatisticsAgent.onResume(this);
	}
	
}
