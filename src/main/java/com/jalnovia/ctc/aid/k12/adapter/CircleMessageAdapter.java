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

/**
 * Adapter for the circle message list. Each row shows text, sender, time, an image grid and
 * comments. Rows are recycled through a GridViewHolder stored as the row's tag.
 */
public final class CircleMessageAdapter extends BaseAdapter {

	/**
	 * Line cap for collapsed message text. MessageClickListener switches between this and
	 * MAX_LINES_EXPANDED.
	 */
	static final Integer MAX_LINES_COLLAPSED = Integer.valueOf(6);
	static final Integer MAX_LINES_EXPANDED = Integer.valueOf(100);

	/* 消息对象 */
	private List<CircleMessage> messages;

	/* 主Activity引用 */
	Activity activity;

	private DataChangeListener dataChangeListener;
	MessageActionListener listener;

	/**
	 * One set of display options, shared by every thumbnail that ImageGridAdapter loads.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.k12_share_defualt)
			.build();

	/**
	 * One listener serves every row. It tells the controls apart by view id and reaches the row
	 * through each control's tag.
	 */
	private View.OnClickListener clickListener = new MessageClickListener(
			this);


	public CircleMessageAdapter(Activity paramActivity,
			MessageActionListener paramTopicMessageClickListener,
			DataChangeListener paramDataChangeListener) {
		this.activity = paramActivity;
		
		this.listener = paramTopicMessageClickListener;
		this.dataChangeListener = paramDataChangeListener;
	}

	// 根据position取出该条消息对象
	public final CircleMessage getMessageAt(int paramInt) {
		// Returns null only while no list has been set. An index out of range still throws.
		return this.messages != null ? (CircleMessage) this.messages
				.get(paramInt) : null;
	}

	// 将消息对象添加到第一条
	public final void addMessageFirst(CircleMessage paramTopicMessage) {
		// A null message is ignored. The list is created on first use, and the new message goes to
		// position 0.
		if (paramTopicMessage != null) {
			if (this.messages == null) {
				this.messages = new ArrayList<CircleMessage>();
			}
			this.messages.add(0, paramTopicMessage);
			notifyDataSetInvalidated();
			this.dataChangeListener.onDataChanged();
		}

	}

	// 添加评论在第一条
	public final void addComment(CircleMsgComment paramK12Comment,
			CircleMessage paramTopicMessage) {
		// Messages are matched by circle id, and only the first match gets the comment.
		// paramTopicMessage must be non-null here. With no match nothing is notified.
		if ((paramK12Comment != null) && (this.messages != null)) {
			Iterator localIterator = this.messages.iterator();
			while (true) {
				if (!localIterator.hasNext())
					return;
				CircleMessage localTopicMessage = (CircleMessage) localIterator
						.next();
				if (!localTopicMessage.getCircleId().equals(
						paramTopicMessage.getCircleId()))
					continue;
				localTopicMessage.addComentFirst(paramK12Comment);
				notifyDataSetChanged();
				return;
			}
		}

	}

	// 给消息集合整体赋值
	public final void setMessages(List<CircleMessage> paramList) {
		// The caller's list is kept as is, not copied. A null list is allowed and makes getCount
		// return 0.
		this.messages = paramList;
		notifyDataSetInvalidated();
		this.dataChangeListener.onDataChanged();
	}

	// 删除一条消息
	public final void removeMessage(CircleMessage paramTopicMessage) {
		// Removal uses the message's equals. Listeners are told only when something was actually
		// removed.
		if ((paramTopicMessage != null) && (this.messages != null)
				&& (this.messages.remove(paramTopicMessage))) {
			notifyDataSetChanged();
			this.dataChangeListener.onDataChanged();
		}

	}

	// 添加多条消息
	public final void appendMessages(List<CircleMessage> paramList) {
		// Appends at the end in the given order. A null list is ignored, but an empty one still
		// triggers the notifications.
		if (paramList != null) {
			if (this.messages == null) {
				this.messages = new ArrayList<CircleMessage>();
			}
			this.messages.addAll(paramList);
			notifyDataSetChanged();
			this.dataChangeListener.onDataChanged();
		}

	}

	@Override
	public final int getCount() {
		return this.messages != null ? this.messages.size() : 0;
	}

