package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

/**
 * Sets the labels of the header and/or footer that PullToRefreshListView.a(boolean, boolean)
 * chose. Its callers use the short names: a = pull label, b = refreshing label, c = release label.
 */
public final class LoadingLayoutProxy {

    private final LoadingLayout[] layouts;

    LoadingLayoutProxy(LoadingLayout... layouts) {
        this.layouts = layouts;
    }

    /** Sets the label shown while pulling. */
    public final void a(String label) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(label);
        }
    }

    /** Sets the label shown while refreshing. */
    public final void b(String label) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(label);
        }
    }

    /** Sets the label shown once the pull is far enough to refresh on release. */
    public final void c(String label) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(label);
        }
    }
}
