/*
 * Opens a banner's link. The clicked view's tag holds the URL set by BannerCallback. Only a
 * non-empty tag starting with "http" launches WebViewActivity, and any other tag makes the click
 * do nothing.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.view.View;

final class BannerClickListener implements View.OnClickListener
{

    final BannerCallback owner;

    BannerClickListener(final BannerCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view)
    {
        if (!(view.getTag() == null) && !"".equals(view.getTag())
                && !(view.getTag() == null)
                && ((String) view.getTag()).startsWith("http"))
        {
            final Intent intent = new Intent(this.owner.activity,
                    WebViewActivity.class);
            // The "T" extra is passed empty, and "U" carries the tag's URL.
            intent.putExtra("T", "");
            intent.putExtra("U", (String) view.getTag());
            this.owner.activity.startActivity(intent);
        }
    }
}
