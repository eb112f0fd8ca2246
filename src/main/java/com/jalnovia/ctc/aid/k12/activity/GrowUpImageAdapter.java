/*
 * Feeds the growth-photo grid with one cell per entry of the activity's imagePaths, plus a
 * trailing add-picture cell. An entry may be a Bitmap, which is drawn directly, or a file path,
 * which is loaded through Universal Image Loader. Selection lives in the static
 * AlbumImageUploadTask.imagePaths list and shows as the cell background. Each bind attaches a
 * GrowUpItemClickListener that toggles that selection or, on the last cell, calls back into the
 * activity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.AlbumImageUploadTask;

/**
 * 成长照片界面图片显示适配器
 */
final class GrowUpImageAdapter extends BaseAdapter
{

    final GrowUpNoSortingActivity activity;
    /**
     * Loader options: images are cached in memory but not on disk, EXIF orientation is honoured,
     * and decoding uses RGB_565 scaled exactly to the view. A placeholder shows while loading.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(false).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
            .showImageOnLoading(R.drawable.default_fd_image).build();

    GrowUpImageAdapter(final GrowUpNoSortingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final int getCount()
    {
        // The extra cell is always counted. A null imagePaths gives a count of 1, and a list of
        // three paths gives 4.
        return (activity.imagePaths == null ? 0 : activity.imagePaths.size()) + 1;
    }

    @Override
    public final Object getItem(final int position)
    {
        if(activity.imagePaths == null)
        {
            return null;
        }
        return activity.imagePaths.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView,
                              final ViewGroup parent)
    {
        if(convertView == null)
        {
            convertView = View.inflate(activity, R.layout.growup_image_item,
                    null);
        }
        final ImageView iv_image = (ImageView) convertView
                .findViewById(R.id.iv_growup_gridview_item_image);

        // 最后一项
        if(position == getCount() - 1)
        {
            iv_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv_image.setImageResource(R.drawable.add_pic_growup);
            convertView.setBackgroundResource(R.drawable.shape_rectangle_growup_pic_n);
        }
        else
        {
            iv_image.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Only positions before the add cell reach this branch, so getItem stays within
            // imagePaths.
            Object item = getItem(position);
            if(item instanceof Bitmap)
            {
                iv_image.setImageBitmap((Bitmap) item);
            }
            else
            {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + item, iv_image,
                        options);
            }

            if(AlbumImageUploadTask.imagePaths.contains(item))
            {
                convertView.setBackgroundResource(R.drawable.shape_rectangle_growup_pic_c);
            }
            else
            {
                convertView.setBackgroundResource(R.drawable.shape_rectangle_growup_pic_n);
            }
        }

        // A new listener is created on every bind because it captures this position and the
        // recycled cell view.
        iv_image.setOnClickListener(new GrowUpItemClickListener(this, position,
                convertView));

        return convertView;
    }
}
