/*
 * Binds the trending_data_new_item layout, a LinearLayout root with one Button exposed as
 * trendingSurveyButton. inflate creates the layout, optionally attaches it to parent, and calls
 * bind. bind finds the button by id and either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class TrendingDataNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button trendingSurveyButton;

  private TrendingDataNewItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button trendingSurveyButton) {
    this.rootView = rootView;
    this.trendingSurveyButton = trendingSurveyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingDataNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingDataNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.trending_data_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingDataNewItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.trending_survey_button;
      // Binding fails if the id is absent or the found view is not a Button: the first through the
      // break, the second through a ClassCastException at this assignment.
      Button trendingSurveyButton = ViewBindings.findChildViewById(rootView, id);
      if (trendingSurveyButton == null) {
        break missingId;
      }

      return new TrendingDataNewItemBinding((LinearLayout) rootView, trendingSurveyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
