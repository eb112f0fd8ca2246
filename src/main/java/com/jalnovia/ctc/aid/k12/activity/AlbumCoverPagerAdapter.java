/*
 * Supplies one ViewPager page for each AlbumCover in GrowUpHomeActivity.covers. instantiateItem
 * inflates a fresh page each time and fills it with the cover's school year, semester and middle
 * image. It gives the page an AlbumCoverClickListener, adds it to the container and returns the
 * view itself as the page key, which destroyItem later removes. The adapter reads the activity's
 * list directly, so whoever changes that list must then call notifyDataSetChanged.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.AlbumCover;

final class AlbumCoverPagerAdapter extends PagerAdapter {

    final GrowUpHomeActivity activity;
    /**
     * Images are cached on disk but not in memory, decoded as RGB_565 and scaled exactly to the
     * view with EXIF orientation applied. All pages share this one options object.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

    AlbumCoverPagerAdapter(GrowUpHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // A null covers list counts as zero pages.
        return activity.covers == null ? 0 : activity.covers.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View adView = View.inflate(activity, R.layout.grow_up_cover_layout, null);
        ImageView imageView = (ImageView) adView.findViewById(R.id.image);
        TextView publishView = (TextView) adView.findViewById(R.id.publish);
        publishView.setText(activity.covers.get(position).getSchoolYear() + "学年");
        TextView stageView = (TextView) adView.findViewById(R.id.stage);
        stageView.setText("第" + activity.covers.get(position).getSemester() + "学期");
        final AlbumCover cover = activity.covers.get(position);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(cover.getMiddleImage(), imageView, imageOptions);
        adView.setOnClickListener(new AlbumCoverClickListener(this, cover, publishView, stageView));

        container.addView(adView);
        return adView;

    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

}
