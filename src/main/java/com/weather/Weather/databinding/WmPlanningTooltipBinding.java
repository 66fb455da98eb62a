/*
 * Binds a tooltip rooted at a ConstraintLayout that holds a title, three text rows each with its
 * own icon, a close image and a confirm button. inflate loads R.layout.wm_planning_tooltip and
 * calls bind. bind looks up all nine children before building the instance, so no field can be
 * null afterwards. getRoot() and the nine public fields are the only access the object gives to
 * the inflated views.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WmPlanningTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView rather than a Button; it is looked up and cast as ImageView, so the layout must
   * declare it as one.
   */
  @NonNull
  public final ImageView btnPlanningClose;

  @NonNull
  public final Button btnPlanningGotIt;

  @NonNull
  public final ImageView iconPlanningTextOne;

  @NonNull
  public final ImageView iconPlanningTextThree;

  @NonNull
  public final ImageView iconPlanningTextTwo;

  @NonNull
  public final TextView planningTextOne;

  @NonNull
  public final TextView planningTextThree;

  @NonNull
  public final TextView planningTextTwo;

  @NonNull
  public final TextView planningTitleText;

  private WmPlanningTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPlanningClose, @NonNull Button btnPlanningGotIt,
      @NonNull ImageView iconPlanningTextOne, @NonNull ImageView iconPlanningTextThree,
      @NonNull ImageView iconPlanningTextTwo, @NonNull TextView planningTextOne,
      @NonNull TextView planningTextThree, @NonNull TextView planningTextTwo,
      @NonNull TextView planningTitleText) {
    this.rootView = rootView;
    this.btnPlanningClose = btnPlanningClose;
    this.btnPlanningGotIt = btnPlanningGotIt;
    this.iconPlanningTextOne = iconPlanningTextOne;
    this.iconPlanningTextThree = iconPlanningTextThree;
    this.iconPlanningTextTwo = iconPlanningTextTwo;
    this.planningTextOne = planningTextOne;
    this.planningTextThree = planningTextThree;
    this.planningTextTwo = planningTextTwo;
    this.planningTitleText = planningTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmPlanningTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root cannot be resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmPlanningTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Instead, the root is added by addView
    // below, before bind checks its children.
    View root = inflater.inflate(R.layout.wm_planning_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmPlanningTooltipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, not screen order, and the first null stops the
      // chain. For example, a layout missing both icon_planning_text_two and planning_title_text
      // reports only the icon.
      id = R.id.btn_planning_close;
      ImageView btnPlanningClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanningClose == null) {
        break missingId;
      }

      id = R.id.btn_planning_got_it;
      Button btnPlanningGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanningGotIt == null) {
        break missingId;
      }

      id = R.id.icon_planning_text_one;
      ImageView iconPlanningTextOne = ViewBindings.findChildViewById(rootView, id);
      if (iconPlanningTextOne == null) {
        break missingId;
      }

      // three is checked before two, following the alphabetical order of the ids.
      id = R.id.icon_planning_text_three;
      ImageView iconPlanningTextThree = ViewBindings.findChildViewById(rootView, id);
      if (iconPlanningTextThree == null) {
        break missingId;
      }

      id = R.id.icon_planning_text_two;
      ImageView iconPlanningTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconPlanningTextTwo == null) {
        break missingId;
      }

      // The text lookups begin only after all three icons are found, so a missing text row is
      // reported only when every icon is present.
      id = R.id.planning_text_one;
      TextView planningTextOne = ViewBindings.findChildViewById(rootView, id);
      if (planningTextOne == null) {
        break missingId;
      }

      id = R.id.planning_text_three;
      TextView planningTextThree = ViewBindings.findChildViewById(rootView, id);
      if (planningTextThree == null) {
        break missingId;
      }

      id = R.id.planning_text_two;
      TextView planningTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (planningTextTwo == null) {
        break missingId;
      }

      id = R.id.planning_title_text;
      TextView planningTitleText = ViewBindings.findChildViewById(rootView, id);
      if (planningTitleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new WmPlanningTooltipBinding((ConstraintLayout) rootView, btnPlanningClose,
          btnPlanningGotIt, iconPlanningTextOne, iconPlanningTextThree, iconPlanningTextTwo,
          planningTextOne, planningTextThree, planningTextTwo, planningTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers are not forced to catch a layout mismatch,
    // and an uncaught one ends the calling code's current operation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
