/*
 * Copies each selected image into the shared media directory under a generated name, uploads the
 * copies, then hands over to AlbumPostLogic to post the album message. The image paths and tagged
 * children come from the two static lists, which a caller fills before execute and which
 * AlbumPostLogic clears after a successful post. doInBackground records every saved name in
 * uploadedNames. onPostExecute then either reports failureCode to the listener or starts
 * AlbumPostLogic, which reads albumMsg, uploadedNames and the codes back from this task.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.k12.util.BitmapLoader;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.jalnovia.ctc.aid.k12.util.ImageUploader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AlbumImageUploadTask extends AsyncTask {
	/**
	 * Target directory for the renamed copies; the names written here are the ones the post
	 * request sends.
	 */
	private String albumDir = ImageFileUtils.externalRoot + ImageFileUtils.mediaDirectory;
	
	private String accId = "";
	
	String albumMsg;//相册描述
	
	int successCode;
	int failureCode;
	ResultCallback listener;
	
	public static ArrayList<String> imagePaths = new ArrayList<String>();
	public static List<QueryAlbumChild> albumChildren = new ArrayList<QueryAlbumChild>();
	// 存储已经上传的文件名称, 即AlbumDir目录下的文件名称
	List<String> uploadedNames;
	
	public AlbumImageUploadTask(String albumMsg, ResultCallback listener) {
		this.accId = App.getAccId();//发表相册消息的学生accId
		
		this.albumMsg = albumMsg;
		this.listener = listener;
		
		successCode = 1;
		failureCode = -1;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// An empty selection gives false, so the listener gets failureCode and no request is made.
		if (imagePaths == null || imagePaths.size() == 0) {
			return false;
		}
		
		File[] files = new File[imagePaths.size()];
		// One timestamp is shared by every image in this run. For example, photo.png as the third
		// image becomes accId_<stamp>_2.png.
		String dateStr = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        File srcFile = null;
        Bitmap bitmap = null;
        boolean saveState = false;
		
		int idx = 0;
		for (String filePath : imagePaths) {
			srcFile = new File(filePath);
			// A missing file or a file name without a dot aborts the whole batch, because the
			// suffix is needed for the new name.
			if (!srcFile.exists() || srcFile.getName().lastIndexOf('.') < 0) {
				return false;
			}
			
			//保存到照片分享相册根目录
			//文件名称: 学生accId + 时间戳 + 图片序号 + 原后缀名
			String name =  accId + "_" + dateStr + "_" + idx + 
					srcFile.getName().substring(srcFile.getName().lastIndexOf('.'), srcFile.getName().length());
			String toFilePath = albumDir + File.separator + name;
			
			bitmap = BitmapLoader.loadBitmap(filePath);
			
			// The suffix picks the encoder: names ending in png stay PNG, and all others are
			// written as JPEG at quality 80.
			if (name.endsWith("png")) {
				saveState = ImageFileUtils.saveBitmapAsPng(bitmap, toFilePath);
			} else {
				saveState = ImageFileUtils.saveBitmapAsJpeg(bitmap, toFilePath, 80);
			}
			
			// The decoded bitmap is only needed for saving, so it is recycled before the next
			// image is loaded.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			
			if (saveState == true) {
				// idx advances only after a successful save, so it serves as both the name index
				// and the next free slot in files.
				files[idx] = new File(toFilePath);
				
				idx ++;
				
				if (uploadedNames == null) {
					uploadedNames = new ArrayList<String>();
				}
				uploadedNames.add(name);
			} else {
				return false;
			}
		}

		String uploadUrl = ImageUploader.uploadUrl;
		// The length check always passes here because of the empty-list guard above.
		if (files.length != 0 && !ImageUploader.uploadFiles(uploadUrl, files, null)) {
			return Boolean.valueOf(false);
		}
		return Boolean.valueOf(true);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// False covers every copy or upload failure; true moves on to the post request, whose own
		// adapter reports the final result.
		if (!(Boolean) result) {
			if (listener != null) {
				listener.onResult(failureCode, null);
			}
		} else {
			new AlbumPostLogic(this).submit();
		}
	}
}
