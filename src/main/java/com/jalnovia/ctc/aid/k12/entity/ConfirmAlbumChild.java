/*
 * Single-field holder: accId starts as an empty string, changes only through setAccId, and has no
 * getter here.
 */
package com.jalnovia.ctc.aid.k12.entity;

/**
 * One entry of the childIdList sent with postAlbum: only the child's accId.
 */
public class ConfirmAlbumChild {
	
	private String accId = "";

	public void setAccId(String accId) {
		this.accId = accId;
	}
	
}
