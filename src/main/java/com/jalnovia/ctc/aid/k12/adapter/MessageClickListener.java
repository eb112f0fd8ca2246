/*
 * Shared click handler for message rows. It either toggles the text between its collapsed and
 * expanded line limits, or finds the row's message through the view tags and passes it to the
 * matching listener callback.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;

final class MessageClickListener implements View.OnClickListener {
	final CircleMessageAdapter adapter;

	MessageClickListener(CircleMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// With no listener nothing happens, not even the text toggle; avatar and show-button
		// clicks reach the default case and do nothing.
		if (this.adapter.listener != null) {
			switch (v.getId()) {
			case R.id.tv_chat_content:
				TextView messageView = (TextView) v;
				// Six or fewer reported lines expands the text to 100; otherwise it collapses back
				// to 6.
				messageView
						.setMaxLines(messageView.getLineCount() <= CircleMessageAdapter.MAX_LINES_COLLAPSED
								.intValue() ? CircleMessageAdapter.MAX_LINES_EXPANDED
								.intValue() : CircleMessageAdapter.MAX_LINES_COLLAPSED
								.intValue());
				break;
			case R.id.tv_status:
				// v's tag is its row, and the row's tag_entity holds the message bound there.
				this.adapter.listener.onMessageDelete((CircleMessage) ((View) v
						.getTag()).getTag(R.id.tag_entity));
				break;
			case R.id.iv_chat_divider:
			case R.id.btn_name:

				this.adapter.listener.onActionClick(v,
						(CircleMessage) ((View) v.getTag())
								.getTag(R.id.tag_entity));
				break;
			case R.id.btn_say:
				this.adapter.listener.onMessageClick((CircleMessage) ((View) v
						.getTag()).getTag(R.id.tag_entity));
				break;
			default:
				break;
			}

		}
	}
}
