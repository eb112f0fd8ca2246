/*
 * Mutable bean that gathers a class id, account id, school id, a message and a list of ConfirmDate
 * entries. Every field starts null and is reached only through the accessors.
 */
package com.jalnovia.ctc.aid.k12.entity;

import java.util.ArrayList;

public class ConfirmAttendance {

	private String classId;
	private String msg;
	private String accId;
	private String schoolId;
	private ArrayList<ConfirmDate> dateList;
	
	public String getAccId() {
		return accId;
	}
	public String getClassId() {
		return classId;
	}
	public ArrayList<ConfirmDate> getDateList() {
		return dateList;
	}
	public String getMsg() {
		return msg;
	}
	
	public String getSchoolId() {
		return schoolId;
	}
	public void setAccId(String accId) {
		this.accId = accId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	/**
	 * Keeps the caller's ArrayList by reference, so later changes to that list show up here.
	 */
	public void setDateList(ArrayList<ConfirmDate> dateList) {
		this.dateList = dateList;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	
}
