/*
 * Holds typed references to the icon, label and value views of the daily_details_text_view layout,
 * whose root is a ConstraintLayout. Both inflate overloads create the layout and hand its root to
 * bind. bind looks up the three views by id and builds the holder only once all of them are found.
 * A missing view ends in a NullPointerException naming its id, and a root of another type fails
 * the cast.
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

public final class DailyDetailsTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dailyDetailsFieldIcon;

  @NonNull
  public final TextView dailyDetailsFieldLabel;

  @NonNull
  public final TextView dailyDetailsFieldValue;

  private DailyDetailsTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dailyDetailsFieldIcon, @NonNull TextView dailyDetailsFieldLabel,
      @NonNull TextView dailyDetailsFieldValue) {
    this.rootView = rootView;
    this.dailyDetailsFieldIcon = dailyDetailsFieldIcon;
    this.dailyDetailsFieldLabel = dailyDetailsFieldLabel;
    this.dailyDetailsFieldValue = dailyDetailsFieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyDetailsTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyDetailsTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build fitting layout params, and
    // attaching is done by hand just below. When attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.daily_details_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyDetailsTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup. If both label and value are missing, the break
      // happens with the label's id still in id, so the message names only the label.
      id = R.id.daily_details_field_icon;
      ImageView dailyDetailsFieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFieldIcon == null) {
        break missingId;
      }

      id = R.id.daily_details_field_label;
      TextView dailyDetailsFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFieldLabel == null) {
        break missingId;
      }

      id = R.id.daily_details_field_value;
      TextView dailyDetailsFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFieldValue == null) {
        break missingId;
      }

      return new DailyDetailsTextViewBinding((ConstraintLayout) rootView, dailyDetailsFieldIcon,
          dailyDetailsFieldLabel, dailyDetailsFieldValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
