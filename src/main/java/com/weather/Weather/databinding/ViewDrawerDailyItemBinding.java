/*
 * Binds the view_drawer_daily_item layout, a RelativeLayout row with an icon and text for the day
 * of the week, a description and an accumulation. inflate builds the row detached, attaches it if
 * asked, and calls bind. bind resolves the four children by their camel-case IDs in a fixed order
 * and throws on the first one absent. All four fields are set once and are non-null in any binding
 * bind returns.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ViewDrawerDailyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayAccumulation;

  @NonNull
  public final TextView dayDescription;

  @NonNull
  public final ImageView dayItemIcon;

  @NonNull
  public final TextView dayOfWeek;

  private ViewDrawerDailyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayAccumulation, @NonNull TextView dayDescription,
      @NonNull ImageView dayItemIcon, @NonNull TextView dayOfWeek) {
    this.rootView = rootView;
    this.dayAccumulation = dayAccumulation;
    this.dayDescription = dayDescription;
    this.dayItemIcon = dayItemIcon;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawerDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawerDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the row root is returned and bound. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_drawer_daily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDrawerDailyItemBinding bind(@NonNull View rootView) {
    int id;
    // id always names the view being sought, so breaking out leaves the exact missing ID for the
    // message. For example, a row without dayItemIcon passes the first two lookups and is reported
    // as dayItemIcon.
    missingId: {
      id = R.id.dayAccumulation;
      TextView dayAccumulation = ViewBindings.findChildViewById(rootView, id);
      if (dayAccumulation == null) {
        break missingId;
      }

      id = R.id.dayDescription;
      TextView dayDescription = ViewBindings.findChildViewById(rootView, id);
      if (dayDescription == null) {
        break missingId;
      }

      id = R.id.dayItemIcon;
      ImageView dayItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayItemIcon == null) {
        break missingId;
      }

      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after every child was found, so a wrong root type
      // surfaces as ClassCastException here.
      return new ViewDrawerDailyItemBinding((RelativeLayout) rootView, dayAccumulation,
          dayDescription, dayItemIcon, dayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the missing ID rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
