/*
 * Feeds a list view with circle messages, one row per message. Each row shows the message text,
 * the poster's name and avatar, a relative time, an image grid and the comments. Callers change
 * the list through the add, set, remove and append methods, which refresh the view; all but
 * addComment also call the data change listener. getView inflates a row once and keeps its child
 * views in a GridViewHolder. Because rows are recycled, it rebinds every field on each call. Each
 * clickable child is tagged with its row, and the row carries the bound message under tag_entity,
 * which is how MessageClickListener finds the message.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.entity.CircleMsgComment;
import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.jalnovia.ctc.aid.k12.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CircleMessageAdapter extends BaseAdapter {

	/**
	 * Line limits for the message text: getView resets each row to the collapsed value, and
	 * MessageClickListener switches between the two.
	 */
	static final Integer MAX_LINES_COLLAPSED = Integer.valueOf(6);
	static final Integer MAX_LINES_EXPANDED = Integer.valueOf(100);

	/* 消息对象 */
	private List<CircleMessage> messages;

	/* 主Activity引用 */
	Activity activity;

	/**
	 * Called after each add, replace, remove or append; it is used without a null check, so the
	 * constructor must receive a non-null one.
	 */
	private DataChangeListener dataChangeListener;
	/**
	 * Both click listeners read this field directly and skip their callbacks when it is null.
	 */
	MessageActionListener listener;

	/**
	 * Display settings shared by every ImageGridAdapter cell: images are cached in memory and on
	 * disk, decoded as RGB_565 and shown with a placeholder while loading.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.k12_share_defualt)
			.build();

	/**
	 * One listener instance serves every row; it works out the row and message from view tags, not
	 * from a captured position.
	 */
	private View.OnClickListener clickListener = new MessageClickListener(
			this);


	public CircleMessageAdapter(Activity activity,
			MessageActionListener listener,
			DataChangeListener dataChangeListener) {
		this.activity = activity;
		
		this.listener = listener;
		this.dataChangeListener = dataChangeListener;
	}

	// 根据position取出该条消息对象
	public final CircleMessage getMessageAt(int position) {
		// Returns null only while no list has been set; a position outside the list throws from
		// List.get.
		return this.messages != null ? (CircleMessage) this.messages
				.get(position) : null;
	}

	// 将消息对象添加到第一条
	public final void addMessageFirst(CircleMessage message) {
		if (message != null) {
			if (this.messages == null) {
				this.messages = new ArrayList<CircleMessage>();
			}
			this.messages.add(0, message);
			notifyDataSetInvalidated();
			this.dataChangeListener.onDataChanged();
		}

	}

	// 添加评论在第一条
	public final void addComment(CircleMsgComment comment,
			CircleMessage message) {
		// Messages are matched by circle id, and only the first match gets the comment.
		// message must be non-null here. With no match nothing is notified.
		if ((comment != null) && (this.messages != null)) {
			Iterator<CircleMessage> iterator = this.messages.iterator();
			while (true) {
				if (!iterator.hasNext())
					return;
				CircleMessage listedMessage = iterator
						.next();
				if (!listedMessage.getCircleId().equals(
						message.getCircleId()))
					continue;
				listedMessage.addComentFirst(comment);
				notifyDataSetChanged();
				return;
			}
		}

	}

	// 给消息集合整体赋值
	public final void setMessages(List<CircleMessage> messages) {
		// The caller's list is kept by reference, so later inserts and appends change that same
		// list; passing null makes the count zero.
		this.messages = messages;
		notifyDataSetInvalidated();
		this.dataChangeListener.onDataChanged();
	}

	// 删除一条消息
	public final void removeMessage(CircleMessage message) {
		// List.remove drops the first element equal to message; when nothing matched, no
		// notification is sent.
		if ((message != null) && (this.messages != null)
				&& (this.messages.remove(message))) {
			notifyDataSetChanged();
			this.dataChangeListener.onDataChanged();
		}

	}

	// 添加多条消息
	public final void appendMessages(List<CircleMessage> messages) {
		if (messages != null) {
			if (this.messages == null) {
				this.messages = new ArrayList<CircleMessage>();
			}
			this.messages.addAll(messages);
			notifyDataSetChanged();
			this.dataChangeListener.onDataChanged();
		}

	}

	@Override
	public final int getCount() {
		return this.messages != null ? this.messages.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return getMessageAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A single row layout is used for every position, so any convertView handed back already
	 * carries a GridViewHolder tag.
	 */
	@Override
	public final int getItemViewType(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		// 拿到这条消息
		CircleMessage message = getMessageAt(position);// 对应消息对象

		// Only fresh rows are built here; recycled rows go straight to the rebinding below.
		if (convertView == null) {// 声明View对象
			View row = LayoutInflater.from(this.activity).inflate(
					R.layout.k12_m_circle_chat_item, null);
			// 声明控件
			GridViewHolder holder = new GridViewHolder();
			holder.nameButton = ((Button) row
					.findViewById(R.id.btn_name));
			holder.container = ((LinearLayout) row
					.findViewById(R.id.ll_chat_comment));
			holder.messageView = ((TextView) row
					.findViewById(R.id.tv_chat_content));
			holder.avatar = ((ImageView) row
					.findViewById(R.id.iv_avatar));
			holder.nameView = ((TextView) row
					.findViewById(R.id.tv_name));
			holder.timeView = ((TextView) row
					.findViewById(R.id.tv_time));
			holder.showButton = ((Button) row
					.findViewById(R.id.btn_show));
			holder.sayButton = ((Button) row
					.findViewById(R.id.btn_say));
			holder.statusView = ((TextView) row
					.findViewById(R.id.tv_status));
			holder.divider = row
					.findViewById(R.id.iv_chat_divider);
			// The holder goes in the plain tag slot, while the message is later stored under the
			// tag_entity key, a separate slot, so neither overwrites the other.
			row.setTag(holder);
			holder.nameButton
					.setOnClickListener(this.clickListener);
			holder.avatar.setOnClickListener(this.clickListener);
			holder.messageView
					.setOnClickListener(this.clickListener);
			holder.showButton
					.setOnClickListener(this.clickListener);
			holder.sayButton
					.setOnClickListener(this.clickListener);
			holder.statusView
					.setOnClickListener(this.clickListener);
			holder.divider.setOnClickListener(this.clickListener);
			// Each clickable child points back to its row so MessageClickListener can reach the
			// row's message tag.
			holder.nameButton.setTag(row);
			holder.avatar.setTag(row);
			holder.messageView.setTag(row);
			holder.showButton.setTag(row);
			holder.sayButton.setTag(row);
			holder.statusView.setTag(row);
			holder.divider.setTag(row);
			convertView = row;

			holder.gridView = (GridView) convertView
					.findViewById(R.id.gridview);
			holder.gridView.setTag(convertView);

		}

		GridViewHolder holder = (GridViewHolder) convertView.getTag();

		// 处理内容
		holder.messageView.setMaxLines(MAX_LINES_COLLAPSED);
		if (TextUtils.isEmpty(message.getCircleMsg())) {
			holder.messageView.setVisibility(View.GONE);
		} else {
			holder.messageView.setVisibility(View.VISIBLE);
			holder.messageView.setText(message
					.getCircleMsg());

		}

		// 处理头像
		Contacts poster = App.getInstance()
				.getGroupContacts().get(message.getAccId());
		App.getInstance();
		// The user's own messages show the name 我 and the status view, whose click asks the
		// listener to delete the message.
		if (message.getAccId().equals(App.getAccId())) {
			holder.nameView.setText("我");
			holder.statusView.setVisibility(View.VISIBLE);
			ChatUtils
					.loadHeadImage(holder.avatar, App
							.getInstance().getPortraitName());
		} else {
			holder.nameView
					.setText(poster == null ? message
							.getAccId() : poster.getName());
			holder.statusView.setVisibility(View.GONE);
			ChatUtils.loadHeadImage(holder.avatar,
					poster == null ? "" : poster
							.getPortraitName());
		}

		// 处理时间
		holder.timeView.setText(DateFormatUtils
				.formatRelativeTime(message.getDateTime()));

		// 封装九宫格标准controller类进行对九宫格显示图片进行处理
		// The grid shows getSmallImgs, while visibility depends on getImageList. The item listener
		// is replaced on every bind so it targets the current message.
		if (message.getImageList() != null) {
			holder.gridView.setVisibility(View.VISIBLE);
			holder.gridView.setOnItemClickListener(new ImageGridItemClickListener(
					this, holder.gridView, message));
			// The grid's adapter is cached on the grid under tag_view, so each grid creates at
			// most one ImageGridAdapter and later binds only swap its data.
			ImageGridAdapter gridAdapter = (ImageGridAdapter) holder.gridView
					.getTag(R.id.tag_view);
			if (gridAdapter == null) {
				gridAdapter = new ImageGridAdapter(this);
				holder.gridView.setTag(R.id.tag_view, gridAdapter);
				holder.gridView.setAdapter(gridAdapter);
			}
			// Collapsed again on each bind, undoing an earlier expandAll; with 12 images only 9
			// cells show until the count cell is tapped.
			gridAdapter.showAll = false;
			gridAdapter.imageUrls = message.getSmallImgs();
			gridAdapter.notifyDataSetInvalidated();
		} else {
			holder.gridView.setVisibility(View.GONE);
		}

		// 处理评论部分
		if (message.getCommentList() != null) {
			// Fewer than 20 comments is taken to mean no older ones remain, so the more button
			// ends up hidden after the rebuild.
			if (message.getCommentList().size() < 20) {
				message.setHasOlderCommnets(false);
			}
			LinearLayout container = holder.container;
			// The last child is taken as the more button; it is re-added last after the rebuild,
			// so this holds on later binds. With no children, getChildAt(-1) returns null and the
			// button is skipped.
			Button moreButton = (Button) container
					.getChildAt(-1 + container.getChildCount());
			if (moreButton != null)
				moreButton
						.setText(message.isRequestingComments() ? R.string.m_circle_requesting_comments
								: R.string.m_circle_get_more_comments);
			// Every comment row is discarded and rebuilt, since a recycled row may hold another
			// message's comments.
			container.removeAllViews();
			List<CircleMsgComment> comments = message
					.getCommentList();
			if ((comments == null) || (comments.size() == 0)) {
				if (moreButton != null) {
					container.addView(moreButton);
					moreButton.setVisibility(View.GONE);
				}
			} else {
				container.setVisibility(View.VISIBLE);

				// -2 is WRAP_CONTENT in both directions for each comment row.
				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
						-2, -2);

				int marginTop = (int) this.activity.getResources().getDimension(
						R.dimen.k12_value_15dip);
				int marginLeft = (int) this.activity.getResources().getDimension(
						R.dimen.k12_value_10dip);

				Iterator<CircleMsgComment> iterator = comments.iterator();
				CircleMsgComment comment;
				for (;;) {
					if (!iterator.hasNext()) {
						if (moreButton != null) {
							container.addView(moreButton);
							moreButton
									.setVisibility(message
											.isHasOlderCommnets() ? View.VISIBLE
											: View.GONE);
						}
						break;
					}
					comment = iterator.next();
					
					Contacts senderContact = App.getInstance()
							.getGroupContacts().get(comment.getSenderId());
					
					String senderName;
					// Name order: the contact's name when known, else 我 for the user's own id,
					// else the raw sender id; an unknown id u7 ends up as "u7: ".
					if (senderContact == null) {
						String senderId = comment.getSenderId();
							App.getInstance();
						if (senderId.equals(App.getAccId()))
							senderName = "我";
						else
							senderName = senderContact != null ? senderContact
									.getName() : comment.getSenderId();
					} else {
						senderName = senderContact != null ? senderContact
								.getName() : comment.getSenderId();
					}
					senderName = new StringBuilder(String.valueOf(senderName)).append(": ")
							.toString();

					String commentText = comment.getComment();
					RelativeLayout commentRow = new RelativeLayout(
							this.activity);
					TextView senderView = new TextView(this.activity);
					senderView.setId(R.id.m_circle_comment_name_long);
					
					senderView.setTextSize(14.0F);
					senderView.setTextColor(activity.getResources().getColor(R.color.m_fore_type_n));
					senderView.setMaxEms(8);
					senderView.setEllipsize(TextUtils.TruncateAt.END);
					senderView.setSingleLine();
					RelativeLayout.LayoutParams senderParams = new RelativeLayout.LayoutParams(
							-2, -2);
					senderParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

					commentRow.addView(senderView,
							senderParams);
					TextView commentView = new TextView(this.activity);
					commentView.setId(R.id.m_circle_comment_content);
					commentView.setText(commentText);
					commentView.setTextColor(Color.BLACK);
					commentView.setTextSize(14.0F);
					RelativeLayout.LayoutParams commentParams = new RelativeLayout.LayoutParams(
							-1, -2);
					commentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					// Rule 1 is RelativeLayout.RIGHT_OF, so the text sits right of the sender
					// name; the same ids repeat in every row, which works because the rule is
					// resolved inside each row's own RelativeLayout.
					commentParams
							.addRule(1, R.id.m_circle_comment_name_long);
					commentRow.addView(commentView,
							commentParams);

					senderView.setText(senderName);
					// Left and right padding share one dimension, the top uses another to space
					// rows apart, and the bottom is zero.
					commentRow.setPadding(marginLeft, marginTop,
							marginLeft, 0);
					container.addView(commentRow,
							rowParams);
				}
			}
		} else {
			holder.container.setVisibility(View.GONE);
		}

		// Stored last so the click listener always gets the message this row now shows.
		convertView.setTag(R.id.tag_entity, message);
		return convertView;
	}

	/**
	 * Kept in step with getItemViewType: one type, one layout.
	 */
	@Override
	public final int getViewTypeCount() {
		return 1;
	}
}
