/*
 * Handles the reply of the class list query for ChoseClassesActivity. It closes the progress
 * dialog, and on success it replaces the activity's class list with the returned items and
 * refreshes the list adapter. On failure it shows a short toast instead.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;

import com.jalnovia.ctc.aid.k12.request.ClassListRequest;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

import java.util.Collection;

final class ChoseClassesQueryCallback extends ResultCallback
{
	final ChoseClassesActivity activity;
	private final ProgressDialog dialog;
	
	ChoseClassesQueryCallback(ChoseClassesActivity activity, ProgressDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	protected final void onResult(int resultCode, Object value)
	{
		// The dialog is dismissed before the result check, so it closes on success and on failure
		// alike.
		dialog.dismiss();
		
		// Success needs result code 1 and a non-null value, which is taken as a Collection of
		// classes; the shared ClassListRequest.classes list is cleared as well.
		if((resultCode == 1) && (value != null))
		{
			ClassListRequest.classes.clear();
			activity.classes.clear();
			activity.classes.addAll((Collection)value);
			activity.adapter.notifyDataSetChanged();
		}
		else
			ToastHelper.showShortToast("查询班级失败...");
	}
}
