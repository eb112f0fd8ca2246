/*
 * Handles the photo grid's buttons: preview opens ShowPhotoDetailActivity with the current
 * selection and waits for a result, and done returns the selection to the caller and closes the
 * picker.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.k12.R;

final class PhotoActivityClickListener
  implements View.OnClickListener
{
  final ShowPhotoActivity activity;

  PhotoActivityClickListener(ShowPhotoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent;
    switch (view.getId())
    {
    case R.id.btn_preview:
      // Preview is skipped when the grid has no photos loaded.
      if ((this.activity.photoAdapter.photos != null) && (this.activity.photoAdapter.photos.size() != 0))
      {
        intent = new Intent();
        intent.putStringArrayListExtra("r", this.activity.selectedPaths);
        intent.putStringArrayListExtra("q", this.activity.photoIds);
        intent.putExtra("f", this.activity.getString(R.string.preview));
        intent.setClass(this.activity.getApplicationContext(), ShowPhotoDetailActivity.class);
        intent.putExtra("i", this.activity.selectionCount);
        intent.putExtra("b", this.activity.isMultiSelect);
        intent.putExtra("m", ShowPhotoActivity.maxSelection);
        // Request code 1000 identifies this preview's result when it comes back to the activity.
        this.activity.startActivityForResult(intent, 1000);
      }
      break;
    case R.id.btn_done:
      intent = new Intent();
      // "z" carries the values pathsForIds builds from the selected ids and "d" the ids
      // themselves; the caller receives result code 0.
      intent.putStringArrayListExtra("z", ShowPhotoActivity.pathsForIds(this.activity, this.activity.selectedPaths));
      intent.putStringArrayListExtra("d", this.activity.selectedPaths);
      this.activity.setResult(0, intent);
      this.activity.finish();
      break;
    default:
      break;
    }
  }
}
