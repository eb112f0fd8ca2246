package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

/**
 * How the header and footer show the pull state.
 */
public enum RefreshStyle {
    /** A text label that reads pull, release or refreshing. This is the only style drawn. */
    LABEL
}
