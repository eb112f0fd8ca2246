package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

final class DetailClickListener
  implements View.OnClickListener
{
  final ShowPhotoDetailActivity activity;

  DetailClickListener(ShowPhotoDetailActivity paramShowPhotoDetailActivity)
  {
    this.activity = paramShowPhotoDetailActivity;
  }

  public final void onClick(View paramView)
  {
    // Only the one listed id reaches toggleCurrentSelection; every other view id returns without action.
    switch (paramView.getId())
    {
    default:
      return;
    case 2131099720:
    }
    ShowPhotoDetailActivity.toggleCurrentSelection(this.activity);
  }
}
