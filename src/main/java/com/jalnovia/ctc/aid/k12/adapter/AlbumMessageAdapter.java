/*
 * Feeds a list of album messages. Rows are inflated once and recycled through an
 * AlbumGridViewHolder that holds the date marker, the text and a GridView. Each GridView keeps its
 * own PhotoAdapter, fed the message's small image URLs, and displayOptions is shared across all of
 * them. The date marker compares each row's yyyy-MM-dd string with the row before it and with
 * today. Clicks go to AlbumClickListener for a row and AlbumItemClickListener for a thumbnail.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Album feed. Each row is one message with a date marker, optional text and a grid of thumbnails.
 */
public final class AlbumMessageAdapter extends BaseAdapter {
	/**
	 * Null until setMessages or appendMessages is called; getCount then reports 0.
	 */
	private List<AlbumMessage> messages;
	/**
	 * One option set shared by every PhotoAdapter through this field.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
			.build();
	/**
	 * One instance serves all rows, so it must tell rows apart by the clicked view.
	 */
	private View.OnClickListener gridClickListener = new AlbumClickListener(this);
	/**
	 * Used to inflate rows.
	 */
	Activity activity;
	AlbumItemListener callback;
	private int imageSize;

	public AlbumMessageAdapter(Activity activity, AlbumItemListener callback) {
		this.activity = activity;
		this.callback = callback;
		// getDimension returns float pixels and the cast truncates, so 99.75 becomes 99 + 1 = 100.
		this.imageSize = (int) activity.getResources().getDimension(R.dimen.img_thumbnail_size) + 1;
	}

	public final AlbumMessage getAlbumMessage(int position) {
		// Returns null when no list has been set. Otherwise the position must be in range.
		if (messages != null)
			return messages.get(position);
		return null;
	}

	public final void setMessages(List<AlbumMessage> messages) {
		// Keeps the caller's list itself, so a later appendMessages adds into that same list.
		this.messages = messages;
		// Tells the list its old data is no longer valid, so every row is rebuilt.
		notifyDataSetInvalidated();
	}

	public final void appendMessages(List<AlbumMessage> messages) {
		// A null append is ignored.
		if(messages==null) return;
		//加入列表中
		if (this.messages == null)
			this.messages = new ArrayList<AlbumMessage>();
		this.messages.addAll(messages);
		// notifyDataSetChanged keeps the existing rows while the new ones are added at the end.
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.messages != null ? this.messages.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.getAlbumMessage(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is replaced.
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		// There is only one view type, so this value must stay below getViewTypeCount.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumMessage message = this.getAlbumMessage(position);
		String preDate = null;
		// The previous row's date lets consecutive messages from the same day share one marker.
		if (position > 0)
			preDate = this.getAlbumMessage(position - 1).getSTime();
		if (convertView == null) {
			// A null parent means the layout's root loses its layout params.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_album_oth2, null);

			// The holder is always AlbumGridViewHolder, which the later cast to reach gridView
			// relies on.
			AlbumMessageViewHolder holder = new AlbumGridViewHolder();
			holder.messageText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.dayText = (TextView) convertView.findViewById(R.id.album_day_of_month);
			holder.monthText = (TextView) convertView.findViewById(R.id.album_month);
			holder.divider = convertView.findViewById(R.id.album_separator);
			convertView.setTag(holder);
			// Set once at inflation; the listener stays with the view through recycling.
			convertView.setOnClickListener(gridClickListener);
			// messageText and gridView carry their row view as a tag, so a handler given either
			// one can reach the row and its item_album_msg message.
			holder.messageText.setTag(convertView);

			((AlbumGridViewHolder) holder).gridView = (GridView) convertView.findViewById(R.id.includeServiceLavout);
			((AlbumGridViewHolder) holder).gridView.setTag(convertView);
		}

		AlbumMessageViewHolder holder = (AlbumMessageViewHolder) convertView.getTag();
		// A recycled row may still show old text, so both branches set the visibility.
		if (TextUtils.isEmpty(message.getAlbumMsg())) {
			holder.messageText.setVisibility(View.GONE);
		} else {
			holder.messageText.setVisibility(View.VISIBLE);
			holder.messageText.setText(message.getAlbumMsg());

		}

		// set album date
		String nowStamp = message.getSTime();

		// A repeat date hides the marker with INVISIBLE, keeping its space so rows line up.
		if (null != preDate && preDate.equals(nowStamp)) {
			holder.divider.setVisibility(View.INVISIBLE);
			holder.monthText.setVisibility(View.INVISIBLE);
			holder.dayText.setVisibility(View.INVISIBLE);
		} else {
			// nowStamp must use this yyyy-MM-dd format both to compare with today and to split.
			// "yyyy-07-05" shows "05" and "07月".
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			// Built for every row, so rows bound after midnight compare against the new day.
			String curDateStr = df.format(new Date());
			if (!curDateStr.equals(nowStamp)) {
				holder.divider.setVisibility(View.VISIBLE);
				holder.monthText.setVisibility(View.VISIBLE);
				holder.dayText.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(nowStamp)) {
					// The stamp needs at least two dashes, so that split gives year, month and day
					// and dateItems[2] exists.
					String[] dateItems = nowStamp.split("-");
					holder.dayText.setText(dateItems[2]);
					holder.monthText.setText(dateItems[1] + "月");
				} else {
					// An empty stamp shows no day, only the 月 suffix.
					holder.dayText.setText("");
					holder.monthText.setText("月");
				}
			} else {
				// Today's rows show the album_today label and hide the month.
				holder.divider.setVisibility(View.VISIBLE);
				holder.dayText.setVisibility(View.VISIBLE);
				holder.dayText.setText(R.string.album_today);
				// GONE removes the month from the layout instead of keeping its space.
				holder.monthText.setVisibility(View.GONE);
			}
		}
		GridView gridView = ((AlbumGridViewHolder) holder).gridView;
		// A new listener on every bind ties the grid to this row's message, replacing the one from
		// the recycled row's previous message.
		gridView.setOnItemClickListener(new AlbumItemClickListener(this, gridView, message));

		// The PhotoAdapter is kept on the grid under R.id.glview, so recycled rows reuse it.
		PhotoAdapter photoAdapter = (PhotoAdapter) gridView.getTag(R.id.glview);
		if (photoAdapter == null) {
			photoAdapter = new PhotoAdapter(this);
			gridView.setTag(R.id.glview, photoAdapter);
			gridView.setAdapter(photoAdapter);
		}
		// The array is assigned, not copied.
		photoAdapter.urls = message.getSmallImgs();
		// Invalidated so the grid rebuilds its cells for the new URL set.
		photoAdapter.notifyDataSetInvalidated();
		int size = photoAdapter.getCount();
		// Columns follow thumbnail count: 1 gives 1 column, 2–4 give 2 (4 makes a 2x2), and 5 or
		// more give 3.
		if (size > 4) {
			gridView.setNumColumns(3);
		} else if (size > 1) {
			gridView.setNumColumns(2);
		} else {
			gridView.setNumColumns(1);
		}

		// Stores the message on the row under item_album_msg so click handlers can read it.
		convertView.setTag(R.id.item_album_msg, message);
		return convertView;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

}
