/*
 * Handles the profile request. On code 1 with a non-null result, it stores the result as the
 * activity's User and calls fillProfile; any other outcome does nothing.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.entity.User;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;

final class PersonalUserCallback extends ResultCallback {
	PersonalUserCallback(final PersonalActivity personalactivity) {
		activity = personalactivity;
	}

	@Override
	protected final void onResult(final int code, final Object result) {
		if (code == 1 && result != null) {
			activity.user = (User) result;
			activity.fillProfile();
		}
	}

	final PersonalActivity activity;
}
