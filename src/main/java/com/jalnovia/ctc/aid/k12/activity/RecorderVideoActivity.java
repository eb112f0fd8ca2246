/*
 * Records a video with Camera and MediaRecorder onto a SurfaceView preview. The surface callbacks
 * own the camera: surfaceCreated opens it and starts the preview, and surfaceDestroyed stops any
 * take and releases it. startRecording unlocks the camera to a new recorder writing a timestamped
 * mp4 into the media directory. stopRecorder is the single teardown path shared by the stop
 * button, the max-duration event, errors and surface loss. videoPath is shared state: each new
 * take or error deletes the file it names.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.easemob.util.EMLog;

import java.io.File;
import java.io.IOException;

/**
 * 录制视频：预览、录制，停止后询问是发送还是重新录制。发送时先让媒体库扫描视频文件，
 * 扫描完成后以 RESULT_OK 返回，extra "uri" 是该视频在媒体库中的 uri（见 VideoScanClient）。
 */
public class RecorderVideoActivity extends BaseActivity implements SurfaceHolder.Callback,
		MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

	private static final String TAG = "RecorderVideoActivity";

	/** 最长录制时间（毫秒） */
	private static final int MAX_DURATION = 30 * 1000;

	/**
	 * Null until surfaceCreated opens it, and null again after opening fails or surfaceDestroyed
	 * releases it; startRecording does nothing while it is null.
	 */
	Camera camera;
	SurfaceHolder surfaceHolder;
	MediaScannerConnection mediaScannerConnection;
	/**
	 * Null before the first take and after onError deletes the file; the next startRecording
	 * deletes whatever file it still names.
	 */
	String videoPath;
	ProgressDialog progressDialog;

	/**
	 * Non-null only while a take runs; stopRecorder sets it back to null, so a second stop returns
	 * false.
	 */
	private MediaRecorder mediaRecorder;
	private Button startButton;
	private Button stopButton;
	private Chronometer chronometer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake during takes of up to 30 s.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_recorder_video);
		startButton = (Button) findViewById(R.id.recorder_start);
		stopButton = (Button) findViewById(R.id.recorder_stop);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
	}

	void initCamera() {
		try {
			// With no argument, open takes the first back-facing camera and returns null when
			// there is none; a camera in use throws instead, so both cases end in the null check.
			camera = Camera.open();
		} catch (RuntimeException e) {
			EMLog.e(TAG, "open camera fail " + e.getMessage());
			camera = null;
		}
		if (camera == null) {
			showFailDialog(R.string.recorder_camera_failed, new RecorderDismissListener(this));
			return;
		}
		// Rotates the preview for portrait use; setOrientationHint(90) gives the recorded file the
		// same rotation.
		camera.setDisplayOrientation(90);
	}

	/**
	 * The preview runs again: ready for a new take.
	 */
	void onPreviewStarted() {
		chronometer.stop();
		// Resets the chronometer to zero for the next take.
		chronometer.setBase(SystemClock.elapsedRealtime());
		startButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.INVISIBLE);
	}

	public void startRecording(View view) {
		if (camera == null) {
			return;
		}
		// A new take replaces the one the user chose not to send.
		if (videoPath != null) {
			new File(videoPath).delete();
		}
		videoPath = new File(ImageFileUtils.ensureDirectory(ImageFileUtils.mediaDirectory),
				System.currentTimeMillis() + ".mp4").getAbsolutePath();
		// MediaRecorder.setCamera needs the camera unlocked; stopRecorder locks it again.
		camera.unlock();
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setCamera(camera);
		// MediaRecorder requires this order: sources, then output format, then encoders and the
		// output file, then prepare and start. A different order throws IllegalStateException.
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mediaRecorder.setOrientationHint(90);
		// After 30 000 ms the recorder sends MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to onInfo.
		mediaRecorder.setMaxDuration(MAX_DURATION);
		mediaRecorder.setOutputFile(videoPath);
		mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
		mediaRecorder.setOnErrorListener(this);
		mediaRecorder.setOnInfoListener(this);
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException | RuntimeException e) {
			EMLog.e(TAG, "start recording fail " + e.getMessage());
			// A failed start takes the error path: stopRecorder releases the recorder, the new
			// file is deleted and the failure dialog shows.
			onError(mediaRecorder, MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
			return;
		}
		startButton.setVisibility(View.INVISIBLE);
		stopButton.setVisibility(View.VISIBLE);
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	public void stopRecording(View view) {
		// False covers both "no recorder running" and "stop threw"; onError then discards the
		// file.
		if (stopRecorder()) {
			showSendDialog(R.string.recorder_send_prompt, new RecorderOkListener(this));
		} else {
			onError(null, MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * Ends the take and locks the camera again. False when no usable file was written (for
	 * example, stopped right after the start).
	 */
	private boolean stopRecorder() {
		if (mediaRecorder == null) {
			return false;
		}
		boolean written = true;
		// Clearing the listeners first means late events from this recorder no longer reach onInfo
		// or onError.
		mediaRecorder.setOnErrorListener(null);
		mediaRecorder.setOnInfoListener(null);
		try {
			// stop throws a RuntimeException when no valid data was recorded, and that counts as
			// not written.
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			written = false;
		}
		mediaRecorder.release();
		mediaRecorder = null;
		chronometer.stop();
		stopButton.setVisibility(View.INVISIBLE);
		if (camera != null) {
			// Locking hands the camera back from the recorder before the preview is stopped.
			camera.lock();
			camera.stopPreview();
		}
		return written;
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		// Other info codes are ignored. When the stop wrote no file, the take ends without any
		// dialog.
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && stopRecorder()) {
			showSendDialog(R.string.recorder_max_duration, new RecorderSendListener(this));
		}
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		// stopRecorder returns at once when no recorder exists, so this also serves the
		// stop-button failure path.
		stopRecorder();
		// The partial take is discarded; with videoPath null, the next startRecording has nothing
		// to delete.
		if (videoPath != null) {
			new File(videoPath).delete();
			videoPath = null;
		}
		showFailDialog(R.string.recorder_failed, new RecorderFinishListener(this));
	}

	/**
	 * 发送录好的视频：扫描完成后由 VideoScanClient 返回结果并关闭页面。
	 */
	public void sendVideo(View view) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.recorder_processing));
		// The dialog cannot be cancelled, so the user stays on it until the scan callback ends the
		// page.
		progressDialog.setCancelable(false);
		progressDialog.show();
		mediaScannerConnection = new MediaScannerConnection(this, new VideoScanClient(this));
		// connect returns at once; the rest happens in VideoScanClient's callbacks.
		mediaScannerConnection.connect();
	}

	private void showSendDialog(int message, DialogInterface.OnClickListener sendListener) {
		// Neither dialog is cancelable, so back cannot skip the choice; the negative button always
		// leads to VideoPreviewStartListener.
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.recorder_send, sendListener)
				.setNegativeButton(R.string.recorder_retake, new VideoPreviewStartListener(this)).setCancelable(false)
				.show();
	}

	private void showFailDialog(int message, DialogInterface.OnClickListener closeListener) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, closeListener)
				.setCancelable(false).show();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Stored for startRecording, which gives this holder's surface to the recorder.
		surfaceHolder = holder;
		if (camera == null) {
			initCamera();
		}
		if (camera == null) {
			return;
		}
		try {
			// The preview display must be set before startPreview. On an IOException the camera
			// stays open with no preview, and the buttons are left unchanged.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			onPreviewStarted();
		} catch (IOException e) {
			EMLog.e(TAG, "start preview fail " + e.getMessage());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		surfaceHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Leaving the screen while recording keeps what was taken so far.
		if (mediaRecorder != null && stopRecorder() && !isFinishing()) {
			showSendDialog(R.string.recorder_send_prompt, new RecorderOkListener(this));
		}
		if (camera != null) {
			// Released every time the surface goes, so surfaceCreated opens it again on return.
			camera.release();
			camera = null;
		}
	}
}
