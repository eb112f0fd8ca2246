/*
 * Comment popup for one circle message that scrolls the activity's list to keep the input in view.
 * When the dialog reports a scroll offset, it measures where the bottom of the anchor's parent
 * sits in the window and scrolls the list by the difference. When hidden it scrolls the list back
 * to 0. On submit it dismisses itself, then passes the text to the activity's submitComment.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.widget.CommentDialog;

final class CommentPopupMenu extends CommentDialog {

    final CircleMessageActionListener owner;
    private final View anchor;

    CommentPopupMenu(CircleMessageActionListener owner, Context context, View anchor) {
        super(context);
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    protected final void onHidden() {
        owner.activity.listView.getRefreshableView().scrollTo(0, 0);
    }

    @Override
    protected final void onScrollOffset(int offset) {
        ViewGroup menuView = (ViewGroup) anchor.getParent();
        int[] location = new int[2];
        menuView.getLocationInWindow(location);
        // listview最上端距离屏幕顶部圈子距离
        int listViewMarginTop = (int) owner.activity.getResources().getDimension(R.dimen.fdtb_margin);

        // 锚点父视图底部距离窗口顶部
        int listviewBottom = location[1] + menuView.getHeight();
        // For example, an offset of 900 with the parent's bottom at 700 gives 200, which becomes
        // scrollBy(0, -200) below.
        int scrollTo = offset - listviewBottom;

        // This applies only while the list shows its first row. If scrolling would move that row's
        // top past the list's top margin, the list is reset to scroll 0 and the method stops
        // there.
        if (owner.activity.listView.getRefreshableView().getFirstVisiblePosition() == 0) {
            if (scrollTo > 0) {
                location = new int[2];
                owner.activity.listView.getRefreshableView().getChildAt(0).getLocationInWindow(location);
                if ((location[1] + scrollTo) > listViewMarginTop) {
                    owner.activity.listView.getRefreshableView().scrollTo(0, 0);
                    return;
                }
            }
        }
        owner.activity.listView.getRefreshableView().scrollBy(0, -scrollTo);
    }

    @Override
    protected final void onSubmit(CircleMessage message, String text) {
        this.dismiss();
        owner.activity.submitComment(message, text);
    }
}
