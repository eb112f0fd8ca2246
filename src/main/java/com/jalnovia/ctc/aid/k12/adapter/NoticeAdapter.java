/*
 * Lists received notices, each row showing its title, sender name and send time, with an add
 * button that saves the notice as a memorandum. Rows are recycled through a NoticeViewHolder kept
 * as the view tag. On every bind a new NoticeClickListener for the current notice replaces the
 * button's listener, so a recycled row never saves the notice it showed earlier.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.NoticeObj;
import com.jalnovia.ctc.aid.k12.util.DateFormatUtils;

import java.util.ArrayList;

/**
 * 通知消息列表适配器类。
 * 
 */
public final class NoticeAdapter extends BaseAdapter
{
    /**
     * Kept by reference and must not be null, since getCount reads its size directly.
     */
    private ArrayList<NoticeObj> notices;

    public NoticeAdapter(final ArrayList<NoticeObj> notices)
    {
        this.notices = notices;
    }

    @Override
    public final int getCount()
    {
        return notices.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return notices.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        NoticeViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_list_item_notice, null);
            holder = new NoticeViewHolder(this);

            holder.titleView = (TextView) convertView.findViewById(R.id.list_text_title_view);
            holder.senderView = (TextView) convertView.findViewById(R.id.list_text_content_view);
            holder.timeView = (TextView) convertView.findViewById(R.id.list_text_time_view);

            holder.addButton = (ImageButton) convertView.findViewById(R.id.msg_list_item_notice_add);

            convertView.setTag(holder);
        }
        else
        {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        final NoticeObj notice = (NoticeObj) getItem(position);

        holder.titleView.setText(notice.getTitle());
        // getTimeSend must hold a decimal number for Long.parseLong, otherwise
        // NumberFormatException is thrown; the parsed value goes to DateFormatUtils.formatDate.
        holder.timeView.setText(DateFormatUtils.formatDate(Long.parseLong(notice.getTimeSend())));
        holder.senderView.setText(notice.getSendName());

        final NoticeClickListener listener = new NoticeClickListener(this, notice);
        holder.addButton.setOnClickListener(listener);

        return convertView;
    }
}
