package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import com.jalnovia.ctc.aid.k12.R;

final class DetailClickListener
  implements View.OnClickListener
{
  final ShowPhotoDetailActivity activity;

  DetailClickListener(ShowPhotoDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Only the one listed id reaches toggleCurrentSelection; every other view id returns without action.
    switch (view.getId())
    {
    default:
      return;
    case R.id.btn_right:
    }
    ShowPhotoDetailActivity.toggleCurrentSelection(this.activity);
  }
}
