/*
 * Copies the images of a circle post into the shared media directory under generated names,
 * uploads them with the given Handler passed to the uploader, then hands over to CirclePostLogic.
 * Unlike the album task, its image paths come from the constructor. A missing image list still
 * leads to a text-only post. CirclePostLogic reads classId, accId, circleMsg, albumDir and
 * uploadedNames from this task, and its adapter reads listener and the codes.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;

import com.jalnovia.ctc.aid.k12.util.BitmapLoader;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.jalnovia.ctc.aid.k12.util.ImageUploader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 图片类型的圈子消息上传任务(分享内容可以是图片和图片-文字的组合)
 */
public final class CircleImageUploadTask extends AsyncTask {
	private String[] imagePaths;
	
	String classId;
	String accId;//发表者ID
	
	String albumDir = ImageFileUtils.externalRoot + ImageFileUtils.mediaDirectory;
	
	String circleMsg;
	
	int successCode;
	int failureCode;
	ResultCallback listener;
	
	private Handler handler;
	// 存储已经上传的文件名称, 即AlbumDir目录下的文件名称
	List<String> uploadedNames;
	
	public CircleImageUploadTask(Handler handler, String classId,
			String accId, String circleMsg, String[] imagePaths, ResultCallback listener) {
		this.handler = handler;
		
		this.classId = classId;
		this.imagePaths = imagePaths;
		
		this.accId = accId;
		
		this.listener = listener;
		this.circleMsg = circleMsg;
		
		successCode = 1;
		failureCode = -1;
		
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// A null array or an empty first path means a text-only post: true skips copying and
		// uploading, and CirclePostLogic runs with uploadedNames still null.
		if (imagePaths == null || "".equals(imagePaths[0])) {
			return true;
		}
		
		File[] files = new File[imagePaths.length];
		// The timestamp is shared by the whole batch. For example, photo.png as the third image
		// becomes accId_<stamp>_2.png.
		String dateStr = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		
		boolean saveState = false;
        File srcFile = null;
        Bitmap bitmap = null;
		
		int idx = 0;
		for (String filePath : imagePaths) {
			srcFile = new File(filePath);
			// Any missing file or name without a dot fails the whole post; copies already written
			// earlier in the loop stay in albumDir.
			if (!srcFile.exists() || srcFile.getName().lastIndexOf('.') < 0) {
				return false;
			}
			
			//保存到照片分享相册根目录
			//文件名称: 发表者ID + 时间戳 + 图片序号 + 原后缀名
			
			String name =  accId + "_" + dateStr + "_" + idx + 
					srcFile.getName().substring(srcFile.getName().lastIndexOf('.'), srcFile.getName().length());
			String toFilePath = albumDir + File.separator + name;
			
			bitmap = BitmapLoader.loadBitmap(filePath);
			
			// A name ending in png is written as PNG; every other suffix is written as JPEG at
			// quality 80.
			if (name.endsWith("png")) {
				saveState = ImageFileUtils.saveBitmapAsPng(bitmap, toFilePath);
			} else {
				saveState = ImageFileUtils.saveBitmapAsJpeg(bitmap, toFilePath, 80);
			}
			
			// Recycling right after each save keeps at most one decoded bitmap alive at a time.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			
			if (saveState == true) {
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
		// false from the uploader fails the task before any post request is made.
		if (files.length != 0 && !ImageUploader.uploadFiles(uploadUrl, files, handler)) {
			return Boolean.valueOf(false);
		}
		return Boolean.valueOf(true);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// On failure the listener gets failureCode and null; on success the post request's adapter
		// reports the final outcome.
		if (!(Boolean) result) {
			if (listener != null) {
				listener.onResult(failureCode, null);
			}
		} else {
			new CirclePostLogic(this).submit();
		}
	}
}
