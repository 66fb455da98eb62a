/*
 * Binds the flu content card, whose root is a MaterialCardView. Besides plain image, text and
 * layout views, it holds two nested bindings: one for the attribution child and one for the
 * evidence pager child under hidden_view. bind finds each child by ID and, for the two nested
 * ones, passes the found view to that type's own bind. It returns an instance only when every
 * lookup succeeds. inflate inflates the flu content layout and routes its root through bind.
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

import com.google.android.material.card.MaterialCardView;
import com.weather.Weather.R;

/**
 * Provides view information for cough/cold/FLU data
 */
public final class WmFluContentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is a nested binding, not a view. Its views are reached through this object's own fields.
   */
  @NonNull
  public final MapboxAttributionBlackBinding attribution;

  /**
   * This is the same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ConstraintLayout evidenceCloseTriggerLayout;

  @NonNull
  public final ConstraintLayout evidenceOpenTriggerLayout;

  /**
   * This is a nested binding for the view found under hidden_view, built by passing that view to
   * WmFluEvidencePagerBinding.bind.
   */
  @NonNull
  public final WmFluEvidencePagerBinding hiddenView;

  @NonNull
  public final TextView hideView;

  @NonNull
  public final TextView learnWhyView;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ImageView upArrow;

  private WmFluContentBinding(@NonNull MaterialCardView rootView,
      @NonNull MapboxAttributionBlackBinding attribution,
      @NonNull MaterialCardView contentContainer, @NonNull ImageView downArrow,
      @NonNull ConstraintLayout evidenceCloseTriggerLayout,
      @NonNull ConstraintLayout evidenceOpenTriggerLayout,
      @NonNull WmFluEvidencePagerBinding hiddenView, @NonNull TextView hideView,
      @NonNull TextView learnWhyView, @NonNull ImageView mapImage, @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.attribution = attribution;
    this.contentContainer = contentContainer;
    this.downArrow = downArrow;
    this.evidenceCloseTriggerLayout = evidenceCloseTriggerLayout;
    this.evidenceOpenTriggerLayout = evidenceOpenTriggerLayout;
    this.hiddenView = hiddenView;
    this.hideView = hideView;
    this.learnWhyView = learnWhyView;
    this.mapImage = mapImage;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WmFluContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attribution;
      View attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }
      // The child is checked for null before the nested bind runs, so an absent attribution view
      // reports id/attribution. Any exception the nested bind raises propagates out of this method
      // unchanged.
      MapboxAttributionBlackBinding binding_attribution = MapboxAttributionBlackBinding.bind(attribution);

      // The cast follows the attribution lookup, so a missing attribution view is reported before
      // a root of the wrong type is detected.
      MaterialCardView contentContainer = (MaterialCardView) rootView;

      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.evidence_close_trigger_layout;
      ConstraintLayout evidenceCloseTriggerLayout = ViewBindings.findChildViewById(rootView, id);
      if (evidenceCloseTriggerLayout == null) {
        break missingId;
      }

      id = R.id.evidence_open_trigger_layout;
      ConstraintLayout evidenceOpenTriggerLayout = ViewBindings.findChildViewById(rootView, id);
      if (evidenceOpenTriggerLayout == null) {
        break missingId;
      }

      id = R.id.hidden_view;
      View hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }
      // As with attribution, the nested bind sees only a non-null view, and its own failures
      // propagate to the caller.
      WmFluEvidencePagerBinding binding_hiddenView = WmFluEvidencePagerBinding.bind(hiddenView);

      id = R.id.hide_view;
      TextView hideView = ViewBindings.findChildViewById(rootView, id);
      if (hideView == null) {
        break missingId;
      }

      id = R.id.learn_why_view;
      TextView learnWhyView = ViewBindings.findChildViewById(rootView, id);
      if (learnWhyView == null) {
        break missingId;
      }

      id = R.id.map_image;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      return new WmFluContentBinding((MaterialCardView) rootView, binding_attribution,
          contentContainer, downArrow, evidenceCloseTriggerLayout, evidenceOpenTriggerLayout,
          binding_hiddenView, hideView, learnWhyView, mapImage, upArrow);
    }
    // The message names the first ID whose lookup returned null. For example, if up_arrow alone is
    // missing, it ends in id/up_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WmFluContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmFluContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card root for bind. Attaching is done by hand,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wm_flu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
