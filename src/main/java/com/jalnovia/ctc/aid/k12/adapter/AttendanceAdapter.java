/*
 * Builds the rows of an attendance message list. Each row shows the child's name and the message,
 * a class name looked up among the logged-in teacher's classes, and a divider that hides when the
 * row has the same class id as the row above. Only the first row carries the list title, which is
 * set through setTitle and starts empty. The message list is kept by reference and must not be
 * null, because getCount reads its size directly.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.AttendanceMsg;
import com.jalnovia.ctc.aid.k12.entity.Classes;
import com.jalnovia.ctc.aid.k12.entity.User;
import com.jalnovia.ctc.aid.k12.entity.UsrTeacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤消息适配器类。
 * 
 */
public final class AttendanceAdapter extends BaseAdapter
{
    /**
     * Starts as an empty string, so row 0 shows blank title text until setTitle is called.
     */
    private String title = "";
    private ArrayList<AttendanceMsg> messages;

    public AttendanceAdapter(final ArrayList<AttendanceMsg> messages)
    {
        this.messages = messages;
    }

    /**
     * 设置列表的标题（显示在第一项上）。
     * 
     * @param title
     */
    public final void setTitle(final String title)
    {
        // Takes effect the next time row 0 is bound; the adapter does not notify the list itself.
        this.title = title;
    }

    @Override
    public final int getCount()
    {
        return messages.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return messages.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        AttendanceViewHolder holder;
        if (convertView == null)
        {
            // Inflated without a parent, so the root layout's layout_ attributes are not applied
            // against the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_list_item_attendance, null);
            holder = new AttendanceViewHolder(this);

            holder.classNameView = (TextView) convertView.findViewById(R.id.msg_list_item_attendance_class_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.list_text_time_view);
            holder.childNameView = (TextView) convertView.findViewById(R.id.list_text_title_view);
            holder.msgView = (TextView) convertView.findViewById(R.id.list_text_content_view);
            holder.divider = convertView.findViewById(R.id.msg_list_item_attendance_divider);

            convertView.setTag(holder);
        }
        else
        {
            holder = (AttendanceViewHolder) convertView.getTag();
        }
        // Reset to visible first because a recycled row may still be GONE from the item it showed
        // before; row 0 has no predecessor and so always keeps its divider.
        holder.divider.setVisibility(View.VISIBLE);
        final AttendanceMsg info = (AttendanceMsg) getItem(position);

        // 与上一条属于同一班级时隐藏分隔区域
        if (position > 0)
        {
            final AttendanceMsg previousInfo = (AttendanceMsg) getItem(position - 1);
            // Uses equals on the current message's class id, which must therefore not be null.
            // Example: class ids A, A, B give dividers visible, gone, visible.
            if (info.getClassId().equals(previousInfo.getClassId()))
            {
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        // Class names are looked up only when the user is a teacher. The first class with an equal
        // id wins, and with no match the text stays empty.
        holder.classNameView.setText("");
        final User user = App.getInstance().getLoginUser();
        if (user != null && user instanceof UsrTeacher)
        {
            final UsrTeacher teacher = (UsrTeacher) user;
            final List<Classes> classes = teacher.getList();
            for (final Classes cls : classes)
            {
                if (cls.getClassId().equals(info.getClassId()))
                {
                    holder.classNameView.setText(cls.getClassName());
                    break;
                }
            }
        }

        // Every row except the first is cleared, so a recycled first row does not repeat the title
        // further down.
        if (position == 0)
        {
            holder.titleView.setText(title);
        }
        else
        {
            holder.titleView.setText("");
        }

        holder.childNameView.setText(info.getChildName());
        holder.msgView.setText(info.getMsg());
        return convertView;
    }
}
