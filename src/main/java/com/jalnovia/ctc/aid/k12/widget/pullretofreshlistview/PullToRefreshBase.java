/*
 * onInterceptTouchEvent watches touches bound for the child and, when a mainly vertical move
 * leaves the content's start or end, sets beingDragged and currentMode; onTouchEvent then gets the
 * moves, pullEvent turns the distance from initialY into a scroll, and setState relabels the
 * header or footer. Release leads to REFRESHING, which keeps the layout shown and calls the
 * listener, or back to RESET. Both touch methods return false while mode is DISABLED or a refresh
 * runs, so onRefreshComplete must come before the next pull can start.
 */
package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalnovia.ctc.aid.k12.R;

/**
 * A vertical layout of header, refreshable view and footer. Header and footer sit outside the
 * visible area (negative padding); a pull at the start or end of the content scrolls this layout
 * to show them, and releasing it further than their height starts a refresh, which lasts until
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The layout moves half as far as the finger. */
    private static final float FRICTION = 2.0f;
    /** Height of the header and the footer, in dp. */
    private static final int LOADING_LAYOUT_HEIGHT_DP = 60;

    /**
     * RESET means nothing pulled; a pull showing the layout up to its full height is
     * PULL_TO_REFRESH, beyond it RELEASE_TO_REFRESH; releasing in RELEASE_TO_REFRESH gives
     * REFRESHING, any other release gives RESET.
     */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    protected T refreshableView;
    private FrameLayout refreshableViewWrapper;
    LoadingLayout headerLayout;
    LoadingLayout footerLayout;

    private PullMode mode = PullMode.PULL_FROM_START;
    /** Direction of the pull under way or of the running refresh. */
    private PullMode currentMode = PullMode.PULL_FROM_START;
    private State state = State.RESET;

    private int touchSlop;
    /**
     * Height of the header and footer in px, and also the scroll distance after friction that arms
     * a refresh.
     */
    private int loadingLayoutSize;
    /**
     * Finger y when the gesture went down; pullEvent measures from here, so the distance moved
     * inside the touch slop also counts toward the scroll.
     */
    private float initialY;
    private float lastX;
    private float lastY;
    /**
     * Set only by onInterceptTouchEvent and read by onTouchEvent; it is what hands a gesture over
     * from the child to this layout.
     */
    private boolean beingDragged;

    OnRefreshListener<T> onRefreshListener;
    PullRefreshListener<T> pullRefreshListener;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * mode is stored before init, so the first updateUIForMode hides or shows the layouts for it.
     */
    public PullToRefreshBase(Context context, PullMode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, PullMode mode, RefreshStyle style) {
        // RefreshStyle.LABEL is the only style, so the loading layouts are the same for any value.
        this(context, mode);
    }

    /**
     * Creates the view that is refreshed; attrs are this view's XML attributes (null when built in
     * code).
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is at its start, so that a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the content is at its end, so that a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Runs from the constructors, so createRefreshableView is called before a subclass's field
     * initialisers and constructor body have run; implementations must not rely on their own
     * fields.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Rounds dp to px: at density 1.5, 60 × 1.5 + 0.5 = 90.5 truncates to 90; at 2.625, 157.5
        // + 0.5 gives 158.
        loadingLayoutSize = (int) (LOADING_LAYOUT_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);

        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerLayout = new LoadingLayout(context, R.string.pull_to_refresh_pull_label,
                R.string.pull_to_refresh_refreshing_label, R.string.pull_to_refresh_release_label);
        footerLayout = new LoadingLayout(context, R.string.pull_to_refresh_more_label,
                R.string.pull_to_refresh_loading_label, R.string.pull_to_refresh_release_label);

        addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingLayoutSize));
        // Height 0 with weight 1 gives the wrapper whatever height the header and footer leave, so
        // the child fills this view.
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingLayoutSize));
        updateUIForMode();
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public final void setMode(PullMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        // Clearing pullRefreshListener leaves this as the only listener setState calls; the list
        // view's overload does the reverse.
        pullRefreshListener = null;
    }

    /**
     * Ends a running refresh: the labels return to their pull text and the header or footer is
     * hidden again. Does nothing when no refresh runs.
     */
    public final void onRefreshComplete() {
        if (state == State.REFRESHING) {
            setState(State.RESET);
        }
    }

    /** The header when includeStart, the footer when includeEnd, or both. */
    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        if (includeStart && includeEnd) {
            return new LoadingLayoutProxy(headerLayout, footerLayout);
        } else if (includeStart) {
            return new LoadingLayoutProxy(headerLayout);
        } else if (includeEnd) {
            return new LoadingLayoutProxy(footerLayout);
        }
        return new LoadingLayoutProxy();
    }

    private void updateUIForMode() {
        headerLayout.setVisibility(mode.showHeader() ? VISIBLE : GONE);
        footerLayout.setVisibility(mode.showFooter() ? VISIBLE : GONE);
        // Negative padding equal to the layout height pushes a shown header above the top edge and
        // a shown footer below the bottom edge; with 90 px, scrollTo(0, -90) brings the whole
        // header into view.
        setPadding(0, mode.showHeader() ? -loadingLayoutSize : 0, 0, mode.showFooter() ? -loadingLayoutSize : 0);
        // While refreshing, the shown header or footer keeps its scroll; only the padding changes.
        if (state != State.REFRESHING) {
            scrollTo(0, 0);
        }
    }

    private boolean isReadyForPull() {
        return (mode.showHeader() && isReadyForPullStart()) || (mode.showFooter() && isReadyForPullEnd());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == PullMode.DISABLED || state == State.REFRESHING) {
            return false;
        }
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        // Once a drag has started, every later event is taken, so onTouchEvent sees it and the
        // child is sent a cancel.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    // Records the start without intercepting, so the down still reaches the child
                    // and taps and ordinary scrolling keep working.
                    initialY = lastY = event.getY();
                    lastX = event.getX();
                    beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPull()) {
                    final float y = event.getY();
                    final float x = event.getX();
                    // lastY stays at the down point until a drag starts, so the slop is measured
                    // from where the finger went down.
                    final float diff = y - lastY;
                    // Only a mainly vertical move past the touch slop starts a pull.
                    if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(x - lastX)) {
                        // Each direction re-checks its own edge: with BOTH and content ready at
                        // one end only, a move toward the other end starts nothing.
                        if (mode.showHeader() && diff >= 1f && isReadyForPullStart()) {
                            lastY = y;
                            lastX = x;
                            beingDragged = true;
                            currentMode = PullMode.PULL_FROM_START;
                        } else if (mode.showFooter() && diff <= -1f && isReadyForPullEnd()) {
                            lastY = y;
                            lastX = x;
                            beingDragged = true;
                            currentMode = PullMode.PULL_FROM_END;
                        }
                    }
                }
                break;
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == PullMode.DISABLED || state == State.REFRESHING) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the down; returning true keeps the rest of the
                // gesture with this view.
                if (isReadyForPull()) {
                    initialY = lastY = event.getY();
                    lastX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    lastX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Cancel is handled like release, so a cancelled pull past the threshold still
                    // starts a refresh.
                    setState(state == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                    return true;
                }
                break;
        }
        return false;
    }

    /** Moves the layout with the finger and switches the label at the header's height. */
    private void pullEvent() {
        final int newScroll;
        if (currentMode == PullMode.PULL_FROM_END) {
            // From the end the finger moves up, so initialY − lastY is positive; clamping at 0
            // stops a move back past the start from scrolling the other way. Down at 500, now at
            // 300: 200 / 2 = 100, past a 90 px footer.
            newScroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        } else {
            // From the start the scroll is negative: down at 300, now at 460 gives −160 / 2 = −80,
            // showing 80 of a 90 px header.
            newScroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        }
        scrollTo(0, newScroll);
        if (newScroll != 0) {
            // Reaching exactly the height still counts as pulling; dropping back under it from
            // RELEASE_TO_REFRESH returns the label to its pull text.
            if (state != State.PULL_TO_REFRESH && loadingLayoutSize >= Math.abs(newScroll)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && loadingLayoutSize < Math.abs(newScroll)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setState(State newState) {
        state = newState;
        final LoadingLayout layout = currentMode == PullMode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (newState) {
            case RESET:
                headerLayout.reset();
                footerLayout.reset();
                scrollTo(0, 0);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                // The header or footer stays shown until onRefreshComplete().
                layout.refreshing();
                // Scrolling by exactly the layout height, e.g. −90 for a 90 px header, leaves it
                // fully shown however far the finger went.
                scrollTo(0, currentMode == PullMode.PULL_FROM_END ? loadingLayoutSize : -loadingLayoutSize);
                // onRefreshListener is called in preference when both are set; PullRefreshListener
                // is told the direction from currentMode.
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                } else if (pullRefreshListener != null) {
                    if (currentMode == PullMode.PULL_FROM_END) {
                        pullRefreshListener.onPullUpToRefresh();
                    } else {
                        pullRefreshListener.onPullDownToRefresh();
                    }
                }
                break;
        }
    }
}
