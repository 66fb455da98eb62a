/*
 * Holds references to the views of a graph marker layout: a LinearLayout root, also exposed as
 * marker, a circle ImageView, and matching top and bottom sets, each made of a LinearLayout and
 * height, label and text TextViews. inflate builds R.layout.graph_marker_view and passes the view
 * to bind. bind resolves nine children by ID in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. An instance therefore never holds a null field.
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

public final class GraphMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomMarkerHeight;

  @NonNull
  public final TextView bottomMarkerLabel;

  @NonNull
  public final LinearLayout bottomMarkerLayout;

  @NonNull
  public final TextView bottomMarkerText;

  /**
   * Same object as rootView; set from the cast root in bind, not found by ID.
   */
  @NonNull
  public final LinearLayout marker;

  @NonNull
  public final ImageView markerCircle;

  @NonNull
  public final TextView topMarkerHeight;

  @NonNull
  public final TextView topMarkerLabel;

  @NonNull
  public final LinearLayout topMarkerLayout;

  @NonNull
  public final TextView topMarkerText;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private GraphMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomMarkerHeight, @NonNull TextView bottomMarkerLabel,
      @NonNull LinearLayout bottomMarkerLayout, @NonNull TextView bottomMarkerText,
      @NonNull LinearLayout marker, @NonNull ImageView markerCircle,
      @NonNull TextView topMarkerHeight, @NonNull TextView topMarkerLabel,
      @NonNull LinearLayout topMarkerLayout, @NonNull TextView topMarkerText) {
    this.rootView = rootView;
    this.bottomMarkerHeight = bottomMarkerHeight;
    this.bottomMarkerLabel = bottomMarkerLabel;
    this.bottomMarkerLayout = bottomMarkerLayout;
    this.bottomMarkerText = bottomMarkerText;
    this.marker = marker;
    this.markerCircle = markerCircle;
    this.topMarkerHeight = topMarkerHeight;
    this.topMarkerLabel = topMarkerLabel;
    this.topMarkerLayout = topMarkerLayout;
    this.topMarkerText = topMarkerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the add can be done explicitly below; parent, when non-null,
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.graph_marker_view, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphMarkerViewBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so the code after the labelled block can name the missing view.
    int id;
    // The first null lookup breaks out here, skipping the remaining lookups and the return. For
    // example, if marker_circle is missing, the four bottom_* lookups and the marker cast succeed,
    // id holds R.id.marker_circle, and the message names that resource.
    missingId: {
      id = R.id.bottom_marker_height;
      TextView bottomMarkerHeight = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarkerHeight == null) {
        break missingId;
      }

      id = R.id.bottom_marker_label;
      TextView bottomMarkerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarkerLabel == null) {
        break missingId;
      }

      id = R.id.bottom_marker_layout;
      LinearLayout bottomMarkerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarkerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_marker_text;
      TextView bottomMarkerText = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarkerText == null) {
        break missingId;
      }

      // Cast instead of looked up; a root that is not a LinearLayout throws ClassCastException
      // here, after the bottom lookups and before the rest.
      LinearLayout marker = (LinearLayout) rootView;

      id = R.id.marker_circle;
      ImageView markerCircle = ViewBindings.findChildViewById(rootView, id);
      if (markerCircle == null) {
        break missingId;
      }

      id = R.id.top_marker_height;
      TextView topMarkerHeight = ViewBindings.findChildViewById(rootView, id);
      if (topMarkerHeight == null) {
        break missingId;
      }

      id = R.id.top_marker_label;
      TextView topMarkerLabel = ViewBindings.findChildViewById(rootView, id);
      if (topMarkerLabel == null) {
        break missingId;
      }

      id = R.id.top_marker_layout;
      LinearLayout topMarkerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topMarkerLayout == null) {
        break missingId;
      }

      id = R.id.top_marker_text;
      TextView topMarkerText = ViewBindings.findChildViewById(rootView, id);
      if (topMarkerText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is passed both as the private root
      // and as marker.
      return new GraphMarkerViewBinding((LinearLayout) rootView, bottomMarkerHeight,
          bottomMarkerLabel, bottomMarkerLayout, bottomMarkerText, marker, markerCircle,
          topMarkerHeight, topMarkerLabel, topMarkerLayout, topMarkerText);
    }
    // getResourceName gives the full package:type/entry name used in the message, and throws
    // Resources.NotFoundException if the ID is not found in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
