/*
 * Feeds a ListView with one text row per album name. A row view is inflated once and afterwards
 * recycled, its text view cached in an AlbumNameViewHolder stored as the view tag so later binds
 * skip findViewById.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;

import java.util.ArrayList;

/**
 * 相册名Adapter。
 * 
 */
public final class AlbumNameAdapter extends BaseAdapter
{
    /**
     * Kept by reference and may be null; a null list gives zero rows and getItem returns null.
     */
    private ArrayList<QueryAlbumChild> albums;
    private LayoutInflater inflater;

    public AlbumNameAdapter(final Context context, final ArrayList<QueryAlbumChild> albums)
    {
        inflater = LayoutInflater.from(context);
        this.albums = albums;
    }

    @Override
    public final int getCount()
    {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return albums == null ? null : albums.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        AlbumNameViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.album_name_list_item, null);
            holder = new AlbumNameViewHolder(this);
            convertView.setTag(holder);

            holder.nameView = (TextView) convertView.findViewById(R.id.list_text_view);
        }
        else
        {
            holder = (AlbumNameViewHolder) convertView.getTag();
        }

        final QueryAlbumChild album = (QueryAlbumChild) getItem(position);
        // A null element leaves the recycled row showing whatever name it held before.
        if (album != null)
        {
            holder.nameView.setText(album.getName());
        }
        return convertView;
    }
}
