/*
 * Binds a tooltip rooted at a ConstraintLayout that holds two icons, two text labels and a plain
 * content View. inflate loads R.layout.wmoments_tooltip and hands the result to bind. bind checks
 * five children and throws on the first one absent. wmomentsTooltipRoot is the root cast in place,
 * so it and getRoot() return the same object.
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

import com.weather.Weather.R;

public final class WmomentsTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView wmomentsArrowIcon;

  @NonNull
  public final ImageView wmomentsQuestionIcon;

  /**
   * Typed only as View, so bind does not check any more specific class; any narrower cast is left
   * to the caller.
   */
  @NonNull
  public final View wmomentsTooltipContentView;

  @NonNull
  public final TextView wmomentsTooltipLearnAbout;

  @NonNull
  public final ConstraintLayout wmomentsTooltipRoot;

  @NonNull
  public final TextView wmomentsTooltipWatsonInsights;

  private WmomentsTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView wmomentsArrowIcon, @NonNull ImageView wmomentsQuestionIcon,
      @NonNull View wmomentsTooltipContentView, @NonNull TextView wmomentsTooltipLearnAbout,
      @NonNull ConstraintLayout wmomentsTooltipRoot,
      @NonNull TextView wmomentsTooltipWatsonInsights) {
    this.rootView = rootView;
    this.wmomentsArrowIcon = wmomentsArrowIcon;
    this.wmomentsQuestionIcon = wmomentsQuestionIcon;
    this.wmomentsTooltipContentView = wmomentsTooltipContentView;
    this.wmomentsTooltipLearnAbout = wmomentsTooltipLearnAbout;
    this.wmomentsTooltipRoot = wmomentsTooltipRoot;
    this.wmomentsTooltipWatsonInsights = wmomentsTooltipWatsonInsights;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmomentsTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tooltip unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmomentsTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens through addView below, so the flag is
    // honoured even though false is passed here.
    View root = inflater.inflate(R.layout.wmoments_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmomentsTooltipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // With only wmoments_tooltip_learn_about absent, the three earlier lookups succeed and the
      // exception names that id. The insights label is then never searched for.
      id = R.id.wmoments_arrow_icon;
      ImageView wmomentsArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (wmomentsArrowIcon == null) {
        break missingId;
      }

      id = R.id.wmoments_question_icon;
      ImageView wmomentsQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (wmomentsQuestionIcon == null) {
        break missingId;
      }

      id = R.id.wmoments_tooltip_content_view;
      // Any view class passes this lookup, since the target type is plain View.
      View wmomentsTooltipContentView = ViewBindings.findChildViewById(rootView, id);
      if (wmomentsTooltipContentView == null) {
        break missingId;
      }

      id = R.id.wmoments_tooltip_learn_about;
      TextView wmomentsTooltipLearnAbout = ViewBindings.findChildViewById(rootView, id);
      if (wmomentsTooltipLearnAbout == null) {
        break missingId;
      }

      // Derived from the root without a lookup, since findChildViewById only searches descendants.
      // It sits in id order between learn_about and watson_insights.
      ConstraintLayout wmomentsTooltipRoot = (ConstraintLayout) rootView;

      id = R.id.wmoments_tooltip_watson_insights;
      TextView wmomentsTooltipWatsonInsights = ViewBindings.findChildViewById(rootView, id);
      if (wmomentsTooltipWatsonInsights == null) {
        break missingId;
      }

      // Both casts of rootView act on the same object; a root of another type throws
      // ClassCastException here.
      return new WmomentsTooltipBinding((ConstraintLayout) rootView, wmomentsArrowIcon,
          wmomentsQuestionIcon, wmomentsTooltipContentView, wmomentsTooltipLearnAbout,
          wmomentsTooltipRoot, wmomentsTooltipWatsonInsights);
    }
    // id holds the failing lookup's id, since each lookup assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
