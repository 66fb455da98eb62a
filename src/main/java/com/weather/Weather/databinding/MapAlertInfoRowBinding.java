/*
 * Gives typed access to the three child views of the map alert info row layout: a colour bar, a
 * headline text view and an icon image view, under a LinearLayout root. Both inflate methods end
 * in bind, and bind can also be called on a view inflated elsewhere. bind looks up the children by
 * ID in a fixed order and builds the binding only when all three are found; otherwise it throws,
 * naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MapAlertInfoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View stackedAlertRowColorBar;

  @NonNull
  public final TextView stackedAlertRowHeadline;

  @NonNull
  public final ImageView stackedAlertRowIcon;

  private MapAlertInfoRowBinding(@NonNull LinearLayout rootView,
      @NonNull View stackedAlertRowColorBar, @NonNull TextView stackedAlertRowHeadline,
      @NonNull ImageView stackedAlertRowIcon) {
    this.rootView = rootView;
    this.stackedAlertRowColorBar = stackedAlertRowColorBar;
    this.stackedAlertRowHeadline = stackedAlertRowHeadline;
    this.stackedAlertRowIcon = stackedAlertRowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAlertInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the row comes back detached, and the root's layout attributes
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAlertInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach false, so parent only supplies layout params; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.map_alert_info_row, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapAlertInfoRowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, so reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.stacked_alert_row_color_bar;
      View stackedAlertRowColorBar = ViewBindings.findChildViewById(rootView, id);
      if (stackedAlertRowColorBar == null) {
        break missingId;
      }

      id = R.id.stacked_alert_row_headline;
      TextView stackedAlertRowHeadline = ViewBindings.findChildViewById(rootView, id);
      if (stackedAlertRowHeadline == null) {
        break missingId;
      }

      id = R.id.stacked_alert_row_icon;
      ImageView stackedAlertRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (stackedAlertRowIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new MapAlertInfoRowBinding((LinearLayout) rootView, stackedAlertRowColorBar,
          stackedAlertRowHeadline, stackedAlertRowIcon);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
