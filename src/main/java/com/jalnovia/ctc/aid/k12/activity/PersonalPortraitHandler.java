/*
 * Reads the upload outcome that PortraitUploadTask sends in arg1: 1 means success, and any other
 * value shows the upload failure toast.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

import java.io.File;

final class PersonalPortraitHandler extends Handler {
	PersonalPortraitHandler(final PersonalActivity personalactivity) {
		activity = personalactivity;
	}

	@Override
	public final void handleMessage(final Message message) {
		if (message.arg1 == 1) {
			final String userAvatar = activity.cacheDir + File.separator
					+ activity.avatarFileName;
			ChatUtils.loadImage(activity.avatarView, "file:///" + userAvatar);
			// The new name is stored on App, then on the login user and the user entity when each
			// is present, so all three copies agree.
			App.setPortraitName(activity.avatarFileName);
			if (App.getInstance().getLoginUser() != null) {
				App.getInstance().getLoginUser().setPortraitName(activity.avatarFileName);
			}
			if (App.getInstance().getUserEntity() != null) {
				App.getInstance().getUserEntity().setPortraitName(activity.avatarFileName);
			}
		} else {
			ToastHelper.showShortResToast(R.string.personal_upload_portrait_fail_hint);
		}
	}

	final PersonalActivity activity;
}
