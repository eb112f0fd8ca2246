/*
 * Holds one of three stages and shows the matching label in a centred TextView. Stage methods and
 * label setters both end in updateLabel, so the text always matches the current stage and labels.
 * A changed label that is not the current stage's shows when that stage is entered.
 */
package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Header or footer of a pull-to-refresh view: one label that tells the pull state.
 */
final class LoadingLayout extends FrameLayout {

    private static final int STAGE_PULL = 0;
    private static final int STAGE_RELEASE = 1;
    private static final int STAGE_REFRESHING = 2;

    private final TextView label;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;
    /**
     * Starts at STAGE_PULL, so a new layout shows the pull label.
     */
    private int stage = STAGE_PULL;

    LoadingLayout(Context context, int pullLabelId, int refreshingLabelId, int releaseLabelId) {
        super(context);
        // Labels come from string resources and can later be replaced through the setters.
        pullLabel = context.getString(pullLabelId);
        refreshingLabel = context.getString(refreshingLabelId);
        releaseLabel = context.getString(releaseLabelId);
        setBackgroundColor(0xFFEEEEEE);
        label = new TextView(context);
        label.setTextColor(0xFF555555);
        label.setGravity(Gravity.CENTER);
        addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Sets the first text; without it the label stays empty until the first stage call.
        updateLabel();
    }

    /**
     * reset and pullToRefresh do the same thing: both return to the pull stage.
     */
    final void reset() {
        stage = STAGE_PULL;
        updateLabel();
    }

    final void pullToRefresh() {
        stage = STAGE_PULL;
        updateLabel();
    }

    final void releaseToRefresh() {
        stage = STAGE_RELEASE;
        updateLabel();
    }

    final void refreshing() {
        stage = STAGE_REFRESHING;
        updateLabel();
    }

    final void setPullLabel(CharSequence text) {
        pullLabel = text;
        updateLabel();
    }

    final void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
        updateLabel();
    }

    final void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
        updateLabel();
    }

    /**
     * Reads the stage and the three labels, and is called after every change to any of them.
     */
    private void updateLabel() {
        switch (stage) {
            case STAGE_RELEASE:
                label.setText(releaseLabel);
                break;
            case STAGE_REFRESHING:
                label.setText(refreshingLabel);
                break;
            // Any stage besides release and refreshing shows the pull label.
            default:
                label.setText(pullLabel);
                break;
        }
    }
}
