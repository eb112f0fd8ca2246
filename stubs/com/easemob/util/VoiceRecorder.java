// Stand-in for the chat SDK (not served by any registry): records a voice message (AMR) with Android's MediaRecorder.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
	private static final int TOO_SHORT = -1011;
	private static final int FAILED = -1;

	private MediaRecorder recorder;
	private File file;
	private long startTime;

	// Returns the path recorded to; the app key argument is not used.
	public String startRecording(String appKey, String toChatUsername, Context context) throws IOException {
		discardRecording();
		startTime = System.currentTimeMillis();
		file = new File(new File(context.getFilesDir(), "voice"), getVoiceFileName(toChatUsername));
		file.getParentFile().mkdirs();
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioChannels(1);
		recorder.setAudioSamplingRate(8000);
		recorder.setOutputFile(file.getAbsolutePath());
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			discardRecording();
			throw e;
		}
		return file.getAbsolutePath();
	}

	public boolean isRecording() {
		return recorder != null;
	}

	public void discardRecording() {
		release();
		if (file != null) {
			file.delete();
			file = null;
		}
	}

	// The recorded length in whole seconds, -1011 when under a second (the file is dropped), -1 when nothing was recorded.
	public int stopRecoding() {
		if (recorder == null) {
			return FAILED;
		}
		release();
		int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
		if (seconds < 1) {
			discardRecording();
			return TOO_SHORT;
		}
		return file.isFile() && file.length() > 0 ? seconds : FAILED;
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	public String getVoiceFileName(String toChatUsername) {
		return toChatUsername + startTime + ".amr";
	}

	private void release() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stop() fails when nothing was recorded yet
			}
			recorder.release();
			recorder = null;
		}
	}
}
