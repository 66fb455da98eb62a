/*
 * Binds the map_alerts_stacked_list layout, a LinearLayout root whose one required child is a
 * RecyclerView. inflate builds it detached, optionally attaches it, then calls bind. bind finds
 * the RecyclerView by id and throws, naming that id, if it is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MapAlertsStackedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  private MapAlertsStackedListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alertsRecyclerView) {
    this.rootView = rootView;
    this.alertsRecyclerView = alertsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAlertsStackedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAlertsStackedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout's root for bind. addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.map_alerts_stacked_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapAlertsStackedListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.alerts_recycler_view;
      // The lookup searches the root's descendants, so the RecyclerView must sit below the
      // LinearLayout root rather than be the root itself.
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MapAlertsStackedListBinding((LinearLayout) rootView, alertsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
