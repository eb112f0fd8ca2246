/*
 * Serves ThumbnailLoadTask: it fetches the owner's message through the chat manager off the main
 * thread, then notifies the owner's adapter on the main thread so the list redraws its rows.
 */
package com.jalnovia.ctc.aid.k12.chatimage;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

final class FetchMessageTask extends AsyncTask {
	final ThumbnailLoadTask owner;

	FetchMessageTask(ThumbnailLoadTask thumbnailLoadTask) {
		this.owner = thumbnailLoadTask;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		EMChatManager.getInstance().asyncFetchMessage(owner.message);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		owner.adapter.notifyDataSetChanged();
	}
}
