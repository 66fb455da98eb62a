/*
 * Binds watson_details_flushot_view, a WatsonBaseCardView root holding a container, a message
 * text, a footer arrow image and a footer text. bind looks up the four children in a fixed order
 * and throws, naming the first absent one. Only after all four are found is the root cast and
 * stored as mainCardView. inflate builds the view tree and delegates to bind.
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
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WatsonDetailsFlushotViewBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  @NonNull
  public final ConstraintLayout fluShotContainer;

  @NonNull
  public final TextView fluShotMessage;

  @NonNull
  public final AppCompatImageView footerArrow;

  @NonNull
  public final TextView footerText;

  /**
   * Refers to the same card as rootView rather than to a separate child.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  private WatsonDetailsFlushotViewBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull ConstraintLayout fluShotContainer, @NonNull TextView fluShotMessage,
      @NonNull AppCompatImageView footerArrow, @NonNull TextView footerText,
      @NonNull WatsonBaseCardView mainCardView) {
    this.rootView = rootView;
    this.fluShotContainer = fluShotContainer;
    this.fluShotMessage = fluShotMessage;
    this.footerArrow = footerArrow;
    this.footerText = footerText;
    this.mainCardView = mainCardView;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsFlushotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsFlushotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done next, and a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.watson_details_flushot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonDetailsFlushotViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each lookup sets id first. For example, if flu_shot_container and flu_shot_message exist but
    // footer_arrow does not, the break leaves id at footer_arrow, the message names it, and
    // footer_text is never searched.
    missingId: {
      id = R.id.flu_shot_container;
      ConstraintLayout fluShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (fluShotContainer == null) {
        break missingId;
      }

      id = R.id.flu_shot_message;
      TextView fluShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (fluShotMessage == null) {
        break missingId;
      }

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

      // The cast comes after the lookups, so a root that lacks a child reports the missing id
      // first. A root that has all four children but is not a WatsonBaseCardView throws
      // ClassCastException here.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      return new WatsonDetailsFlushotViewBinding((WatsonBaseCardView) rootView, fluShotContainer,
          fluShotMessage, footerArrow, footerText, mainCardView);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
