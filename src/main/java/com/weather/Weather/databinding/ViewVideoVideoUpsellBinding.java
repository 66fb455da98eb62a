/*
 * Binds the view_video_video_upsell layout, whose root is a ScrollView holding a subscribe button.
 * inflate creates the views and hands the root to bind. bind looks up the button and throws,
 * naming its id, if it is missing, so a holder that is returned always carries both views.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ViewVideoVideoUpsellBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up by id beneath the scroll view root during bind.
   */
  @NonNull
  public final Button videoSubscribeButton;

  private ViewVideoVideoUpsellBinding(@NonNull ScrollView rootView,
      @NonNull Button videoSubscribeButton) {
    this.rootView = rootView;
    this.videoSubscribeButton = videoSubscribeButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoVideoUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoVideoUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below so that it
    // follows attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.view_video_video_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoVideoUpsellBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.video_subscribe_button;
      Button videoSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      // Breaking out while id still holds the button's id lets the code after the block report
      // that exact name.
      if (videoSubscribeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new ViewVideoVideoUpsellBinding((ScrollView) rootView, videoSubscribeButton);
    }
    // Turns the numeric id into its resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
