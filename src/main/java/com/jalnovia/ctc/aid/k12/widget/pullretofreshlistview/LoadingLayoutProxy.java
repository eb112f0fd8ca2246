/*
 * Forwards each label setter to every LoadingLayout it was built with, so a single call relabels
 * the header, the footer or both; built with none, each setter loops over an empty array and
 * changes nothing.
 */
package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

/**
 * Sets the labels of the header and/or footer that PullToRefreshBase.getLoadingLayoutProxy chose.
 */
public final class LoadingLayoutProxy {

    private final LoadingLayout[] layouts;

    /**
     * Package-private, so only this package's code, such as getLoadingLayoutProxy, decides which
     * layouts are held; the array is kept as given.
     */
    LoadingLayoutProxy(LoadingLayout... layouts) {
        this.layouts = layouts;
    }

    /** Sets the label shown while pulling. */
    public final void setPullLabel(String label) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(label);
        }
    }

    /** Sets the label shown while refreshing. */
    public final void setRefreshingLabel(String label) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(label);
        }
    }

    /** Sets the label shown once the pull is far enough to refresh on release. */
    public final void setReleaseLabel(String label) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(label);
        }
    }
}
