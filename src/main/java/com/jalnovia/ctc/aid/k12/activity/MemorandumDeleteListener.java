/*
 * Removes the memorandum at a dismissed list position from the activity's list and from storage
 * through MemorandumActivity.deleteMemorandum, then refreshes the adapter.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.entity.MemorandumObj;
import com.jalnovia.ctc.aid.k12.widget.DismissCallback;

final class MemorandumDeleteListener implements DismissCallback {
	MemorandumDeleteListener(final MemorandumActivity memorandumactivity) {
		activity = memorandumactivity;
	}

	@Override
	public final void onDismiss(final int position) {
		// The entry is read before removal so that its id is still available for the delete call.
		final MemorandumObj memorandumobj = activity.memorandums
				.get(position);
		activity.memorandums.remove(position);
		MemorandumActivity.deleteMemorandum(memorandumobj.getNotiId());
		activity.adapter.notifyDataSetChanged();
	}

	final MemorandumActivity activity;
}
