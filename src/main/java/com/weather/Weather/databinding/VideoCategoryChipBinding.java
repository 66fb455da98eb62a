/*
 * Binds the video_category_chip layout, a ConstraintLayout root with a Space and a Material Chip.
 * inflate builds the layout and passes its root to bind, which requires both views and throws an
 * error naming whichever is missing first.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.weather.Weather.R;

public final class VideoCategoryChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final Chip videoCategoryChip;

  /**
   * Private, so instances come only from bind once both views have been found.
   */
  private VideoCategoryChipBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull Chip videoCategoryChip) {
    this.rootView = rootView;
    this.space = space;
    this.videoCategoryChip = videoCategoryChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCategoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens after inflation rather than in the inflater so that bind gets the layout's
   * own root; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static VideoCategoryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_category_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCategoryChipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // space is looked up before video_category_chip, and id always holds the id of the current
    // lookup, so the error below names the first of them that is absent.
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.video_category_chip;
      Chip videoCategoryChip = ViewBindings.findChildViewById(rootView, id);
      if (videoCategoryChip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed.
      return new VideoCategoryChipBinding((ConstraintLayout) rootView, space, videoCategoryChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
