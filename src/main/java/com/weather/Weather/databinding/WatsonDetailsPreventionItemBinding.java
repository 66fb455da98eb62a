/*
 * Binds one prevention item, a ConstraintLayout root holding two AppCompatImageView and two
 * TextView children, to typed fields. inflate passes the inflated root to bind, which looks up
 * footer_arrow, footer_text, prevention_image and prevention_message in that order. The first
 * missing view ends the search and is named in a NullPointerException. Unlike the card bindings,
 * this one exposes the root only through getRoot, with no second field.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WatsonDetailsPreventionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView footerArrow;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatImageView preventionImage;

  @NonNull
  public final TextView preventionMessage;

  /**
   * Called only from bind, after all four lookups have returned non-null views.
   */
  private WatsonDetailsPreventionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView footerArrow, @NonNull TextView footerText,
      @NonNull AppCompatImageView preventionImage, @NonNull TextView preventionMessage) {
    this.rootView = rootView;
    this.footerArrow = footerArrow;
    this.footerText = footerText;
    this.preventionImage = preventionImage;
    this.preventionMessage = preventionMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsPreventionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsPreventionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; parent is used only for the root's layout
    // params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.watson_details_prevention_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not cast until the constructor call, so a root that is not a ConstraintLayout
   * fails with ClassCastException only after all four children have been found.
   */
  @NonNull
  public static WatsonDetailsPreventionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer_arrow;
      AppCompatImageView footerArrow = ViewBindings.findChildViewById(rootView, id);
      if (footerArrow == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.prevention_image;
      AppCompatImageView preventionImage = ViewBindings.findChildViewById(rootView, id);
      if (preventionImage == null) {
        break missingId;
      }

      id = R.id.prevention_message;
      TextView preventionMessage = ViewBindings.findChildViewById(rootView, id);
      if (preventionMessage == null) {
        break missingId;
      }

      return new WatsonDetailsPreventionItemBinding((ConstraintLayout) rootView, footerArrow,
          footerText, preventionImage, preventionMessage);
    }
    // getResourceName turns the id of the failed lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
