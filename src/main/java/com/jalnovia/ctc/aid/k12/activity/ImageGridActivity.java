/*
 * Hosts ImageGridFragment full screen, adding it to the content view under the tag
 * "ImageGridFragment" only on a fresh start. The fragment sets the result and finishes this
 * activity itself.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;

/**
 * 选择视频页，承载 ImageGridFragment；聊天页以 startActivityForResult 打开，结果见 ImageGridFragment。
 */
public class ImageGridActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a restart the fragment manager brings the fragment back by itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new ImageGridFragment(), "ImageGridFragment").commit();
		}
	}
}
