/*
 * Binds a precipitation intensity chart: a clickable overlay, a graph frame with its image, a
 * legend spacer, and an image and text pair for each of three precipitation kinds. inflate creates
 * the tree from R.layout.precip_intensity_chart and passes it to bind. bind looks up ten children
 * by id in a fixed order and throws with the resource name of the first one missing. The ids in
 * bind are written as integer literals rather than R.id constants, so they only match while they
 * agree with the ids generated for this layout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class PrecipIntensityChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so whatever widget carries this id is accepted without a type check.
   */
  @NonNull
  public final View clickableArea;

  @NonNull
  public final FrameLayout graphHolder;

  @NonNull
  public final ImageView graphImage;

  /**
   * A Space only takes up room in the layout; it is bound like the other children, so it must
   * exist too.
   */
  @NonNull
  public final Space legendTopPadding;

  @NonNull
  public final ImageView mixImageView;

  @NonNull
  public final TextView mixTextView;

  @NonNull
  public final ImageView rainImageView;

  @NonNull
  public final TextView rainTextView;

  @NonNull
  public final ImageView snowImageView;

  @NonNull
  public final TextView snowTextView;

  private PrecipIntensityChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickableArea, @NonNull FrameLayout graphHolder,
      @NonNull ImageView graphImage, @NonNull Space legendTopPadding,
      @NonNull ImageView mixImageView, @NonNull TextView mixTextView,
      @NonNull ImageView rainImageView, @NonNull TextView rainTextView,
      @NonNull ImageView snowImageView, @NonNull TextView snowTextView) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.graphHolder = graphHolder;
    this.graphImage = graphImage;
    this.legendTopPadding = legendTopPadding;
    this.mixImageView = mixImageView;
    this.mixTextView = mixTextView;
    this.rainImageView = rainImageView;
    this.rainTextView = rainTextView;
    this.snowImageView = snowImageView;
    this.snowTextView = snowTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrecipIntensityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrecipIntensityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.precip_intensity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrecipIntensityChartBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The ids from here on are raw integers passed straight to the lookup. Changing the layout's
      // ids without updating these numbers makes bind fail at the first stale one.
      id = 2131362366;
      View clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = 2131363039;
      FrameLayout graphHolder = ViewBindings.findChildViewById(rootView, id);
      if (graphHolder == null) {
        break missingId;
      }

      id = 2131363040;
      ImageView graphImage = ViewBindings.findChildViewById(rootView, id);
      if (graphImage == null) {
        break missingId;
      }

      id = 2131363315;
      Space legendTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (legendTopPadding == null) {
        break missingId;
      }

      id = 2131363496;
      ImageView mixImageView = ViewBindings.findChildViewById(rootView, id);
      if (mixImageView == null) {
        break missingId;
      }

      id = 2131363497;
      TextView mixTextView = ViewBindings.findChildViewById(rootView, id);
      if (mixTextView == null) {
        break missingId;
      }

      id = 2131363948;
      ImageView rainImageView = ViewBindings.findChildViewById(rootView, id);
      if (rainImageView == null) {
        break missingId;
      }

      id = 2131363950;
      TextView rainTextView = ViewBindings.findChildViewById(rootView, id);
      if (rainTextView == null) {
        break missingId;
      }

      id = 2131364299;
      ImageView snowImageView = ViewBindings.findChildViewById(rootView, id);
      if (snowImageView == null) {
        break missingId;
      }

      id = 2131364300;
      TextView snowTextView = ViewBindings.findChildViewById(rootView, id);
      if (snowTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws, after all ten children have been
      // found.
      return new PrecipIntensityChartBinding((ConstraintLayout) rootView, clickableArea, graphHolder,
          graphImage, legendTopPadding, mixImageView, mixTextView, rainImageView, rainTextView,
          snowImageView, snowTextView);
    }
    // getResourceName turns the raw integer back into a readable name for the message; it throws
    // if the number matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
