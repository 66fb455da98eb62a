/*
 * Binds the allergy_tips_module layout, whose root is a FrameLayout, to sixteen typed child
 * fields. The inflate overloads inflate the layout and hand the root to bind. bind resolves every
 * child id in a fixed order and returns a binding only if all are present; otherwise it throws,
 * naming the first absent id. The children are three text views and a container, then four
 * matching sets of icon, box and label. The fields are final, so a caller that rebuilds the view
 * must call bind or inflate again to get fresh references.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AllergyTipsModuleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allergyScienceDesc;

  @NonNull
  public final TextView allergyScienceModuleTitle;

  @NonNull
  public final TextView allergySciencePrimaryDesc;

  /**
   * Looked up by id as a child, so it is a separate object from the root FrameLayout.
   */
  @NonNull
  public final LinearLayout allergyTipsContainer;

  /**
   * Each of clean, plan, treat and use gets an ImageView icon, a LinearLayout box and a TextView
   * label, and bind checks them in that order.
   */
  @NonNull
  public final ImageView cleanIcon;

  @NonNull
  public final LinearLayout cleanIconBox;

  @NonNull
  public final TextView cleanLabel;

  @NonNull
  public final ImageView planIcon;

  @NonNull
  public final LinearLayout planIconBox;

  @NonNull
  public final TextView planLabel;

  @NonNull
  public final ImageView treatIcon;

  @NonNull
  public final LinearLayout treatIconBox;

  @NonNull
  public final TextView treatLabel;

  @NonNull
  public final ImageView useIcon;

  @NonNull
  public final LinearLayout useIconBox;

  @NonNull
  public final TextView useLabel;

  /**
   * Private, so instances come only from bind, and only after every argument was found.
   */
  private AllergyTipsModuleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allergyScienceDesc, @NonNull TextView allergyScienceModuleTitle,
      @NonNull TextView allergySciencePrimaryDesc, @NonNull LinearLayout allergyTipsContainer,
      @NonNull ImageView cleanIcon, @NonNull LinearLayout cleanIconBox,
      @NonNull TextView cleanLabel, @NonNull ImageView planIcon, @NonNull LinearLayout planIconBox,
      @NonNull TextView planLabel, @NonNull ImageView treatIcon,
      @NonNull LinearLayout treatIconBox, @NonNull TextView treatLabel, @NonNull ImageView useIcon,
      @NonNull LinearLayout useIconBox, @NonNull TextView useLabel) {
    this.rootView = rootView;
    this.allergyScienceDesc = allergyScienceDesc;
    this.allergyScienceModuleTitle = allergyScienceModuleTitle;
    this.allergySciencePrimaryDesc = allergySciencePrimaryDesc;
    this.allergyTipsContainer = allergyTipsContainer;
    this.cleanIcon = cleanIcon;
    this.cleanIconBox = cleanIconBox;
    this.cleanLabel = cleanLabel;
    this.planIcon = planIcon;
    this.planIconBox = planIconBox;
    this.planLabel = planLabel;
    this.treatIcon = treatIcon;
    this.treatIconBox = treatIconBox;
    this.treatLabel = treatLabel;
    this.useIcon = useIcon;
    this.useIconBox = useIconBox;
    this.useLabel = useLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllergyTipsModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout parameters and left
    // detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllergyTipsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here because addView below does the attaching. A caller passing true
    // therefore needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.allergy_tips_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllergyTipsModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id that failed.
      id = R.id.allergy_science_desc;
      TextView allergyScienceDesc = ViewBindings.findChildViewById(rootView, id);
      if (allergyScienceDesc == null) {
        break missingId;
      }

      id = R.id.allergy_science_module_title;
      TextView allergyScienceModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (allergyScienceModuleTitle == null) {
        break missingId;
      }

      id = R.id.allergy_science_primary_desc;
      TextView allergySciencePrimaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (allergySciencePrimaryDesc == null) {
        break missingId;
      }

      id = R.id.allergy_tips_container;
      LinearLayout allergyTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allergyTipsContainer == null) {
        break missingId;
      }

      id = R.id.clean_icon;
      ImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.clean_icon_box;
      LinearLayout cleanIconBox = ViewBindings.findChildViewById(rootView, id);
      if (cleanIconBox == null) {
        break missingId;
      }

      id = R.id.clean_label;
      TextView cleanLabel = ViewBindings.findChildViewById(rootView, id);
      if (cleanLabel == null) {
        break missingId;
      }

      id = R.id.plan_icon;
      ImageView planIcon = ViewBindings.findChildViewById(rootView, id);
      if (planIcon == null) {
        break missingId;
      }

      id = R.id.plan_icon_box;
      LinearLayout planIconBox = ViewBindings.findChildViewById(rootView, id);
      if (planIconBox == null) {
        break missingId;
      }

      id = R.id.plan_label;
      TextView planLabel = ViewBindings.findChildViewById(rootView, id);
      if (planLabel == null) {
        break missingId;
      }

      id = R.id.treat_icon;
      ImageView treatIcon = ViewBindings.findChildViewById(rootView, id);
      if (treatIcon == null) {
        break missingId;
      }

      id = R.id.treat_icon_box;
      LinearLayout treatIconBox = ViewBindings.findChildViewById(rootView, id);
      if (treatIconBox == null) {
        break missingId;
      }

      id = R.id.treat_label;
      TextView treatLabel = ViewBindings.findChildViewById(rootView, id);
      if (treatLabel == null) {
        break missingId;
      }

      id = R.id.use_icon;
      ImageView useIcon = ViewBindings.findChildViewById(rootView, id);
      if (useIcon == null) {
        break missingId;
      }

      id = R.id.use_icon_box;
      LinearLayout useIconBox = ViewBindings.findChildViewById(rootView, id);
      if (useIconBox == null) {
        break missingId;
      }

      id = R.id.use_label;
      TextView useLabel = ViewBindings.findChildViewById(rootView, id);
      if (useLabel == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all sixteen lookups pass. A root of the wrong type
      // with every child present therefore throws ClassCastException here, not the missing-view
      // error.
      return new AllergyTipsModuleBinding((FrameLayout) rootView, allergyScienceDesc,
          allergyScienceModuleTitle, allergySciencePrimaryDesc, allergyTipsContainer, cleanIcon,
          cleanIconBox, cleanLabel, planIcon, planIconBox, planLabel, treatIcon, treatIconBox,
          treatLabel, useIcon, useIconBox, useLabel);
    }
    // Converts the failing id to a resource name of the form package:id/entry; for example, a
    // missing label for use gives a message ending in id/use_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
