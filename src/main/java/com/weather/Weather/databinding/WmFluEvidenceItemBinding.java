/*
 * Binds one flu evidence row, whose root is a ConstraintLayout. The row holds a title and
 * description, an icon, a dial view with a value label and low and high labels, and two plain
 * views named divider and line. bind looks up all nine children by ID and builds the binding only
 * if each is found; otherwise it throws, naming the first absent ID. inflate inflates the evidence
 * item layout and passes its root to bind.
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

import com.weather.Weather.ui.IconDialView;
import com.weather.Weather.R;

/**
 * Provides information for individual pieces of evidence data for flu details
 */
public final class WmFluEvidenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialValue;

  /**
   * IconDialView is a custom view type. The lookup result is cast to it, so a view of another
   * class under dial_view throws ClassCastException in bind.
   */
  @NonNull
  public final IconDialView dialView;

  /**
   * divider and line are typed as plain View, so any view class under these IDs is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView evidenceDescription;

  @NonNull
  public final TextView evidenceTitle;

  @NonNull
  public final TextView high;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView low;

  private WmFluEvidenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialValue, @NonNull IconDialView dialView, @NonNull View divider,
      @NonNull TextView evidenceDescription, @NonNull TextView evidenceTitle,
      @NonNull TextView high, @NonNull ImageView icon, @NonNull View line, @NonNull TextView low) {
    this.rootView = rootView;
    this.dialValue = dialValue;
    this.dialView = dialView;
    this.divider = divider;
    this.evidenceDescription = evidenceDescription;
    this.evidenceTitle = evidenceTitle;
    this.high = high;
    this.icon = icon;
    this.line = line;
    this.low = low;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmFluEvidenceItemBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup. After a break, the code that follows the block reads
    // it to name the missing view.
    int id;
    missingId: {
      // IDs here are written both fully qualified and through the import. Both forms refer to the
      // same R class, so they resolve to the same values.
      id = com.weather.Weather.R.id.dial_value;
      TextView dialValue = ViewBindings.findChildViewById(rootView, id);
      if (dialValue == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.dial_view;
      IconDialView dialView = ViewBindings.findChildViewById(rootView, id);
      if (dialView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.evidence_description;
      TextView evidenceDescription = ViewBindings.findChildViewById(rootView, id);
      if (evidenceDescription == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.evidence_title;
      TextView evidenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (evidenceTitle == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.high;
      TextView high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.low;
      TextView low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      // This point is reached only after all nine lookups succeed. The root is cast to
      // ConstraintLayout only here, so a root of another type with all children present fails at
      // this line.
      return new WmFluEvidenceItemBinding((ConstraintLayout) rootView, dialValue, dialView, divider,
          evidenceDescription, evidenceTitle, high, icon, line, low);
    }
    // Only the first absent view is named. For example, if high and low are both missing, high is
    // looked up first, so the message ends in id/high.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WmFluEvidenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent layout params apply. The caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmFluEvidenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root rather than the parent, so bind gets the right view.
    // Attaching by hand requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.weather.Weather.R.layout.wm_flu_evidence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
