/*
 * Sends the circle message text, class, author and uploaded image names to the postCircle
 * endpoint, and on success builds a local CircleMessage for the caller. submit fills two parallel
 * lists from the owner's uploadedNames: imageList for the request body and circleImages for the
 * returned message. parseResponse reads circleImages, so it depends on submit having filled it
 * first. The adapter forwards the result through the owner task's listener.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.entity.CircleMsgImage;
import com.jalnovia.ctc.aid.k12.entity.ConfirmCircleMsg;
import com.jalnovia.ctc.aid.k12.entity.ConfirmCircleMsgImg;
import com.jalnovia.ctc.aid.k12.util.DateFormatUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

final class CirclePostLogic extends HttpRequestTask {
	final CircleImageUploadTask owner;
	
	private ArrayList<ConfirmCircleMsgImg> imageList;
	private ArrayList<CircleMsgImage> circleImages;
	
	public CirclePostLogic(CircleImageUploadTask owner) {
		this.owner = owner;
		this.enable();
	}

	/**
	 * Returns a CircleMessage carrying the new circleId, the owner's text and author, the current
	 * time and the local image entries. Returns null on FAL, on a missing circleId, or when the
	 * reply is not JSON.
	 */
	@Override
	protected final Object parseResponse(String response) {
		Log.d("SendImgMsgLogic", "dealWithDataAfterResponse -- " + response);
		
		JSONObject jsonObj = null;
		CircleMessage circleMsg = null;
		
		try {
			jsonObj = new JSONObject(response);
			String rec = jsonObj.getString("rec");
			
			if (rec.equals("FAL")) {
				return null;
			}
			
			// get throws on a missing circleId, so circleMsg stays null.
			String circleId = jsonObj.get("circleId").toString();
			if (circleId != null) {
				circleMsg = new CircleMessage();
				circleMsg.setAccId(owner.accId);
				circleMsg.setCircleId(circleId);
				circleMsg.setCircleMsg(owner.circleMsg);
				circleMsg.setDateTime(DateFormatUtils.formatDateTime(System.currentTimeMillis()));
				
				// circleImages is still null for a text-only post.
				circleMsg.setImageList(circleImages);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return circleMsg;
	}
	
	public final void submit() {
    	setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/postCircle");
		
		// uploadedNames is null when the upload task skipped images; in that case both lists stay
		// null.
		if (owner.uploadedNames != null) {
			imageList = new ArrayList<ConfirmCircleMsgImg>();
			circleImages = new ArrayList<CircleMsgImage>();
			ConfirmCircleMsgImg imgEntity = null;
			CircleMsgImage temp = null;
			int idx = 0;
			for (String p : owner.uploadedNames) {
				imgEntity = new ConfirmCircleMsgImg();
				imgEntity.setImageName(p);
				imgEntity.setIndex(String.valueOf(idx));
				
				imageList.add(imgEntity);
				
				temp = new CircleMsgImage();
				temp.setIndex(String.valueOf(idx));
				// The big, middle and small image entries all point to the same local copy in
				// albumDir.
				temp.setBigImage(owner.albumDir + File.separator + p);
				temp.setSmallImage(owner.albumDir + File.separator + p);
				temp.setMiddleImage(owner.albumDir + File.separator + p);
				
				circleImages.add(temp);
				
				idx ++;
			}
		}
		
		ConfirmCircleMsg uploadData = new ConfirmCircleMsg();
		// The image list is set only when images were uploaded; otherwise that field is left
		// unset.
		if (imageList != null) {
			uploadData.setImageList(imageList);
		}
    	uploadData.setClassId(owner.classId);
    	uploadData.setAccId(owner.accId);
    	uploadData.setCircleMsg(owner.circleMsg);
    	
    	Gson gson = new GsonBuilder().create();
    	String json = gson.toJson(uploadData);
    	
    	setJsonBody(json);
    	setListener(new CirclePostResponseAdapter(this));
    	start();
	}
}
