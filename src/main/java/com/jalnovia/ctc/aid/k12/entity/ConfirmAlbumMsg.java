/*
 * Plain bean that groups an album message text with the children it concerns and the attached
 * images. Callers fill it through setters and read it through getters.
 */
package com.jalnovia.ctc.aid.k12.entity;

import java.util.List;

public class ConfirmAlbumMsg {

	private List<ConfirmAlbumChild> childIdList;// 小孩阅读
	private List<ConfirmCircleMsgImg> imageList;// 图片
	private String albumMsg;// 留言

	public String getAlbumMsg() {
		return albumMsg;
	}

	/**
	 * Returns the stored list itself, so callers share it with this object.
	 */
	public List<ConfirmAlbumChild> getChildIdList() {
		return childIdList;
	}

	public List<ConfirmCircleMsgImg> getImageList() {
		return imageList;
	}

	public void setAlbumMsg(String albumMsg) {
		this.albumMsg = albumMsg;
	}

	public void setChildIdList(List<ConfirmAlbumChild> childIdList) {
		this.childIdList = childIdList;
	}

	public void setImageList(List<ConfirmCircleMsgImg> imageList) {
		this.imageList = imageList;
	}
}
