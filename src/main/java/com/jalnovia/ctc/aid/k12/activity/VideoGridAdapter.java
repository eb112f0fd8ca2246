/*
 * Adapts the fragment's videoList to a grid. The first cell is a take-video button with a camera
 * icon, followed by one cell per video showing its thumbnail, duration and size.
 * ImageGridLayoutListener supplies the cell height through setItemHeight. That method rebuilds the
 * shared layout parameters, resizes the fragment's image fetcher, and redraws. Views are recycled
 * through VideoViewHolder, and thumbnails are loaded by the fragment's imageFetcher.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.widget.RecyclingImageView;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.VideoEntity;
import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;

final class VideoGridAdapter extends BaseAdapter
{

    private final Context context;
    final ImageGridFragment fragment;
    /**
     * Shared by every cell's image. It starts as match-parent in both directions and is replaced,
     * not mutated, whenever the height changes.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Cell height in pixels; it stays 0 until setItemHeight is called.
     */
    private int itemHeight = 0;

    public VideoGridAdapter(final ImageGridFragment imageGridFragment, final Context context)
    {
        this.fragment = imageGridFragment;
        this.context = context;
        this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public final void setItemHeight(final int height)
    {
        // An unchanged height returns early, which skips a full redraw on repeated layout passes.
        if(height == this.itemHeight)
        {
            return;
        }
        this.itemHeight = height;
        // Cells fill the column width and take itemHeight in pixels.
        this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.itemHeight);
        this.fragment.imageFetcher.setImageSize(height);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        // + 1 for the extra first item
        return this.fragment.videoList.size() + 1;
    }

    @Override
    public final Object getItem(final int position)
    {
        if(position == 0)
        {
            return null;
        }
        // Positions are shifted by one for the button cell. Position 3 returns videoList entry 2,
        // and position 0 returns null.
        return this.fragment.videoList.get(position - 1);
    }

    @Override
    public final long getItemId(final int position)
    {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        VideoViewHolder holder;
        if(convertView == null)
        {
            holder = new VideoViewHolder(this);
            convertView = LayoutInflater.from(this.context).
                    inflate(R.layout.choose_griditem, parent, false);
            holder.imageView = (RecyclingImageView) convertView.findViewById(R.id.image);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_recorder_iv);
            holder.durationText = (TextView) convertView.findViewById(R.id.video_duration_tv);
            holder.sizeText = (TextView) convertView.findViewById(R.id.video_size_tv);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setLayoutParams(this.layoutParams);
            convertView.setTag(holder);
        }
        else
        {
            holder = (VideoViewHolder) convertView.getTag();
        }

        // A recycled cell may still hold an older layout parameters object. Its height is compared
        // with the current itemHeight, and the parameters are replaced when they differ.
        if(holder.imageView.getLayoutParams().height != this.itemHeight)
        {
            holder.imageView.setLayoutParams(this.layoutParams);
        }

        String buttonString = fragment.getResources().getString(R.string.video_take);
        if(position == 0)
        {
            // The button cell hides the icon and duration, and reuses the size text to show the
            // video_take string.
            holder.videoIcon.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.GONE);
            holder.sizeText.setText(buttonString);
            holder.imageView.setImageResource(R.drawable.actionbar_camera_icon);
        }
        else
        {
            holder.videoIcon.setVisibility(View.VISIBLE);
            VideoEntity entity = fragment.videoList.get(position - 1);
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(DateUtils.toTime(entity.duration));
            holder.sizeText.setText(TextFormater.getDataSize(entity.size));
            // The placeholder is set before loading so a recycled cell does not keep showing the
            // previous video's thumbnail.
            holder.imageView.setImageResource(R.drawable.empty_photo);
            fragment.imageFetcher.loadImage(entity.filePath, holder.imageView);
        }
        return convertView;
    }

}
