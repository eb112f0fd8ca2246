/*
 * Feeds a ListView with one row per class, showing the class name. Rows are inflated once and
 * recycled, with the name view cached in a ClassViewHolder set as the view tag.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.Classes;

import java.util.ArrayList;

/**
 * 班级列表适配器类。
 * 
 */
public final class ClassAdapter extends BaseAdapter
{
    /**
     * Kept by reference and may be null, which makes the list empty and getItem return null.
     */
    private ArrayList<Classes> classes;
    private LayoutInflater inflater;

    public ClassAdapter(final Context context, final ArrayList<Classes> classes)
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
        // Uses the position as the id, so an id follows the row slot rather than the class in it.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        ClassViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.class_list_item, null);
            holder = new ClassViewHolder(this);
            convertView.setTag(holder);

            holder.nameView = (TextView) convertView.findViewById(R.id.list_text_view);
        }
        else
        {
            holder = (ClassViewHolder) convertView.getTag();
        }

        final Classes item = (Classes) getItem(position);
        // A null element leaves the recycled row showing its previous class name.
        if (item != null)
        {
            holder.nameView.setText(item.getClassName());
        }
        return convertView;
    }
}
