/*
 * Drives a ViewPager that wraps around a fixed list of views by reporting Integer.MAX_VALUE pages
 * and mapping each position to views.get(position % views.size()). Creating a page adds that view
 * to the pager and returns it as the page key. Destroying a page removes the same view, and
 * isViewFromObject matches a page to its key by identity.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * ViewPager USED ADAPTER CLASS
 * 
 */
public class PagesAdapter extends PagerAdapter 
{
	ArrayList<View>views;
	
	public PagesAdapter (ArrayList<View>views)
	{
		this.views = views;
	}
	
	@Override
	public int getItemPosition(Object object) 
	{
		return super.getItemPosition(object);
	}
	
	/**
	 * The number of pages (practically unlimited, the views are reused cyclically)
	 */
	@Override
	public int getCount() 
	{
		// Example: with 3 views, positions 0, 1, 2, 3, 4 map to views 0, 1, 2, 0, 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public void finishUpdate(View container) 
	{
		
	}

	/**
	 * Create-page
	 */
	@Override
	public Object instantiateItem(View container, int position) 
	{
		// If the view is still attached, addView throws; the exception is only printed, and the
		// same view is still returned as the key.
		try
		{
			((ViewPager)container).addView(views.get(position % views.size()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// With an empty list the modulo divides by zero, and this line throws ArithmeticException
		// outside the try.
		return views.get(position % views.size());
	}

	/**
	 * Destroy-page
	 */
	@Override
	public void destroyItem(View container, int position, Object object) 
	{
		((ViewPager)container).removeView(views.get(position % views.size()));
	}

	@Override
	public void startUpdate(View container) 
	{
		
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) 
	{
		return view == obj;
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
		
	}
	
	@Override
	public Parcelable saveState()
	{
		// No page state is saved, so there is nothing for restoreState to read.
		return null;
	}
}
