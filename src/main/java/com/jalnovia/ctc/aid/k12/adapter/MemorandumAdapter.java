/*
 * Lists memorandum entries, each row showing a title and a month/day date. Entries of type NOTICE
 * show their title, and any other type shows its content instead. Rows are recycled through a
 * MemorandumViewHolder kept as the view tag.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.MemorandumObj;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 备忘录Adapter类。
 * 
 */
public final class MemorandumAdapter extends BaseAdapter
{
    /**
     * Kept by reference and must not be null, since getCount reads its size directly.
     */
    private ArrayList<MemorandumObj> memos;

    public MemorandumAdapter(final ArrayList<MemorandumObj> memos)
    {
        this.memos = memos;
    }

    @Override
    public final int getCount()
    {
        return memos.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return memos.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        MemorandumViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.memorandum_item, null);
            holder = new MemorandumViewHolder(this);

            holder.titleView = (TextView) convertView.findViewById(R.id.list_text_view);
            holder.dateView = (TextView) convertView.findViewById(R.id.list_text_time_view);

            convertView.setTag(holder);
        }
        else
        {
            holder = (MemorandumViewHolder) convertView.getTag();
        }
        final MemorandumObj memo = (MemorandumObj) getItem(position);
        // The constant comes first, so a null type takes the content branch instead of throwing.
        // NoticeClickListener saves NOTICE entries with empty content, which is why those rows
        // show the title.
        if ("NOTICE".equals(memo.getType()))
        {
            holder.titleView.setText(memo.getTitle());
        }
        else
        {
            holder.titleView.setText(memo.getContent());
        }

        // getTimeSend is parsed as epoch milliseconds, and a non-numeric value throws
        // NumberFormatException. The MM/dd pattern keeps only month and day, so 2 March prints as
        // 03/02 in any year.
        holder.dateView.setText(new SimpleDateFormat("MM/dd", Locale.CHINA).format(new Date(Long.parseLong(memo
                .getTimeSend()))));

        return convertView;
    }
}
