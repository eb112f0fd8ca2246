/*
 * Shows a user's profile from intent extras. For the logged-in user the stored data is used at
 * once; for anyone else it is requested through UserInfoLogic with a PersonalUserCallback. On
 * one's own page, tapping the avatar starts a chain of results: image picker (request 1), system
 * crop (request 2), then scaling to 160 by 160, saving a JPEG and uploading it with
 * PortraitUploadTask. finish() returns resultCode, which updateAvatar sets to 200.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.hx.DemoHXSDKHelper;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.Classes;
import com.jalnovia.ctc.aid.k12.entity.User;
import com.jalnovia.ctc.aid.k12.request.UserInfoLogic;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * This class is to show the personal information of user.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

	private String userId = null;
	private String userType = null;
	private String headline = null;
	User user = null;
	/**
	 * Only "1" counts as a friend; a missing extra leaves it null, which the equals checks treat
	 * as not a friend.
	 */
	private String friendFlag = "0";
	private UserInfoLogic profileLoader = null;
	private TextView nameView;
	private TextView classNameView;
	private TextView phoneView;
	private TextView emailView;
	ImageView avatarView;

	private String photoDir = ImageFileUtils.externalRoot + ImageFileUtils.mediaDirectory;

	String avatarFileName;
	String cacheDir = ImageFileUtils.externalRoot + ImageFileUtils.headDirectory;

	private String imUserId;
	private View contactBar;
	private String photoFileName;
	private boolean isSelf;

	Handler handler = new PersonalPortraitHandler(this);

	/**
	 * Needs user to be set; the chat and call bar is shown only for a friend who is not the
	 * current user.
	 */
	final void fillProfile() {
		nameView.setText(user.getNickName());
		phoneView.setText(user.getPhone());
		emailView.setText(user.geteMail());
		if ("1".equals(friendFlag) && !isSelf) {
			contactBar.setVisibility(View.VISIBLE);
		} else {
			contactBar.setVisibility(View.INVISIBLE);
		}
		findViewById(R.id.poke_btn).setOnClickListener(this);
		findViewById(R.id.phone_btn).setOnClickListener(this);

		// The class name comes from the first entry of User's private list field, read by
		// reflection; a missing field, an empty or null list, or a wrong type throws, and the
		// exception is only logged, leaving the class line blank.
		try {
			Field field = user.getClass().getDeclaredField("list");
			if (field != null) {
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				Classes classes = (Classes) ((ArrayList) field.get(user)).get(0);
				if (classes != null) {
					classNameView.setText(classes.getClassName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returned by finish(); stays RESULT_CANCELED unless an upload succeeded.
	 */
	int resultCode = RESULT_CANCELED;

	/**
	 * Called by PortraitUploadTask on its worker thread after a successful upload. It only sets
	 * result code 200, which makes the caller reload the avatar; views and the portrait name are
	 * updated by PersonalPortraitHandler.
	 */
	final void updateAvatar() {
		resultCode = 200;
	}

	/**
	 * Starts the system crop activity for the given image, cropped to a square.
	 */
	private void cropImage(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// The crop returns a 320 by 320 bitmap in the "data" extra, read back under request code
		// 2.
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	@Override
	public void finish() {
		// Setting the result here means any close through finish(), the back handler included,
		// reports whether the avatar changed.
		setResult(resultCode);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode here is the parameter, which shadows the field; a cancelled picker or crop
		// ends the chain.
		if (resultCode == RESULT_CANCELED)
			return;

		switch (requestCode) {
		case 1:
			cropImage(data.getData());
			break;
		case 2:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null && extras.getParcelable("data") != null) {
					Bitmap bitmap = extras.getParcelable("data");
					Matrix matrix = new Matrix();
					int height = bitmap.getHeight();
					int width = bitmap.getWidth();
					int newWidth = 160;
					int newHeight = 160;
					// Scales to 160 by 160 whatever the input: a 320 by 320 crop gets factors 0.5
					// and 0.5, while a non-square image is stretched.
					float scaleW = (float) newWidth / width;
					float scaleH = (float) newHeight / height;
					matrix.postScale(scaleW, scaleH);
					Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
					// The name is schoolId_accId_seconds.jpg, so each upload gets a new file,
					// saved at JPEG quality 90.
					avatarFileName = App.getInstance().getSchoolId() + "_" + App.getInstance().getAccId() + "_"
							+ (int) (System.currentTimeMillis() / 1000) + ".jpg";
					ImageFileUtils.saveBitmapAsJpeg(resizeBitmap, cacheDir + File.separator + avatarFileName, 90);
				}

				// Checking the file on disk means a save that produced no file shows the
				// crop-failed toast instead of starting an upload.
				File fp = new File(cacheDir + File.separator + avatarFileName);
				if (!fp.exists() || !fp.isFile()) {
					ToastHelper.showShortResToast(R.string.personal_portrait_cropfailed);
					break;
				}
				new PortraitUploadTask(this).execute(fp);
			}
			break;
		case 20001:
			// Request 20001 crops the file at photoDir/photoFileName, which needs the SD card.
			if (ImageFileUtils.isSdCardMounted()) {
				cropImage(Uri.fromFile(new File(photoDir + File.separator + photoFileName)));
			} else {
				ToastHelper.showShortResToast(R.string.personal_portrait_nosdcard);
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_logout:
			// Signs out of the chat SDK with no callback, clears the stored password and ends the
			// process, so finish() and its result are never reached.
			com.jalnovia.ctc.aid.hx.DemoHXSDKHelper.getInstance().logout(null);
			App.getInstance().setPassword("");
			System.exit(0);
			break;

		case R.id.back_imv:
			finish();
			break;

		case R.id.portrait_imv:
			// Picking needs external storage because the cropped avatar is written under it.
			if (ImageFileUtils.isSdCardMounted()) {
				Intent in = new Intent();
				in.setType("image/*");
				in.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(in, 1);
			} else {
				ToastHelper.showShortResToast(R.string.personal_portrait_nosdcard);
			}
			break;

		case R.id.poke_btn:
			if (imUserId != null) {
				startActivity(new Intent(this, ChatActivity.class).putExtra("chatType", 1).putExtra("userId",
						imUserId));
			}
			break;
		case R.id.phone_btn:
			// ACTION_CALL dials the shown number directly; an empty number does nothing.
			if (phoneView.getText().toString().trim().length() != 0) {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneView.getText().toString().trim())));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		Intent intent = getIntent();
		// Extras: ID user id, T user type, F friend flag, IM chat id, HD avatar reference for
		// ChatUtils.
		userId = intent.getStringExtra("ID");
		userType = intent.getStringExtra("T");
		friendFlag = intent.getStringExtra("F");
		imUserId = intent.getStringExtra("IM");
		headline = intent.getStringExtra("HD");
		View btnLogout = findViewById(R.id.btn_logout);
		btnLogout.setOnClickListener(this);
		findViewById(R.id.back_imv).setOnClickListener(this);
		View bottomBar = findViewById(R.id.tools_bar);

		nameView = ((TextView) findViewById(R.id.name_txv));
		classNameView = ((TextView) findViewById(R.id.class_txv));
		phoneView = ((TextView) findViewById(R.id.phone_num_txv));
		emailView = ((TextView) findViewById(R.id.email_txv));

		avatarView = ((ImageView) findViewById(R.id.portrait_imv));
		contactBar = findViewById(R.id.func_layout);
		contactBar.setVisibility(View.INVISIBLE);
		if ("1".equals(friendFlag)) {
			bottomBar.setVisibility(View.GONE);
			btnLogout.setVisibility(View.GONE);
		}
		ChatUtils.loadHeadImage(avatarView, headline);
		// This is one's own profile when a login user exists and the account id matches the
		// requested id; then no request is made.
		if (App.getInstance().getUserEntity() != null && App.getInstance().getLoginUser() != null
				&& App.getInstance().getAccId().equals(userId)) {
			user = App.getInstance().getLoginUser();
			isSelf = true;
			fillProfile();
		} else {
			isSelf = false;
			if (profileLoader == null) {
				profileLoader = new UserInfoLogic();
			}
			profileLoader.requestUserInfo(userId, userType, new PersonalUserCallback(this));
		}
		// Only one's own avatar can be tapped to change it.
		if (isSelf) {
			avatarView.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (profileLoader != null) {
			profileLoader.cancel();
			profileLoader = null;
		}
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
