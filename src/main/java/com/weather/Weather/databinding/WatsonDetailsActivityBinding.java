/*
 * Binds the watson_details_activity layout, a LinearLayout root holding a FrameLayout content
 * area. bind treats the root itself as coldFluContainer and looks up only watson_moments_content,
 * throwing with that id's name if it is absent. inflate builds the views and passes the root to
 * bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WatsonDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, not a found child, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout coldFluContainer;

  @NonNull
  public final FrameLayout watsonMomentsContent;

  private WatsonDetailsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coldFluContainer, @NonNull FrameLayout watsonMomentsContent) {
    this.rootView = rootView;
    this.coldFluContainer = coldFluContainer;
    this.watsonMomentsContent = watsonMomentsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watson_details_activity, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonDetailsActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // No lookup is needed because the root is this view. A root that is not a LinearLayout fails
      // this cast with ClassCastException before any id is checked.
      LinearLayout coldFluContainer = (LinearLayout) rootView;

      // This is the only id that can reach the error path, so id is always assigned before the
      // throw runs.
      id = R.id.watson_moments_content;
      FrameLayout watsonMomentsContent = ViewBindings.findChildViewById(rootView, id);
      if (watsonMomentsContent == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as coldFluContainer.
      return new WatsonDetailsActivityBinding((LinearLayout) rootView, coldFluContainer,
          watsonMomentsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
