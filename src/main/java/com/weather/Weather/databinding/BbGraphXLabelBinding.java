/*
 * Gives typed access to the icon, label text and date text of the bb_graph_x_label layout. inflate
 * builds the layout and hands it to bind. bind looks up the three children by id in a fixed order
 * and casts the root to LinearLayout. The first missing child stops the lookup, and its resource
 * name is reported in a NullPointerException.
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

public final class BbGraphXLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView labelTextDate;

  private BbGraphXLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView labelIcon,
      @NonNull TextView labelText, @NonNull TextView labelTextDate) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelText = labelText;
    this.labelTextDate = labelTextDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbGraphXLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that failed. For
    // example, if label_icon and label_text exist but label_text_date does not, the message names
    // label_text_date.
    missingId: {
      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.label_text_date;
      TextView labelTextDate = ViewBindings.findChildViewById(rootView, id);
      if (labelTextDate == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; binding a view of any other
      // type throws ClassCastException.
      return new BbGraphXLabelBinding((LinearLayout) rootView, labelIcon, labelText, labelTextDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BbGraphXLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbGraphXLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view itself, so bind gets the layout root. A null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.bb_graph_x_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
