/*
 * Feeds a ListView with one row per album, showing the album name and a check mark. A row view is
 * inflated once and then recycled, with its widgets cached in an AlbumViewHolder kept as the view
 * tag. The check mark's selected state is read from the static AlbumImageUploadTask.albumChildren
 * collection, so the selection lives outside the adapter and only shows on screen when getView
 * runs again.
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
import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.k12.request.AlbumImageUploadTask;

import java.util.ArrayList;

/**
 * 相册Adapter。
 * 
 */
public final class AlbumAdapter extends BaseAdapter
{
    /**
     * Held by reference, so changes the caller makes appear once the list redraws; may be null, in
     * which case getCount is 0 and getItem returns null.
     */
    private ArrayList<QueryAlbumChild> albums;
    private LayoutInflater inflater;

    public AlbumAdapter(final Context context, final ArrayList<QueryAlbumChild> albums)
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
        AlbumViewHolder holder;
        if (convertView == null)
        {
            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.album_list_item, null);
            holder = new AlbumViewHolder(this);
            convertView.setTag(holder);

            holder.nameView = (TextView) convertView.findViewById(R.id.list_text_view);
            holder.checkView = (ImageView) convertView.findViewById(R.id.list_check_view);
        }
        else
        {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        final QueryAlbumChild album = (QueryAlbumChild) getItem(position);
        if (album != null)
        {
            holder.nameView.setText(album.getName());
            // Decided by contains, so a row is checked only when QueryAlbumChild's equals matches
            // an entry in the shared collection.
            holder.checkView.setSelected(AlbumImageUploadTask.albumChildren.contains(album));
        }
        return convertView;
    }
}
