/*
 * Handles taps on a growth-photo grid cell. The last cell forwards to the activity's
 * onLastItemClicked. Any other cell toggles its item in the static AlbumImageUploadTask.imagePaths
 * selection and swaps the cell background to match.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.AlbumImageUploadTask;

/**
 * 图片点击监听器
 */
final class GrowUpItemClickListener implements View.OnClickListener
{

    final GrowUpImageAdapter adapter;

    /**
     * The position and cell view are captured at bind time. The view is the one whose background
     * is changed.
     */
    private final int position;

    private final View itemView;

    GrowUpItemClickListener(final GrowUpImageAdapter adapter, final int position, final View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(final View v)
    {
        // 最后一项
        if(this.position == adapter.getCount() - 1)
        {
            adapter.activity.onLastItemClicked();
        }
        else
        {
            // Membership is tested with equals on the item, so a path already selected is removed
            // rather than added twice. Adding requires the item to be a String.
            if(AlbumImageUploadTask.imagePaths.contains(adapter.getItem(position)))
            {
                // 图片已选中，再次点击取消
                AlbumImageUploadTask.imagePaths.remove(adapter.getItem(position));
                itemView.setBackgroundResource(R.drawable.shape_rectangle_growup_pic_n);
            }
            else
            {
                // 点击选中图片
                AlbumImageUploadTask.imagePaths.add((String) adapter.getItem(position));
                itemView.setBackgroundResource(R.drawable.shape_rectangle_growup_pic_c);
            }
            itemView.invalidate();
        }
    }
}
