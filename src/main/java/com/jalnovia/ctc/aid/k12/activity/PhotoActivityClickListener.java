package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.k12.R;

final class PhotoActivityClickListener
  implements View.OnClickListener
{
  final ShowPhotoActivity activity;

  PhotoActivityClickListener(ShowPhotoActivity paramShowPhotoActivity)
  {
    this.activity = paramShowPhotoActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent;
    switch (paramView.getId())
    {
    // Opens the detail view only when photos are loaded; with a null or empty list the click does
    // nothing.
    case R.id.btn_preview:
      if ((this.activity.photoAdapter.photos != null) && (this.activity.photoAdapter.photos.size() != 0))
      {
        localIntent = new Intent();
        localIntent.putStringArrayListExtra("r", this.activity.selectedPaths);
        localIntent.putStringArrayListExtra("q", this.activity.photoIds);
        localIntent.putExtra("f", this.activity.getString(R.string.preview));
        localIntent.setClass(this.activity.getApplicationContext(), ShowPhotoDetailActivity.class);
        localIntent.putExtra("i", this.activity.selectionCount);
        localIntent.putExtra("b", this.activity.isMultiSelect);
        localIntent.putExtra("m", ShowPhotoActivity.maxSelection);
        // Request code 1000 lets the activity tell this result apart from others.
        this.activity.startActivityForResult(localIntent, 1000);
      }
      break;
    // Hands back the selection under "d" and its converted ids under "z" with result code 0, then
    // closes the picker.
    case R.id.btn_done:
      localIntent = new Intent();
      localIntent.putStringArrayListExtra("z", ShowPhotoActivity.pathsForIds(this.activity, this.activity.selectedPaths));
      localIntent.putStringArrayListExtra("d", this.activity.selectedPaths);
      this.activity.setResult(0, localIntent);
      this.activity.finish();
      break;
    default:
      break;
    }
  }
}
