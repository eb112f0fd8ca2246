/*
 * Base for pull-to-refresh containers that wrap an AbsListView. It registers itself as the list's
 * scroll listener and judges from the list's scroll position whether a pull may start at the top
 * or at the end. It also places an optional empty view in the refreshable view's wrapper. Scroll
 * callbacks are forwarded to scrollListener when one is set. While loadMoreListener is set,
 * onScroll also records whether the end of the list is in view. The adapter and the item-click
 * listener pass straight through to the list.
 */
package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements AbsListView.OnScrollListener {

    private View emptyView;

    private AbsListView.OnScrollListener scrollListener;
    private LoadMoreListener loadMoreListener;

    private boolean lastItemVisible;

    /**
     * While this is true, onScrollChanged leaves the empty view's scroll alone.
     */
    private boolean emptyViewFixed = true;

    /**
     * Each constructor relies on the superclass constructor having set refreshableView before this
     * listener registration.
     */
    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        ((AbsListView) refreshableView).setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((AbsListView) refreshableView).setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, PullMode mode) {
        super(context, mode);
        ((AbsListView) refreshableView).setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, PullMode mode, RefreshStyle style) {
        super(context, mode, style);
        ((AbsListView) refreshableView).setOnScrollListener(this);
    }

    /**
     * Set a empty view.
     *
     * @param newEmptyView a empty view.
     */
    public final void setEmptyView(View newEmptyView) {
        FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();

        // A null view skips the wrapper steps and clears the list's empty view below.
        if (null != newEmptyView) {
            newEmptyView.setClickable(true);

            // A view can have only one parent, so it is detached from any current parent before
            // being added to the wrapper.
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }

            ViewGroup.LayoutParams lp = newEmptyView.getLayoutParams();

            // Create LayoutParams from given View
            FrameLayout.LayoutParams refreshableViewWrapperLp = null;

            // The view's own params are copied into FrameLayout params. LinearLayout gravity
            // carries over, and any other params type is centered.
            if (null != lp) {
                refreshableViewWrapperLp = new FrameLayout.LayoutParams(lp);
                if (lp instanceof LinearLayout.LayoutParams) {
                    refreshableViewWrapperLp.gravity = ((LinearLayout.LayoutParams) lp).gravity;
                } else {
                    refreshableViewWrapperLp.gravity = Gravity.CENTER;
                }
            }

            if (null != refreshableViewWrapperLp) {
                refreshableViewWrapper.addView(newEmptyView, refreshableViewWrapperLp);
            } else {
                // Otherwise use default LayoutParams
                refreshableViewWrapper.addView(newEmptyView);
            }
        }
        // Lists that implement EmptyViewAccessor take the view through applyEmptyView; the rest
        // use AdapterView.setEmptyView, which shows it while the adapter is empty.
        if (refreshableView instanceof EmptyViewAccessor) {
            ((EmptyViewAccessor) refreshableView).applyEmptyView(newEmptyView);
        } else {
            ((AbsListView) refreshableView).setEmptyView(newEmptyView);
        }
        emptyView = newEmptyView;
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ((AbsListView) refreshableView).setOnItemClickListener(listener);
    }

    public final void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) refreshableView).setAdapter(adapter);
    }

    @Override
    protected final boolean isReadyForPullStart() {

        Adapter adapter = ((AbsListView) refreshableView).getAdapter();

        // A missing or empty adapter counts as ready, so a pull can start on a list with no rows.
        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            // Besides the first visible position, also require the top of the
            // first visible child not to lie above the top of the list.
            if (((AbsListView) refreshableView).getFirstVisiblePosition() <= 1) {
                View firstVisibleChild = ((AbsListView) refreshableView).getChildAt(0);
                if (firstVisibleChild != null) {
                    return firstVisibleChild.getTop() >= ((AbsListView) refreshableView).getTop();
                }
            }
        }

        return false;
    }

    @Override
    protected final boolean isReadyForPullEnd() {

        Adapter adapter = ((AbsListView) refreshableView).getAdapter();

        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            // Example: with 20 rows, lastItemPosition is 19, so a last visible position of 18 or
            // 19 passes the check.
            int lastItemPosition = ((AbsListView) refreshableView).getCount() - 1;
            int lastVisiblePos = ((AbsListView) refreshableView).getLastVisiblePosition();
            // Allow one position of slack and rely on the inner condition,
            // which checks getBottom().
            if (lastVisiblePos >= lastItemPosition - 1) {
                // This converts an adapter position into a child index. For example, first visible
                // 12 and last visible 19 gives child 7.
                final int childIndex = lastVisiblePos - ((AbsListView) refreshableView).getFirstVisiblePosition();
                final View lastVisibleChild = ((AbsListView) refreshableView).getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    return lastVisibleChild.getBottom() <= ((AbsListView) refreshableView).getBottom();
                }
            }
        }

        return false;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        if (null != loadMoreListener) {
            // Example: first 10, visible 9, total 20 gives 19 >= 19, which is true. The total > 0
            // test keeps an empty list from counting as at the end. The flag is updated only while
            // loadMoreListener is set.
            lastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }
        if (null != scrollListener) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if ((null != emptyView) && !emptyViewFixed) {
            // This scrolls the empty view's content by the negation of this view's scroll offsets,
            // and only when emptyViewFixed is false.
            emptyView.scrollTo(-l, -t);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (loadMoreListener != null && lastItemVisible) {
                LoadMoreListener listener = loadMoreListener;
            }
        }

        // The wrapped listener receives every state change, not only the idle one checked above.
        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
