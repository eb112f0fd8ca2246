/*
 * Updates the selection when a grid cell is tapped: multi-select toggles the tapped photo's id up
 * to ShowPhotoActivity.maxSelection, while single-select keeps only the tapped id.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

final class PhotoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ShowPhotoActivity activity;

  PhotoItemClickListener(ShowPhotoActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (this.activity.selectedPaths == null)
      this.activity.selectedPaths = new ArrayList();
    HashMap<String, String> photo = this.activity.photoAdapter.getPhoto(position);
    if (this.activity.isMultiSelect)
    {
      // At the cap, tapping an unselected photo changes nothing: with maxSelection 3 and three ids
      // held, the list stays at three.
      if (this.activity.selectedPaths.contains(photo.get("id")))
        this.activity.selectedPaths.remove(photo.get("id"));
      else if (this.activity.selectedPaths.size() < ShowPhotoActivity.maxSelection)
        this.activity.selectedPaths.add(photo.get("id"));
      PhotoGridViewHolder holder = (PhotoGridViewHolder)view.getTag();
      // Only the tapped cell is redrawn, and the confirm button shows the title followed by the
      // new count in parentheses.
      holder.checkMark.setVisibility((this.activity.selectedPaths != null) && (this.activity.selectedPaths.contains(photo.get("id"))) ? View.VISIBLE : View.GONE);
      this.activity.confirmButton.setText(this.activity.title + "(" + this.activity.selectedPaths.size() + ")");
    }
    else
    {
      this.activity.selectedPaths.clear();
      this.activity.selectedPaths.add(photo.get("id"));
      // Invalidating redraws every cell so the previously checked photo loses its mark.
      this.activity.photoAdapter.notifyDataSetInvalidated();
    }
    // Records the last tapped position whether or not the selection changed.
    this.activity.selectionCount = position;
  }
}