	@Override
	public final Object getItem(int paramInt) {
		return getMessageAt(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// Ids are positions, so they shift whenever a message is added at the front.
		return paramInt;
	}

	@Override
	public final int getItemViewType(int paramInt) {
		return 0;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {

		// 拿到这条消息
		CircleMessage localCircleMessage = getMessageAt(paramInt);// 对应消息对象

		// A new row is inflated only when there is no recycled view to reuse.
		if (paramView == null) {// 声明View对象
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
			// Every clickable control carries the row root as its tag. MessageClickListener reads
			// the message from the root's R.id.tag_entity.
			holder.nameButton.setTag(row);
			holder.avatar.setTag(row);
			holder.messageView.setTag(row);
			holder.showButton.setTag(row);
			holder.sayButton.setTag(row);
			holder.statusView.setTag(row);
			holder.divider.setTag(row);
			paramView = row;

			// The grid keeps the row as its tag. Its adapter is cached later under R.id.tag_view.
			holder.gridView = (GridView) paramView
					.findViewById(R.id.gridview);
			holder.gridView.setTag(paramView);

		}

		// The text is reset to the collapsed line count on every bind, since a recycled row may
		// still be expanded.
		GridViewHolder holder = (GridViewHolder) paramView.getTag();

		// 处理内容
		holder.messageView.setMaxLines(MAX_LINES_COLLAPSED);
		// Null or empty text hides the view entirely.
		if (TextUtils.isEmpty(localCircleMessage.getCircleMsg())) {
			holder.messageView.setVisibility(View.GONE);
		} else {
			holder.messageView.setVisibility(View.VISIBLE);
			holder.messageView.setText(localCircleMessage
					.getCircleMsg());

		}

		// 处理头像
		Contacts localContacts = App.getInstance()
				.getGroupContacts().get(localCircleMessage.getAccId());
		App.getInstance();
		// getAccId must be non-null. Own messages show "我" and the delete view. Others show the
		// contact name, or the account id and an empty portrait name when the contact is unknown.
		if (localCircleMessage.getAccId().equals(App.getAccId())) {
			holder.nameView.setText("我");
			holder.statusView.setVisibility(View.VISIBLE);
			ChatUtils
					.loadHeadImage(holder.avatar, App
							.getInstance().getPortraitName());
		} else {
			holder.nameView
					.setText(localContacts == null ? localCircleMessage
							.getAccId() : localContacts.getName());
			holder.statusView.setVisibility(View.GONE);
			ChatUtils.loadHeadImage(holder.avatar,
					localContacts == null ? "" : localContacts
							.getPortraitName());
		}

		// 处理时间
		holder.timeView.setText(DateFormatUtils
				.formatRelativeTime(localCircleMessage.getDateTime()));

		// 封装九宫格标准controller类进行对九宫格显示图片进行处理
		// The grid shows getSmallImgs, while visibility depends on getImageList. The item listener
		// is replaced on every bind so it targets the current message.
		if (localCircleMessage.getImageList() != null) {
			holder.gridView.setVisibility(View.VISIBLE);
			GridView localGridView = holder.gridView;
			localGridView.setOnItemClickListener(new ImageGridItemClickListener(
					this, localGridView, localCircleMessage));
			ImageGridAdapter gridAdapter = (ImageGridAdapter) localGridView
					.getTag(R.id.tag_view);
			// One ImageGridAdapter per GridView, created once and cached under R.id.tag_view. Each
			// bind resets showAll, so a recycled grid starts collapsed.
			if (gridAdapter == null) {
				gridAdapter = new ImageGridAdapter(this);
				localGridView.setTag(R.id.tag_view, gridAdapter);
				localGridView.setAdapter(gridAdapter);
			}
			gridAdapter.showAll = false;
			gridAdapter.imageUrls = localCircleMessage.getSmallImgs();
			gridAdapter.notifyDataSetInvalidated();
		} else {
			holder.gridView.setVisibility(View.GONE);
		}

		// 处理评论部分
		if (localCircleMessage.getCommentList() != null) {
			// A list shorter than 20 is taken as complete, so the more-comments button is hidden.
			if (localCircleMessage.getCommentList().size() < 20) {
				localCircleMessage.setHasOlderCommnets(false);
			}
			LinearLayout localLinearLayout = ((ChatViewHolder) paramView
					.getTag()).container;
			// The container's last child is taken as the more-comments button before clearing,
			// then re-added at the end, so the same button survives rebinds. On an empty container
			// getChildAt(-1) gives null and no button is added.
			Button localButton = (Button) localLinearLayout
					.getChildAt(-1 + localLinearLayout.getChildCount());
			if (localButton != null)
				localButton
						.setText(localCircleMessage.isRequestingComments() ? R.string.m_circle_requesting_comments
								: R.string.m_circle_get_more_comments);
			localLinearLayout.removeAllViews();
			List<CircleMsgComment> localList = localCircleMessage
					.getCommentList();
			// With no comments, only the hidden button is put back.
			if ((localList == null) || (localList.size() == 0)) {
				if (localButton != null) {
					localLinearLayout.addView(localButton);
					localButton.setVisibility(View.GONE);
				}
			} else {
				localLinearLayout.setVisibility(View.VISIBLE);

				// -2 is WRAP_CONTENT for both sides.
				LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
						-2, -2);

				// Dimensions come back in pixels and are truncated to int.
				int marginTop = (int) this.activity.getResources().getDimension(
						R.dimen.k12_value_15dip);
				int marginLeft = (int) this.activity.getResources().getDimension(
						R.dimen.k12_value_10dip);

				Iterator<CircleMsgComment> localIterator = localList.iterator();
				CircleMsgComment localK12Comment;
				for (;;) {
					if (!localIterator.hasNext()) {
						if (localButton != null) {
							localLinearLayout.addView(localButton);
							localButton
									.setVisibility(localCircleMessage
											.isHasOlderCommnets() ? View.VISIBLE
											: View.GONE);
						}
						break;
					}
					localK12Comment = (CircleMsgComment) localIterator.next();
					
					Contacts localGroupContacts = (Contacts) App.getInstance()
							.getGroupContacts().get(localK12Comment.getSenderId());
					
					String senderName;
					// "我" is used only when the sender is missing from the group contacts. A known
					// contact always shows its name; otherwise the sender id is shown.
					if (localGroupContacts == null) {
						String senderId = localK12Comment.getSenderId();
							App.getInstance();
						if (senderId.equals(App.getAccId()))
							senderName = "我";
						else
							senderName = localGroupContacts != null ? localGroupContacts
									.getName() : localK12Comment.getSenderId();
					} else {
						senderName = localGroupContacts != null ? localGroupContacts
								.getName() : localK12Comment.getSenderId();
					}
					// For example, "我" becomes "我: ".
					senderName = new StringBuilder(String.valueOf(senderName)).append(": ")
							.toString();

					String commentText = localK12Comment.getComment();
					RelativeLayout localRelativeLayout = new RelativeLayout(
							this.activity);
					TextView localTextView1 = new TextView(this.activity);
					// The content view is placed to the right of this id, so both views must keep
					// these ids.
					localTextView1.setId(R.id.m_circle_comment_name_long);
					
					localTextView1.setTextSize(14.0F);
					localTextView1.setTextColor(activity.getResources().getColor(R.color.m_fore_type_n));
					// The name is capped at 8 ems on one line with an ellipsis, so long names
					// leave room for the comment.
					localTextView1.setMaxEms(8);
					localTextView1.setEllipsize(TextUtils.TruncateAt.END);
					localTextView1.setSingleLine();
					RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
							-2, -2);
					// 10 is ALIGN_PARENT_TOP.
					localLayoutParams1.addRule(10);

					localRelativeLayout.addView(localTextView1,
							localLayoutParams1);
					TextView localTextView2 = new TextView(this.activity);
					localTextView2.setId(R.id.m_circle_comment_content);
					localTextView2.setText(commentText);
					localTextView2.setTextColor(Color.BLACK);
					localTextView2.setTextSize(14.0F);
					// -1 is MATCH_PARENT: the content fills the width right of the name.
					RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
							-1, -2);
					localLayoutParams2.addRule(10);
					// 1 is RIGHT_OF, placing the content after the name view.
					localLayoutParams2
							.addRule(1, R.id.m_circle_comment_name_long);
					localRelativeLayout.addView(localTextView2,
							localLayoutParams2);

					localTextView1.setText(senderName);
					localRelativeLayout.setPadding(marginLeft, marginTop,
							marginLeft, 0);
					localLinearLayout.addView(localRelativeLayout,
							localLayoutParams);
				}
			}
		} else {
			// A null comment list hides the whole comment area.
			holder.container.setVisibility(View.GONE);
		}

		// Set on every bind, so click handlers on a recycled row read the current message, not the
		// previous one.
		paramView.setTag(R.id.tag_entity, localCircleMessage);
		return paramView;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}
}
