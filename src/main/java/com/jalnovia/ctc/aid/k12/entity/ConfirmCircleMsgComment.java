/*
 * Bean that pairs a comment text with the circle id it belongs to and the sender and receiver ids.
 * All four strings start null and pass only through plain accessors.
 */
package com.jalnovia.ctc.aid.k12.entity;

public class ConfirmCircleMsgComment {

	private String circleId;
	private String senderId;
	private String receiverId;
	private String comment;
	
	public String getCircleId() {
		return circleId;
	}
	public String getComment() {
		return comment;
	}
	public String getReceiverId() {
		return receiverId;
	}
	public String getSenderId() {
		return senderId;
	}
	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	
}
