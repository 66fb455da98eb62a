/*
 * Binds the severe-weather dialog layout: a LinearLayout root with a close button, a title, a
 * description and five numbered slots, each made of an IconDialView, a heading TextView and a
 * subheading TextView. inflate builds the tree and passes it to bind, which looks up all eighteen
 * children one by one and constructs the binding only when every lookup succeeds; otherwise it
 * throws with the first missing ID. Callers then fill or wire the public final fields directly,
 * and each field points at the same view for the whole life of the binding.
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
import com.weather.Weather.ui.IconDialView;

public final class SevereBentoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView under the root, found by severe_bento_dialog_close_button. The binding attaches
   * no listener, so any close behavior comes from whoever holds this field.
   */
  @NonNull
  public final ImageView severeBentoDialogCloseButton;

  @NonNull
  public final TextView severeBentoDialogDescription;

  /**
   * This is the first of five dials. A dial, heading and subheading share a numeric suffix, so
   * slot 3 is severeBentoDialogDial3, severeBentoDialogHeading3 and severeBentoDialogSubheading3.
   */
  @NonNull
  public final IconDialView severeBentoDialogDial1;

  @NonNull
  public final IconDialView severeBentoDialogDial2;

  @NonNull
  public final IconDialView severeBentoDialogDial3;

  @NonNull
  public final IconDialView severeBentoDialogDial4;

  @NonNull
  public final IconDialView severeBentoDialogDial5;

  /**
   * Heading TextViews numbered 1 to 5, matching the dials above slot for slot.
   */
  @NonNull
  public final TextView severeBentoDialogHeading1;

  @NonNull
  public final TextView severeBentoDialogHeading2;

  @NonNull
  public final TextView severeBentoDialogHeading3;

  @NonNull
  public final TextView severeBentoDialogHeading4;

  @NonNull
  public final TextView severeBentoDialogHeading5;

  /**
   * Subheading TextViews, also numbered 1 to 5 to match the dials and headings.
   */
  @NonNull
  public final TextView severeBentoDialogSubheading1;

  @NonNull
  public final TextView severeBentoDialogSubheading2;

  @NonNull
  public final TextView severeBentoDialogSubheading3;

  @NonNull
  public final TextView severeBentoDialogSubheading4;

  @NonNull
  public final TextView severeBentoDialogSubheading5;

  /**
   * The title is the last lookup in bind, so its ID is reported only when every other child was
   * found.
   */
  @NonNull
  public final TextView severeBentoDialogTitle;

  /**
   * The constructor is private, so instances come only from bind, which guarantees each argument
   * is non-null. The parameter order must match the call at the end of bind, and because many
   * parameters are TextViews, swapping two would still compile.
   */
  private SevereBentoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView severeBentoDialogCloseButton,
      @NonNull TextView severeBentoDialogDescription, @NonNull IconDialView severeBentoDialogDial1,
      @NonNull IconDialView severeBentoDialogDial2, @NonNull IconDialView severeBentoDialogDial3,
      @NonNull IconDialView severeBentoDialogDial4, @NonNull IconDialView severeBentoDialogDial5,
      @NonNull TextView severeBentoDialogHeading1, @NonNull TextView severeBentoDialogHeading2,
      @NonNull TextView severeBentoDialogHeading3, @NonNull TextView severeBentoDialogHeading4,
      @NonNull TextView severeBentoDialogHeading5, @NonNull TextView severeBentoDialogSubheading1,
      @NonNull TextView severeBentoDialogSubheading2,
      @NonNull TextView severeBentoDialogSubheading3,
      @NonNull TextView severeBentoDialogSubheading4,
      @NonNull TextView severeBentoDialogSubheading5, @NonNull TextView severeBentoDialogTitle) {
    this.rootView = rootView;
    this.severeBentoDialogCloseButton = severeBentoDialogCloseButton;
    this.severeBentoDialogDescription = severeBentoDialogDescription;
    this.severeBentoDialogDial1 = severeBentoDialogDial1;
    this.severeBentoDialogDial2 = severeBentoDialogDial2;
    this.severeBentoDialogDial3 = severeBentoDialogDial3;
    this.severeBentoDialogDial4 = severeBentoDialogDial4;
    this.severeBentoDialogDial5 = severeBentoDialogDial5;
    this.severeBentoDialogHeading1 = severeBentoDialogHeading1;
    this.severeBentoDialogHeading2 = severeBentoDialogHeading2;
    this.severeBentoDialogHeading3 = severeBentoDialogHeading3;
    this.severeBentoDialogHeading4 = severeBentoDialogHeading4;
    this.severeBentoDialogHeading5 = severeBentoDialogHeading5;
    this.severeBentoDialogSubheading1 = severeBentoDialogSubheading1;
    this.severeBentoDialogSubheading2 = severeBentoDialogSubheading2;
    this.severeBentoDialogSubheading3 = severeBentoDialogSubheading3;
    this.severeBentoDialogSubheading4 = severeBentoDialogSubheading4;
    this.severeBentoDialogSubheading5 = severeBentoDialogSubheading5;
    this.severeBentoDialogTitle = severeBentoDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevereBentoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevereBentoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the dialog's own LinearLayout root for bind rather than
    // the parent; with attachToParent true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.severe_bento_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevereBentoDialogBinding bind(@NonNull View rootView) {
    // Checks each required child in turn; the first missing ID is reported below.
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID just tried;
    // the return inside is the only normal way out of the block.
    missingId: {
      // The lookup order decides which ID is reported: with dial_2 and heading_4 both missing, the
      // error names dial_2 because it is checked first.
      id = R.id.severe_bento_dialog_close_button;
      ImageView severeBentoDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_description;
      TextView severeBentoDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogDescription == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is assigned straight to IconDialView; a view
      // with this ID but another type would throw ClassCastException here rather than take the
      // missing-view path.
      id = R.id.severe_bento_dialog_dial_1;
      IconDialView severeBentoDialogDial1 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogDial1 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_dial_2;
      IconDialView severeBentoDialogDial2 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogDial2 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_dial_3;
      IconDialView severeBentoDialogDial3 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogDial3 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_dial_4;
      IconDialView severeBentoDialogDial4 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogDial4 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_dial_5;
      IconDialView severeBentoDialogDial5 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogDial5 == null) {
        break missingId;
      }

      // The headings come after all five dials, so a missing dial is always reported ahead of any
      // missing heading.
      id = R.id.severe_bento_dialog_heading_1;
      TextView severeBentoDialogHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogHeading1 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_heading_2;
      TextView severeBentoDialogHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogHeading2 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_heading_3;
      TextView severeBentoDialogHeading3 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogHeading3 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_heading_4;
      TextView severeBentoDialogHeading4 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogHeading4 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_heading_5;
      TextView severeBentoDialogHeading5 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogHeading5 == null) {
        break missingId;
      }

      // The subheadings are checked only after all dials and headings have been found.
      id = R.id.severe_bento_dialog_subheading_1;
      TextView severeBentoDialogSubheading1 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogSubheading1 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_subheading_2;
      TextView severeBentoDialogSubheading2 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogSubheading2 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_subheading_3;
      TextView severeBentoDialogSubheading3 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogSubheading3 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_subheading_4;
      TextView severeBentoDialogSubheading4 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogSubheading4 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_subheading_5;
      TextView severeBentoDialogSubheading5 = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogSubheading5 == null) {
        break missingId;
      }

      id = R.id.severe_bento_dialog_title;
      TextView severeBentoDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoDialogTitle == null) {
        break missingId;
      }

      // This is reached only after all eighteen lookups succeed. The arguments follow the
      // constructor's order, which matches the lookup order after the root.
      return new SevereBentoDialogBinding((LinearLayout) rootView, severeBentoDialogCloseButton,
          severeBentoDialogDescription, severeBentoDialogDial1, severeBentoDialogDial2,
          severeBentoDialogDial3, severeBentoDialogDial4, severeBentoDialogDial5,
          severeBentoDialogHeading1, severeBentoDialogHeading2, severeBentoDialogHeading3,
          severeBentoDialogHeading4, severeBentoDialogHeading5, severeBentoDialogSubheading1,
          severeBentoDialogSubheading2, severeBentoDialogSubheading3, severeBentoDialogSubheading4,
          severeBentoDialogSubheading5, severeBentoDialogTitle);
    }
    // Reached only via break; getResourceName turns the numeric id into its package:type/name form
    // for the message, for example the entry for severe_bento_dialog_heading_4 if that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
