/*
 * Feeds a ListView with friends, each row showing a nickname and an avatar loaded by
 * ChatUtils.loadHeadImage from the friend's portrait name. The friend list arrives through
 * setFriends rather than the constructor. getCount reads it without a null check, so setFriends
 * must run before the adapter is attached to a list.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.Friend;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;

import java.util.ArrayList;

/**
 * 好友列表适配器类。
 * 
 */
public final class FriendAdapter extends BaseAdapter
{
    /**
     * Package-visible and replaced wholesale by setFriends.
     */
    ArrayList<Friend> friends;

    public FriendAdapter()
    {
    }

    /**
     * 设置好友列表数据。
     * 
     * @param friends
     *            好友数据数组
     */
    public final void setFriends(final ArrayList<Friend> friends)
    {
        // Only swaps the reference; the list is not told to redraw.
        this.friends = friends;
    }

    @Override
    public final int getCount()
    {
        return friends.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return friends.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        FriendViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_list_item, null);
            holder = new FriendViewHolder(this);

            holder.avatar = (ImageView) convertView.findViewById(R.id.friend_list_item_header_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.list_text_view);

            convertView.setTag(holder);
        }
        else
        {
            holder = (FriendViewHolder) convertView.getTag();
        }

        final Friend friend = (Friend) getItem(position);
        holder.nameView.setText(friend.getAccNickName());
        // Runs on every bind, including recycled rows, so the avatar is pointed at the current
        // friend's portrait each time.
        ChatUtils.loadHeadImage(holder.avatar, friend.getPortraitName());
        return convertView;
    }
}
