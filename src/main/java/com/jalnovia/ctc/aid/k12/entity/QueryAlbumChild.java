/*
 * Pairs an account id with a name; both start as empty strings, not null.
 */
package com.jalnovia.ctc.aid.k12.entity;

public class QueryAlbumChild {
	
private String accId = "";
	
	private String name = "";

	public String getAccId() {
		return accId;
	}

	public String getName() {
		return name;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
