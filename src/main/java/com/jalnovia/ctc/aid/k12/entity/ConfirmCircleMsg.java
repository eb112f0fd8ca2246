/*
 * Bean for a circle message: class id, account id, message text and a list of ConfirmCircleMsgImg
 * entries.
 */
package com.jalnovia.ctc.aid.k12.entity;

import java.util.List;

public class ConfirmCircleMsg {

	/**
	 * The three strings start as empty strings rather than null. imageList stays null until
	 * setImageList is called.
	 */
	private String classId="";
	private String accId="";
	private String circleMsg="";
	private List<ConfirmCircleMsgImg> imageList;
	public String getAccId() {
		return accId;
	}
	public String getCircleMsg() {
		return circleMsg;
	}
	public String getClassId() {
		return classId;
	}
	public List<ConfirmCircleMsgImg> getImageList() {
		return imageList;
	}
	public void setAccId(String accId) {
		this.accId = accId;
	}
	public void setCircleMsg(String circleMsg) {
		this.circleMsg = circleMsg;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setImageList(List<ConfirmCircleMsgImg> imageList) {
		this.imageList = imageList;
	}

	
}
