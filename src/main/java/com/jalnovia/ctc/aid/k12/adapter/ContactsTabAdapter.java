/*
 * Pages a ViewPager through a list of BaseFragmentView items, each contributing its root view as
 * one page. Items are added with addItem before paging begins. instantiateItem attaches the root
 * view to the container and returns it as the page key, destroyItem detaches it again, and
 * isViewFromObject matches the two by identity.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.ctc.aid.k12.fragment.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯标签页适配器。
 * 
 */
public class ContactsTabAdapter extends PagerAdapter
{
    /**
     * Created lazily by the first addItem; while it is null the pager sees zero pages.
     */
    private List<BaseFragmentView> items;

    /**
     * 添加一个BaseFragmentView子项。
     * 
     * @param item
     *            BaseFragmentView视图项
     */
    public final void addItem(final BaseFragmentView item)
    {
        if (items == null)
        {
            items = new ArrayList<BaseFragmentView>();
        }
        items.add(item);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object)
    {
        // Looks the item up by position, so the items list must not be reordered while its pages
        // are attached.
        container.removeView(items.get(position).getRootView());
    }

    @Override
    public void finishUpdate(final View container)
    {
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        final View view = items.get(position).getRootView();
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
        return view == object;
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader)
    {
    }

    /**
     * Saves no page state; returning null leaves the pager nothing to restore.
     */
    @Override
    public Parcelable saveState()
    {
        return null;
    }

    @Override
    public void startUpdate(final View container)
    {
    }
}
