/*
 * Composer for a tribe post: text plus photos from the camera and the album. Camera photos live in
 * imagePaths and album picks in selectedPaths/imageDescs. Every combined list puts camera paths
 * first, so a combined index i below imagePaths.size() is a camera photo and any other i is album
 * photo i - imagePaths.size(). Results for requests 10001 (album), 10002 (review/removal) and
 * 20001 (camera) update these lists and then refresh the grid and send button. Sending joins the
 * paths with "|" into a ShareMessage and hands it to FriendTribeHomeActivity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.ShareMessage;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 发说说，输入内容、选择图片
 */
public class FdTbSendImgActivity extends BaseActivity {
	/** 选择相册，返回已选择的照片路径 */
	ArrayList<String> selectedPaths;
	/** 选择相册，返回已选择照片描述 */
	ArrayList<String> imageDescs;
	/** 拍照，返回已选择照片路径 */
	private ArrayList<String> cameraList = new ArrayList<String>();
	/** 上次选择包括所有方式 */
	ArrayList<String> imagePaths;

	/**
	 * Read by the text watcher and by updateSendButton, so a typed character can reveal the send
	 * button.
	 */
	EditText contentEdit;
	
	/**
	 * Its visibility doubles as the send gate: sendMessage does nothing while it is INVISIBLE.
	 */
	TextView sendView;

	InputMethodManager inputMethodManager;
	
	private View.OnClickListener actionClickListener = new SendImgClickListener(this);
	
	private View.OnClickListener popupClickListener = new SendImgOptionsClickListener(this);
	
	private GridView gridView;
	
	SendImgGridAdapter adapter;
	
	private PopupWindow popupWindow;

	/**
	 * Name of the last file requested from the camera. onActivityResult checks that this file
	 * exists before adding it.
	 */
	String cameraFileName;

