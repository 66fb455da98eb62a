/*
 * Binds a date header row for the hourly list. Its root LinearLayout doubles as hourlyHeader, and
 * it holds the TextView that shows the row date. The inflate overloads inflate the layout and
 * delegate to bind. bind throws with the resource name if the date view is absent, and otherwise
 * returns a binding of final references.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class NgHourlyHeaderDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hourlyHeader;

  @NonNull
  public final TextView hourlyRowDate;

  private NgHourlyHeaderDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hourlyHeader, @NonNull TextView hourlyRowDate) {
    this.rootView = rootView;
    this.hourlyHeader = hourlyHeader;
    this.hourlyRowDate = hourlyRowDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgHourlyHeaderDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgHourlyHeaderDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView below controls attachment. A true attachToParent
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.ng_hourly_header_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgHourlyHeaderDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken directly from the root cast, so a non-LinearLayout root fails here before any
      // lookup.
      LinearLayout hourlyHeader = (LinearLayout) rootView;

      id = R.id.hourly_row_date;
      TextView hourlyRowDate = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowDate == null) {
        break missingId;
      }

      return new NgHourlyHeaderDateBinding((LinearLayout) rootView, hourlyHeader, hourlyRowDate);
    }
    // Only the date lookup can break out of the block, so id always holds the date view's ID at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
