/*
 * A menu row inflated from R.layout.menu_items with an icon, a title and a subtitle. The
 * constructor sets the icon and title, and the subtitle is filled in later by setSubtitle.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MenuItemView extends LinearLayout
{

	private ImageView icon;
	private TextView title;
	private TextView subtitle;

	public MenuItemView(Context context, int iconId, String titleText, boolean notarrow)
	{
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.menu_items, this);
		icon = (ImageView) findViewById(R.id.item_icon);

		// With notarrow, the icon's layout params are replaced by RelativeLayout params that match
		// the parent in both directions.
		if (notarrow)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			icon.setLayoutParams(params);
		}

		title = (TextView) findViewById(R.id.item_title);
		// The subtitle keeps the visibility set in the layout until setSubtitle is called.
		subtitle = (TextView) findViewById(R.id.item_sub_title);

		icon.setImageResource(iconId);
		title.setText(titleText);
	}

	public final ImageView getIcon()
	{
		return icon;
	}

	public final void setTitle(String text)
	{
		title.setText(text);
	}

	public final void setSubtitle(String text)
	{
		subtitle.setText(text);
		// Setting a subtitle always shows it.
		subtitle.setVisibility(VISIBLE);
	}

}
