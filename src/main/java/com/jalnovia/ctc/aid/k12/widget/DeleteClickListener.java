/*
 * Handles a click on the delete view by removing it from the list's current item view, then
 * calling the list's contractToDefault and resetDeleteView, and finally passing touchPosition to
 * deleteListener.onDismiss.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    final SwipeDelListView listView;

    DeleteClickListener(SwipeDelListView view) {
        listView = view;
    }

    @Override
    public final void onClick(View v) {
        listView.itemView.removeView(listView.deleteView);
        listView.contractToDefault();
        listView.resetDeleteView();
        listView.deleteListener.onDismiss(listView.touchPosition);
    }
}
