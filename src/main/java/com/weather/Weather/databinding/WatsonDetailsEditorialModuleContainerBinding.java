/*
 * Binds watson_details_editorial_module_container, a WatsonBaseCardView root holding a
 * LinearLayout found by id. inflate builds the views and calls bind. bind casts the root to serve
 * as mainCardView, then looks up the one child, throwing with its id's name if it is absent. The
 * root is therefore reachable through both getRoot and mainCardView.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WatsonDetailsEditorialModuleContainerBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  /**
   * The same object as rootView, not a looked-up child.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  /**
   * Found by id beneath the card during bind, so it is non-null in any holder that is returned.
   */
  @NonNull
  public final LinearLayout threeModuleContentToHideWhenInvalidData;

  private WatsonDetailsEditorialModuleContainerBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull WatsonBaseCardView mainCardView,
      @NonNull LinearLayout threeModuleContentToHideWhenInvalidData) {
    this.rootView = rootView;
    this.mainCardView = mainCardView;
    this.threeModuleContentToHideWhenInvalidData = threeModuleContentToHideWhenInvalidData;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsEditorialModuleContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsEditorialModuleContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for the flag and requires a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.watson_details_editorial_module_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonDetailsEditorialModuleContainerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before the lookup, so a wrong root type throws ClassCastException rather
      // than the missing-id message.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      // The only id assigned, so the error path always names this child.
      id = R.id.three_module_content_to_hide_when_invalid_data;
      LinearLayout threeModuleContentToHideWhenInvalidData =
          ViewBindings.findChildViewById(rootView, id);
      if (threeModuleContentToHideWhenInvalidData == null) {
        break missingId;
      }

      return new WatsonDetailsEditorialModuleContainerBinding((WatsonBaseCardView) rootView,
          mainCardView, threeModuleContentToHideWhenInvalidData);
    }
    // Looks up the resource name of the failed id to make the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
