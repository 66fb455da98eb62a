/*
 * Binds a ConstraintLayout row holding a text view and a tick image to typed fields. inflate
 * creates the row from R.layout.pmt_textview_imageview and passes it to bind. bind looks up
 * pmt_text and then pmt_tick_image, and throws with the name of the first one missing. The root is
 * cast to ConstraintLayout only after both lookups succeed.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class PmtTextviewImageviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pmtText;

  @NonNull
  public final ImageView pmtTickImage;

  private PmtTextviewImageviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pmtText,
      @NonNull ImageView pmtTickImage) {
    this.rootView = rootView;
    this.pmtText = pmtText;
    this.pmtTickImage = pmtTickImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PmtTextviewImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmtTextviewImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can supply layout params; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.pmt_textview_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmtTextviewImageviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // If both children were missing, pmt_text would be reported because it is checked first.
    missingId: {
      id = R.id.pmt_text;
      TextView pmtText = ViewBindings.findChildViewById(rootView, id);
      if (pmtText == null) {
        break missingId;
      }

      id = R.id.pmt_tick_image;
      ImageView pmtTickImage = ViewBindings.findChildViewById(rootView, id);
      if (pmtTickImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // have been found.
      return new PmtTextviewImageviewBinding((ConstraintLayout) rootView, pmtText, pmtTickImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
