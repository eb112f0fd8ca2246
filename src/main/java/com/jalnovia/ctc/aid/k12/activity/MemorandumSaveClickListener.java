/*
 * Saves the memo typed into MemorandumCreateActivity and closes the screen. Blank input, after
 * trimming, only shows a toast. Otherwise a new MemorandumObj is built with a fresh random UUID,
 * or with the id of the memorandum passed in when editing. It is then saved through MemorandumDao,
 * so an edit keeps its original id.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import com.jalnovia.ctc.aid.k12.db.MemorandumDao;
import com.jalnovia.ctc.aid.k12.entity.MemorandumObj;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

import java.util.UUID;

final class MemorandumSaveClickListener implements View.OnClickListener {
	MemorandumSaveClickListener(final MemorandumCreateActivity memorandumcreateactivity, final MemorandumObj memorandumobj) {
		activity = memorandumcreateactivity;
		memorandum = memorandumobj;
	}

	@Override
	public final void onClick(final View view) {
		final String content = activity.contentEdit.getText().toString().trim();
		if ("".equals(content)) {
			ToastHelper.showShortToast("请输入内容");
		} else {
			final MemorandumObj memorandumobj = new MemorandumObj();
			memorandumobj.setContent(content);
			if (memorandum == null) {
				memorandumobj.setNotiId(UUID.randomUUID().toString());
			} else {
				memorandumobj.setNotiId(memorandum.getNotiId());
			}
			// The sender and receiver ids and names are all fixed to "ME", and the trimmed content
			// doubles as the title.
			memorandumobj.setRcvId("ME");
			memorandumobj.setRcvName("ME");
			memorandumobj.setSendId("ME");
			memorandumobj.setSendName("ME");
			// The timestamp comes from the activity's createTime, not from the moment of saving.
			memorandumobj.setTimeSend(String.valueOf(activity.createTime));
			memorandumobj.setTitle(content);
			memorandumobj.setType("CREATE");
			final MemorandumDao memorandumdao = new MemorandumDao(activity);
			memorandumdao.saveMemorandum(memorandumobj);
			activity.finish();
		}
	}

	final MemorandumCreateActivity activity;
	private final MemorandumObj memorandum;
}
