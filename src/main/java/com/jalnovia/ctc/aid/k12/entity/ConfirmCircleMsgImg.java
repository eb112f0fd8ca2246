/*
 * Holds an image name and its index, both kept as strings that start empty rather than null.
 */
package com.jalnovia.ctc.aid.k12.entity;

public class ConfirmCircleMsgImg {

	private String imageName="";
	private String index="";
	
	
	public String getImageName() {
		return imageName;
	}
	public String getIndex() {
		return index;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	
}
