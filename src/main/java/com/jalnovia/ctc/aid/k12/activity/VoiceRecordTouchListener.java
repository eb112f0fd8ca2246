/*
 * Drives hold-to-talk voice recording in ChatActivity. Pressing starts a recording, and sliding
 * the finger above the button switches the hint to release-to-cancel. Lifting the finger discards
 * the clip if it is above the button, or sends it with its length otherwise; any other action
 * aborts the recording. The wake lock, pressed state and recording overlay are set on press and
 * undone when the gesture ends or recording fails to start.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.ctc.aid.hx.adapter.VoicePlayClickListener;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;

final class VoiceRecordTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	VoiceRecordTouchListener(ChatActivity chatActivity) {
		this.activity = chatActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		boolean flag = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Without a mounted SD card a toast is shown and flag stays false, so this listener
			// does not consume the press.
			if (!ChatUtils.isSdCardMounted()) {
				String sdCardError = this.activity.getResources().getString(
						R.string.voice_need_sdcard);
				Toast.makeText(this.activity, sdCardError, Toast.LENGTH_SHORT).show();
				break;
			}

			try {
				view.setPressed(true);
				// The wake lock keeps the device awake while recording, and any voice message
				// still playing is stopped before recording begins.
				this.activity.wakeLock.acquire();
				if (VoicePlayClickListener.isPlaying)
					VoicePlayClickListener.currentPlayListener.stopPlayVoice();
				this.activity.recordingContainer.setVisibility(View.VISIBLE);
				this.activity.recordingHint.setText(this.activity
						.getString(R.string.move_up_to_cancel));
				// Color 0 is transparent, which clears the highlight that ACTION_MOVE may have
				// set.
				this.activity.recordingHint.setBackgroundColor(0);
				this.activity.voiceRecorder.startRecording(null, activity.toChatUsername,
						activity.getApplicationContext());
				flag = true;
			} catch (Exception e) {
				// Each started step is undone here. isHeld is checked first because releasing a
				// wake lock that is not held throws.
				e.printStackTrace();
				view.setPressed(false);
				if (this.activity.wakeLock.isHeld())
					activity.wakeLock.release();
				if (this.activity.voiceRecorder != null)
					this.activity.voiceRecorder.discardRecording();
				this.activity.recordingContainer.setVisibility(View.INVISIBLE);
				Toast.makeText(this.activity, R.string.voice_record_failed, Toast.LENGTH_SHORT).show();
			}
			break;
		case MotionEvent.ACTION_UP:
			view.setPressed(false);
			this.activity.recordingContainer.setVisibility(View.INVISIBLE);

			if (this.activity.wakeLock.isHeld())
				activity.wakeLock.release();
			// A negative y means the finger was lifted above the button's top edge, which cancels
			// the recording.
			if (event.getY() < 0.0F) {
				activity.voiceRecorder.discardRecording();
			} else {
				// The three messages are fetched before stopping, so one is ready for whichever
				// outcome occurs.
				String tooShortText = activity.getResources().getString(
						R.string.voice_too_short);
				String failText = activity.getResources().getString(
						R.string.voice_send_failed);
				String exceptionText = activity.getResources().getString(
						R.string.voice_record_error);
				try {
					int length = activity.voiceRecorder.stopRecoding();
					// A positive length is sent together with the file path. A length of -1011
					// shows the too-short message, and any other value shows the send-failed
					// message.
					if (length > 0) {
						String voiceFilePath = activity.voiceRecorder
								.getVoiceFilePath();
						activity.voiceRecorder
								.getVoiceFileName(activity.toChatUsername);
						activity.sendVoice(voiceFilePath, Integer
								.toString(length));
					} else if (length == -1011) {
						Toast.makeText(
								activity.getApplicationContext(),
								tooShortText,
								Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(
								activity.getApplicationContext(),
								failText,
								Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, exceptionText, Toast.LENGTH_SHORT).show();
				}
			}
			flag = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// This is the same top-edge test as in ACTION_UP, so the hint shows what releasing at
			// this point would do.
			if (event.getY() < 0.0F) {
				activity.recordingHint.setText(activity
						.getString(R.string.release_to_cancel));
				activity.recordingHint
						.setBackgroundResource(R.drawable.recording_text_hint_bg);
			} else {
				activity.recordingHint
						.setText(activity
								.getString(R.string.move_up_to_cancel));
				activity.recordingHint.setBackgroundColor(0);
			}
			flag = true;
			break;
		// Any other action, including ACTION_CANCEL, unpresses the button, hides the overlay,
		// releases the wake lock and discards the recording.
		default:
			view.setPressed(false);
			this.activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (this.activity.wakeLock.isHeld())
				activity.wakeLock.release();
			if (this.activity.voiceRecorder != null)
				this.activity.voiceRecorder.discardRecording();
		}
		return flag;
	}
}
