/*
 * Besides naming the allowed directions, each value answers whether the header or footer is in
 * play; PullToRefreshBase uses those answers for visibility, padding and which pulls may start.
 */
package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

/**
 * The directions a pull-to-refresh view accepts.
 */
public enum PullMode {
    /** No pulling; the header and footer stay hidden. */
    DISABLED,
    /** Pulling down at the top of the content refreshes it. */
    PULL_FROM_START,
    /** Pulling up at the end of the content refreshes (loads more). */
    PULL_FROM_END,
    /** Both directions. */
    BOTH;

    final boolean showHeader() {
        return this == PULL_FROM_START || this == BOTH;
    }

    final boolean showFooter() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
