/*
 * Feeds the class picker for notices, with one row per class showing its name and a check mark.
 * Rows are recycled through a ClassNoticeViewHolder kept as the view tag. Each check mark is
 * selected when the static ClassListRequest.classes collection contains that class, so the
 * selection is held outside the adapter and the list must be redrawn to reflect changes.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.ClassesForNotice;
import com.jalnovia.ctc.aid.k12.request.ClassListRequest;

import java.util.ArrayList;

/**
 * 通知的班级列表适配器类。
 * 
 */
public final class ClassNoticeAdapter extends BaseAdapter
{
    /**
     * Kept by reference and may be null, giving zero rows.
     */
    private ArrayList<ClassesForNotice> classes;
    private LayoutInflater inflater;

    public ClassNoticeAdapter(final Context context, final ArrayList<ClassesForNotice> classes)
    {
        inflater = LayoutInflater.from(context);
        this.classes = classes;
    }

    @Override
    public final int getCount()
    {
        return classes == null ? 0 : classes.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return classes == null ? null : classes.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        ClassNoticeViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.class_notice_list_item, null);
            holder = new ClassNoticeViewHolder(this);
            convertView.setTag(holder);

            holder.nameView = (TextView) convertView.findViewById(R.id.list_text_view);
            holder.checkView = (ImageView) convertView.findViewById(R.id.list_check_view);
        }
        else
        {
            holder = (ClassNoticeViewHolder) convertView.getTag();
        }

        final ClassesForNotice item = (ClassesForNotice) getItem(position);
        if (item != null)
        {
            holder.nameView.setText(item.getClassName());
            // Uses contains, so the match depends on ClassesForNotice's equals; a class removed
            // from the shared collection shows unchecked on its next bind.
            holder.checkView.setSelected(ClassListRequest.classes.contains(item));
        }
        return convertView;
    }
}
