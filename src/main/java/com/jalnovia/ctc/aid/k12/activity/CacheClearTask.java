/*
 * Deletes the files directly inside the media directory on external storage off the UI thread,
 * then dismisses the SettingActivity progress dialog if one exists and shows a toast.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.AsyncTask;

import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

import java.io.File;

final class CacheClearTask extends AsyncTask {
	CacheClearTask(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// If storage is unmounted or the directory is absent, nothing is deleted, but
		// onPostExecute still dismisses the dialog and shows the toast.
		if(ImageFileUtils.isSdCardMounted()){
			if(ImageFileUtils.directoryExists(ImageFileUtils.mediaDirectory)){
				final File[] files = new File(ImageFileUtils.externalRoot + 
						ImageFileUtils.mediaDirectory).listFiles();
				if(files != null){
					for(final File f : files){
						f.delete();
					}
				}
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		ToastHelper.showShortToast("清理完成");
	}

	final SettingActivity activity;
}
