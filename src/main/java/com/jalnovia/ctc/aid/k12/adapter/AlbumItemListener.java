/*
 * Callback reporting which thumbnail of an album message was tapped.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;

public interface AlbumItemListener {

	public void onItemClick(AlbumMessage message, int position);

}
