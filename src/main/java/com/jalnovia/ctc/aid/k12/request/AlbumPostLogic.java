/*
 * Second step of album posting: sends the message text, the uploaded image names and the tagged
 * children as a JSON body to the postAlbum endpoint, then parses the reply. It reads everything
 * from its owner AlbumImageUploadTask and that task's static lists. submit must therefore run
 * after the task's doInBackground has filled uploadedNames. The response adapter reaches back
 * through owner to the task's listener and result codes.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.entity.ConfirmAlbumChild;
import com.jalnovia.ctc.aid.k12.entity.ConfirmAlbumMsg;
import com.jalnovia.ctc.aid.k12.entity.ConfirmCircleMsgImg;
import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class AlbumPostLogic extends HttpRequestTask {
	final AlbumImageUploadTask owner;
	
	private List<ConfirmAlbumChild> childIdList;
	private List<ConfirmCircleMsgImg> imageList;
	
	public AlbumPostLogic(AlbumImageUploadTask owner) {
		this.owner = owner;
		enable();
	}

	/**
	 * Returns the albumId string on success. Returns null when rec is FAL, when rec is missing or
	 * the reply is not JSON, or when albumId is absent.
	 */
	@Override
	protected final Object parseResponse(String response) {
		Log.d("SendAlbumMsgLogic", "dealWithDataAfterResponse -- " + response);
		
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(response);
			String rec = jsonObj.getString("rec");
			if (rec.equals("FAL")) {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			// get throws when albumId is missing; the catch below then leads to null.
			String albumId = jsonObj.get("albumId").toString();
			// The shared selections are cleared only once the server returns an albumId, so a
			// failed post leaves them in place.
			if (albumId != null) {
				//请求成功后清空图片数据
				AlbumImageUploadTask.imagePaths.clear();
				AlbumImageUploadTask.albumChildren.clear();
				return albumId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public final void submit() {
    	setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/postAlbum");
		
		// With no recorded names both lists stay null, and Gson leaves null fields out by default,
		// so the body then carries only albumMsg.
		if (owner.uploadedNames != null) {
			imageList = new ArrayList<ConfirmCircleMsgImg>();
			childIdList = new ArrayList<ConfirmAlbumChild>();
			
			ConfirmCircleMsgImg imgEntity = null;
			int idx = 0;
			for (String name : owner.uploadedNames) {
				imgEntity = new ConfirmCircleMsgImg();
				imgEntity.setImageName(name);
				// Index is the zero-based position as a string, matching the idx part of each
				// uploaded file name.
				imgEntity.setIndex(String.valueOf(idx));
				
				imageList.add(imgEntity);
				
				idx ++;
			}
			
			ConfirmAlbumChild child;
			// Only the accId of each tagged child is sent.
			for (QueryAlbumChild c : AlbumImageUploadTask.albumChildren) {
				child = new ConfirmAlbumChild();
				child.setAccId(c.getAccId());
				
				childIdList.add(child);
			}
		}
		
    	ConfirmAlbumMsg uploadData = new ConfirmAlbumMsg();
    	
    	uploadData.setAlbumMsg(owner.albumMsg);
    	uploadData.setChildIdList(childIdList);
    	uploadData.setImageList(imageList);
    	
    	Gson gson = new GsonBuilder().create();
    	String json = gson.toJson(uploadData);
    	
    	setJsonBody(json);
    	Log.d("SendAlbumMsgLogic---", gson.toJson(uploadData));
    	// The adapter keeps this object so it can reach the upload task's listener and codes.
    	setListener(new AlbumPostResponseAdapter(this));
    	start();
	}
}
