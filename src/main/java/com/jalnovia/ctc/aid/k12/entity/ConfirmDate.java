/*
 * Wraps a single date string; the field is package-private and starts null.
 */
package com.jalnovia.ctc.aid.k12.entity;

public class ConfirmDate {

	
	String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	
}
