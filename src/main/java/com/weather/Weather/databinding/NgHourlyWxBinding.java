/*
 * Binds the standard hourly weather row: a root LinearLayout (also exposed as hourlyRowBody)
 * holding a ConstraintLayout with condition, precipitation, wind, temperature, time and
 * severe-badge views plus an expand icon. inflate turns the layout resource into views and calls
 * bind. bind finds each child by ID in a fixed order, throws on the first missing one, and
 * otherwise constructs the binding. All fields are final and set once in the constructor, so the
 * binding reflects the view tree as it was at bind time.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class NgHourlyWxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conditionIcon;

  @NonNull
  public final LinearLayout hourlyRowBody;

  /**
   * An ImageView here, whereas NgHourlyFifteenMinuteRowBinding binds the same ID as a Space. Each
   * binding must be paired with its own layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView hourlyRowExpandIcon;

  @NonNull
  public final ConstraintLayout hourlyRowLayout;

  @NonNull
  public final TextView precipitationDescription;

  @NonNull
  public final ImageView precipitationIcon;

  @NonNull
  public final ImageView severeBadge;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView windDescription;

  private NgHourlyWxBinding(@NonNull LinearLayout rootView, @NonNull ImageView conditionIcon,
      @NonNull LinearLayout hourlyRowBody, @NonNull ImageView hourlyRowExpandIcon,
      @NonNull ConstraintLayout hourlyRowLayout, @NonNull TextView precipitationDescription,
      @NonNull ImageView precipitationIcon, @NonNull ImageView severeBadge,
      @NonNull TextView temperature, @NonNull TextView time, @NonNull TextView windDescription) {
    this.rootView = rootView;
    this.conditionIcon = conditionIcon;
    this.hourlyRowBody = hourlyRowBody;
    this.hourlyRowExpandIcon = hourlyRowExpandIcon;
    this.hourlyRowLayout = hourlyRowLayout;
    this.precipitationDescription = precipitationDescription;
    this.precipitationIcon = precipitationIcon;
    this.severeBadge = severeBadge;
    this.temperature = temperature;
    this.time = time;
    this.windDescription = windDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with a null parent and no attachment.
   */
  @NonNull
  public static NgHourlyWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgHourlyWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false. The addView step that
    // follows does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ng_hourly_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgHourlyWxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup so the code after this block can report exactly which view
    // was missing. The lookups run in the order shown, so the earliest missing view in this
    // sequence is the one named.
    missingId: {
      id = R.id.condition_icon;
      ImageView conditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (conditionIcon == null) {
        break missingId;
      }

      // Same object as the root. A root of any other type throws ClassCastException, not the
      // missing-view exception.
      LinearLayout hourlyRowBody = (LinearLayout) rootView;

      id = R.id.hourly_row_expand_icon;
      ImageView hourlyRowExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowExpandIcon == null) {
        break missingId;
      }

      id = R.id.hourly_row_layout;
      ConstraintLayout hourlyRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowLayout == null) {
        break missingId;
      }

      id = R.id.precipitation_description;
      TextView precipitationDescription = ViewBindings.findChildViewById(rootView, id);
      if (precipitationDescription == null) {
        break missingId;
      }

      id = R.id.precipitation_icon;
      ImageView precipitationIcon = ViewBindings.findChildViewById(rootView, id);
      if (precipitationIcon == null) {
        break missingId;
      }

      id = R.id.severe_badge;
      ImageView severeBadge = ViewBindings.findChildViewById(rootView, id);
      if (severeBadge == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wind_description;
      TextView windDescription = ViewBindings.findChildViewById(rootView, id);
      if (windDescription == null) {
        break missingId;
      }

      // The root is passed both as rootView and, via hourlyRowBody, as a public field.
      return new NgHourlyWxBinding((LinearLayout) rootView, conditionIcon, hourlyRowBody,
          hourlyRowExpandIcon, hourlyRowLayout, precipitationDescription, precipitationIcon,
          severeBadge, temperature, time, windDescription);
    }
    // Turns the failing ID into its resource name, for example package:id/time, and prefixes it
    // with the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
