/*
 * Callback the message adapter calls after adding, replacing, removing or appending messages.
 */
package com.jalnovia.ctc.aid.k12.adapter;

/**
 * 
 * 数据变化的监听
 */
public abstract interface DataChangeListener {
	public abstract void onDataChanged();
}
