/*
 * Holds typed references to the root and five child views of the severe_popup_text_item layout, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, and bind can
 * also be called on a view that already exists. bind checks each required child in a fixed order
 * and throws when one is absent. The constructor runs only after every check passes, so a returned
 * object has every field set.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.IconDialView;

public final class SeverePopupTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root itself rather than searching for a
   * child, so this field only exposes the root under a second name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView severeInsightDescription;

  @NonNull
  public final IconDialView severeInsightDial;

  @NonNull
  public final TextView severeInsightText;

  @NonNull
  public final FrameLayout severeModeWrapper;

  @NonNull
  public final ImageView weatherIcon;

  private SeverePopupTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView severeInsightDescription,
      @NonNull IconDialView severeInsightDial, @NonNull TextView severeInsightText,
      @NonNull FrameLayout severeModeWrapper, @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.severeInsightDescription = severeInsightDescription;
    this.severeInsightDial = severeInsightDial;
    this.severeInsightText = severeInsightText;
    this.severeModeWrapper = severeModeWrapper;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeverePopupTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeverePopupTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params for the root are built from it, but attach is
    // always false here. Attaching is done by the addView below instead, so a caller passing true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.severe_popup_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeverePopupTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search. Breaking out of this labeled block therefore
    // leaves id holding the first missing view, in this order, and the code after the block
    // reports it.
    missingId: {
      // Casting the root throws ClassCastException if the inflated root is not a ConstraintLayout.
      // No null check is needed, because the root itself is never looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.severe_insight_description;
      TextView severeInsightDescription = ViewBindings.findChildViewById(rootView, id);
      if (severeInsightDescription == null) {
        break missingId;
      }

      id = R.id.severe_insight_dial;
      IconDialView severeInsightDial = ViewBindings.findChildViewById(rootView, id);
      if (severeInsightDial == null) {
        break missingId;
      }

      id = R.id.severe_insight_text;
      TextView severeInsightText = ViewBindings.findChildViewById(rootView, id);
      if (severeInsightText == null) {
        break missingId;
      }

      id = R.id.severe_mode_wrapper;
      FrameLayout severeModeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (severeModeWrapper == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      return new SeverePopupTextItemBinding((ConstraintLayout) rootView, rootLayout,
          severeInsightDescription, severeInsightDial, severeInsightText, severeModeWrapper,
          weatherIcon);
    }
    // Turns the numeric id into its resource name for a readable message. For example, if only the
    // icon is absent, the message ends in id/weather_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