	/**
	 * Shows the photo-source popup at the bottom when it is hidden, and dismisses it otherwise.
	 */
	public final void togglePopup() {
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAtLocation((View) findViewById(R.id.gv_selected_imgs), Gravity.BOTTOM, 0, 0);
		} else {
			popupWindow.dismiss();
		}
	}
	
	final void updateSendButton(){
		// Send is hidden only when the text is empty and the adapter reports at most one item.
		if(TextUtils.isEmpty(contentEdit.getText().toString()) && adapter.getCount() <= 1){
			sendView.setVisibility(View.INVISIBLE);
		}else{
			sendView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * index is in combined order, matching the lists sent as extra "q". The review screen returns
	 * its selected indexes under request 10002.
	 */
	void openSelectedImgs(int index) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), FdTbSelectedImgsDetailActivity.class);
		intent.putExtra("f", getString(R.string.send_tribe_msg));
		intent.putExtra("i", index);
		// 相机来源在前，相册来源在后
		ArrayList<String> paths = new ArrayList<String>();
		if(imagePaths != null){
			paths.addAll(imagePaths);
		}
		if(selectedPaths != null){
			paths.addAll(selectedPaths);
		}
		intent.putExtra("q", paths);
		startActivityForResult(intent, 10002);
	}

	void sendMessage() {
		if(View.INVISIBLE != sendView.getVisibility()){
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			String content = contentEdit.getText().toString();
			// Rebuilt from both sources in the same camera-then-album order as openSelectedImgs.
			ArrayList<String> paths = new ArrayList<String>();
			if(imagePaths != null){
				paths.addAll(imagePaths);
			}
			if(selectedPaths != null){
				paths.addAll(selectedPaths);
			}
			if(!TextUtils.isEmpty(content) || paths.size() != 0){
				ShareMessage message = new ShareMessage();
				message.setContent(content);
				message.setUid(App.getInstance().getAccId());
				// 照片路径以 "|" 连接
				String imgPath = null;
				// Joins left to right: ["a","b","c"] gives "a|b|c", one path stays as is, and no
				// paths leaves imgPath null.
				for(String path : paths){
					if(imgPath != null){
						path = new StringBuilder().append(imgPath).append("|").append(path).toString();
					}
					imgPath = path;
				}
				message.setImgpath(imgPath);
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), FriendTribeHomeActivity.class);
				intent.putExtra("s", message);
				// Reuses an existing FriendTribeHomeActivity, clearing screens above it, so the
				// message reaches its onNewIntent.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		}
	}

	void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A millisecond timestamp names the photo, and the same path is rebuilt in the 20001
		// branch.
		cameraFileName = new StringBuilder().append(System.currentTimeMillis()).append(".jpeg").toString();
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(new StringBuilder().append(ImageFileUtils.externalRoot)
				.append(ImageFileUtils.mediaDirectory).append(File.separator).append(cameraFileName).toString())));
		startActivityForResult(intent, 20001);
	}

	void selectFromAlbum() {
		Intent intent = new Intent();
		intent.putExtra("b", true);
		intent.putExtra("r", getString(R.string.picker_done));
		intent.putExtra("d", imageDescs);
		// Caps album picks at 40 minus camera photos, for example 3 camera shots leave 37.
		intent.putExtra("m", 40 - (imagePaths == null ? 0 : imagePaths.size()));
		intent.setClass(getApplicationContext(), ShowPhotoActivity.class);
		startActivityForResult(intent, 10001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10001:
			if(data == null){
				return;
			}
			// Replaces, not merges: the picker gets imageDescs on entry and returns the full
			// selection.
			selectedPaths = data.getStringArrayListExtra("z");
			imageDescs = data.getStringArrayListExtra("d");
			break;
		case 10002:
			if(data == null){
				return;
			}
			ArrayList<Integer> positions = data.getIntegerArrayListExtra("r");
			if(positions != null){
				// Offset where album indexes start in the combined list; it stays 0 when there are
				// no camera photos.
				int start = 0;
				// 相机来源
				if(imagePaths != null){
					start = imagePaths.size();
					// Walks downward so removing an element does not shift indexes still to be
					// checked. Here i is an int, so remove(i) works by position.
					for(int i = start - 1; i >= 0; i--){
						if(positions.contains(i)){
							imagePaths.remove(i);
						}
					}
				}
				// 相册来源
				if(selectedPaths != null){
					// Example: 2 camera and 3 album photos with positions [1,3]. The camera loop
					// drops imagePaths[1]. This loop then covers i = 4..2 and drops album entry 3
					// - 2 = 1.
					for(int i = selectedPaths.size() + start - 1; i >= start; i--){
						if(positions.contains(i)){
							selectedPaths.remove(i - start);
							// Removes the same index from imageDescs to keep descriptions aligned
							// with selectedPaths.
							imageDescs.remove(i - start);
						}
					}
				}
			}
			break;
		case 20001:
			// A cancelled capture leaves no file, so nothing is added.
			if(cameraFileName == null || !ImageFileUtils.fileExists(cameraFileName, ImageFileUtils.mediaDirectory)){
				return;
			}
			// Without a list from extra "b", imagePaths becomes cameraList itself, so later removals
			// also shrink cameraList; a list received as extra "b" keeps its images and takes the new one.
			if(imagePaths == null){
				imagePaths = cameraList;
			}
			imagePaths.add(new StringBuilder().append(ImageFileUtils.externalRoot).append(ImageFileUtils.mediaDirectory)
					.append(File.separator).append(cameraFileName).toString());
			break;
		default:
			return;
		}
		// Reached only by the three handled requests after they change lists; early returns skip
		// the refresh.
		adapter.notifyDataSetChanged();
		updateSendButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView so the keyboard starts hidden and does not
		// resize the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | 
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		super.onCreate(savedInstanceState);
		// Lists passed in by the caller seed the composer. Any of them may be null, and later code
		// checks for null.
		selectedPaths = getIntent().getStringArrayListExtra("s");
		imageDescs = getIntent().getStringArrayListExtra("d");
		imagePaths = getIntent().getStringArrayListExtra("b");
		
		setContentView(R.layout.activity_send_image);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		View popupView = View.inflate(this, R.layout.choose_avatar_dialog, null);
		popupView.findViewById(R.id.popup_take_photo).setOnClickListener(popupClickListener);
		popupView.findViewById(R.id.popup_from_album).setOnClickListener(popupClickListener);
		popupView.findViewById(R.id.btn_avatar_cancel).setOnClickListener(popupClickListener);
		// The popup fills the screen. With focus and a background drawable set, taps outside its
		// items and the back key can dismiss it.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.MenuAnimationFade);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_popup_dialog));

		findViewById(R.id.btn_left).setOnClickListener(actionClickListener);
		
		((TextView)findViewById(R.id.tv_title_total)).setText(R.string.send_tribe_msg);
		
		sendView = (TextView) findViewById(R.id.btn_right);
		sendView.setOnClickListener(actionClickListener);
		
		contentEdit = (EditText)findViewById(R.id.et_send_ct);
		contentEdit.addTextChangedListener(new SendImgTextWatcher(this));
		
		gridView = (GridView) findViewById(R.id.gv_selected_imgs);
		adapter = new SendImgGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnTouchListener(new SendImgTouchListener(this));
		gridView.setOnItemClickListener(new SendImgItemClickListener(this));
		
		// Sets the button's initial visibility before the user types or picks anything.
		updateSendButton();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
	}

}
