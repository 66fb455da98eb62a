/*
 * Holds typed references to the views of the tropical_tracks_info layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout from
 * R.layout.tropical_tracks_info and hands its root to bind. bind looks up each of the twenty-two
 * required child views by id and fails on the first one it cannot find. Only bind calls the
 * private constructor, so every instance has all its view fields set. The root must be a
 * LinearLayout, because bind casts it to one after the lookups succeed.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class TropicalTracksInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.storm_type_name; like every public field here it is final and set once in the
   * constructor, so a binding never points at a different view later.
   */
  @NonNull
  public final TextView stormTypeName;

  @NonNull
  public final TextView tropicalInfoBasin;

  /**
   * Each of the five numbered categories has three fields, an icon, a label and a speeds text
   * view, found by ids of the form tropical_info_category_N_icon, _label and _speeds.
   */
  @NonNull
  public final AppCompatImageView tropicalInfoCategory1Icon;

  @NonNull
  public final TextView tropicalInfoCategory1Label;

  @NonNull
  public final TextView tropicalInfoCategory1Speeds;

  @NonNull
  public final AppCompatImageView tropicalInfoCategory2Icon;

  @NonNull
  public final TextView tropicalInfoCategory2Label;

  @NonNull
  public final TextView tropicalInfoCategory2Speeds;

  @NonNull
  public final AppCompatImageView tropicalInfoCategory3Icon;

  @NonNull
  public final TextView tropicalInfoCategory3Label;

  @NonNull
  public final TextView tropicalInfoCategory3Speeds;

  @NonNull
  public final AppCompatImageView tropicalInfoCategory4Icon;

  @NonNull
  public final TextView tropicalInfoCategory4Label;

  @NonNull
  public final TextView tropicalInfoCategory4Speeds;

  @NonNull
  public final AppCompatImageView tropicalInfoCategory5Icon;

  @NonNull
  public final TextView tropicalInfoCategory5Label;

  @NonNull
  public final TextView tropicalInfoCategory5Speeds;

  /**
   * Filled from R.id.tropical_info_classifications.
   */
  @NonNull
  public final TextView tropicalInfoClassifications;

  /**
   * The tropical depression and tropical storm rows each have an icon and a speeds view but,
   * unlike the numbered categories, no label field.
   */
  @NonNull
  public final AppCompatImageView tropicalInfoTropicalDepressionIcon;

  @NonNull
  public final TextView tropicalInfoTropicalDepressionSpeeds;

  @NonNull
  public final AppCompatImageView tropicalInfoTropicalStormIcon;

  @NonNull
  public final TextView tropicalInfoTropicalStormSpeeds;

  /**
   * Private so that instances come only from bind, which passes a view for every parameter after
   * checking it is non-null; many parameters share the type TextView, so swapping two still
   * compiles, and the argument order in bind must match this parameter order.
   */
  private TropicalTracksInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stormTypeName, @NonNull TextView tropicalInfoBasin,
      @NonNull AppCompatImageView tropicalInfoCategory1Icon,
      @NonNull TextView tropicalInfoCategory1Label, @NonNull TextView tropicalInfoCategory1Speeds,
      @NonNull AppCompatImageView tropicalInfoCategory2Icon,
      @NonNull TextView tropicalInfoCategory2Label, @NonNull TextView tropicalInfoCategory2Speeds,
      @NonNull AppCompatImageView tropicalInfoCategory3Icon,
      @NonNull TextView tropicalInfoCategory3Label, @NonNull TextView tropicalInfoCategory3Speeds,
      @NonNull AppCompatImageView tropicalInfoCategory4Icon,
      @NonNull TextView tropicalInfoCategory4Label, @NonNull TextView tropicalInfoCategory4Speeds,
      @NonNull AppCompatImageView tropicalInfoCategory5Icon,
      @NonNull TextView tropicalInfoCategory5Label, @NonNull TextView tropicalInfoCategory5Speeds,
      @NonNull TextView tropicalInfoClassifications,
      @NonNull AppCompatImageView tropicalInfoTropicalDepressionIcon,
      @NonNull TextView tropicalInfoTropicalDepressionSpeeds,
      @NonNull AppCompatImageView tropicalInfoTropicalStormIcon,
      @NonNull TextView tropicalInfoTropicalStormSpeeds) {
    this.rootView = rootView;
    this.stormTypeName = stormTypeName;
    this.tropicalInfoBasin = tropicalInfoBasin;
    this.tropicalInfoCategory1Icon = tropicalInfoCategory1Icon;
    this.tropicalInfoCategory1Label = tropicalInfoCategory1Label;
    this.tropicalInfoCategory1Speeds = tropicalInfoCategory1Speeds;
    this.tropicalInfoCategory2Icon = tropicalInfoCategory2Icon;
    this.tropicalInfoCategory2Label = tropicalInfoCategory2Label;
    this.tropicalInfoCategory2Speeds = tropicalInfoCategory2Speeds;
    this.tropicalInfoCategory3Icon = tropicalInfoCategory3Icon;
    this.tropicalInfoCategory3Label = tropicalInfoCategory3Label;
    this.tropicalInfoCategory3Speeds = tropicalInfoCategory3Speeds;
    this.tropicalInfoCategory4Icon = tropicalInfoCategory4Icon;
    this.tropicalInfoCategory4Label = tropicalInfoCategory4Label;
    this.tropicalInfoCategory4Speeds = tropicalInfoCategory4Speeds;
    this.tropicalInfoCategory5Icon = tropicalInfoCategory5Icon;
    this.tropicalInfoCategory5Label = tropicalInfoCategory5Label;
    this.tropicalInfoCategory5Speeds = tropicalInfoCategory5Speeds;
    this.tropicalInfoClassifications = tropicalInfoClassifications;
    this.tropicalInfoTropicalDepressionIcon = tropicalInfoTropicalDepressionIcon;
    this.tropicalInfoTropicalDepressionSpeeds = tropicalInfoTropicalDepressionSpeeds;
    this.tropicalInfoTropicalStormIcon = tropicalInfoTropicalStormIcon;
    this.tropicalInfoTropicalStormSpeeds = tropicalInfoTropicalStormSpeeds;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to place in a window,
   * fragment or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it later.
   */
  @NonNull
  public static TropicalTracksInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach false so that the inflater returns the layout's own
   * root rather than the parent; a non-null parent still lets the inflater build layout params
   * suited to that parent.
   */
  @NonNull
  public static TropicalTracksInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tropical_tracks_info, parent, false);
    // Attaching is done here by hand, so attachToParent true requires a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and, if all are found, wraps them in a new binding;
   * it also works on a view inflated elsewhere, as long as it contains every one of these ids.
   */
  @NonNull
  public static TropicalTracksInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with a single
    // break, skipping the constructor call.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the id of
      // the view that was not found; lookups run in this order, so the first absent view in this
      // sequence is the one reported.
      id = R.id.storm_type_name;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches, so an id that sits only on the root counts as missing.
      TextView stormTypeName = ViewBindings.findChildViewById(rootView, id);
      if (stormTypeName == null) {
        break missingId;
      }

      id = R.id.tropical_info_basin;
      TextView tropicalInfoBasin = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoBasin == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_1_icon;
      AppCompatImageView tropicalInfoCategory1Icon = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory1Icon == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_1_label;
      TextView tropicalInfoCategory1Label = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory1Label == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_1_speeds;
      TextView tropicalInfoCategory1Speeds = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory1Speeds == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_2_icon;
      AppCompatImageView tropicalInfoCategory2Icon = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory2Icon == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_2_label;
      TextView tropicalInfoCategory2Label = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory2Label == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_2_speeds;
      TextView tropicalInfoCategory2Speeds = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory2Speeds == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_3_icon;
      AppCompatImageView tropicalInfoCategory3Icon = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory3Icon == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_3_label;
      TextView tropicalInfoCategory3Label = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory3Label == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_3_speeds;
      TextView tropicalInfoCategory3Speeds = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory3Speeds == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_4_icon;
      AppCompatImageView tropicalInfoCategory4Icon = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory4Icon == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_4_label;
      TextView tropicalInfoCategory4Label = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory4Label == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_4_speeds;
      TextView tropicalInfoCategory4Speeds = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory4Speeds == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_5_icon;
      AppCompatImageView tropicalInfoCategory5Icon = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory5Icon == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_5_label;
      TextView tropicalInfoCategory5Label = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory5Label == null) {
        break missingId;
      }

      id = R.id.tropical_info_category_5_speeds;
      TextView tropicalInfoCategory5Speeds = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoCategory5Speeds == null) {
        break missingId;
      }

      id = R.id.tropical_info_classifications;
      TextView tropicalInfoClassifications = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoClassifications == null) {
        break missingId;
      }

      id = R.id.tropical_info_tropical_depression_icon;
      AppCompatImageView tropicalInfoTropicalDepressionIcon = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoTropicalDepressionIcon == null) {
        break missingId;
      }

      id = R.id.tropical_info_tropical_depression_speeds;
      TextView tropicalInfoTropicalDepressionSpeeds = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoTropicalDepressionSpeeds == null) {
        break missingId;
      }

      id = R.id.tropical_info_tropical_storm_icon;
      AppCompatImageView tropicalInfoTropicalStormIcon = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoTropicalStormIcon == null) {
        break missingId;
      }

      id = R.id.tropical_info_tropical_storm_speeds;
      TextView tropicalInfoTropicalStormSpeeds = ViewBindings.findChildViewById(rootView, id);
      if (tropicalInfoTropicalStormSpeeds == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout, and that is checked only after the
      // lookups.
      return new TropicalTracksInfoBinding((LinearLayout) rootView, stormTypeName, tropicalInfoBasin,
          tropicalInfoCategory1Icon, tropicalInfoCategory1Label, tropicalInfoCategory1Speeds,
          tropicalInfoCategory2Icon, tropicalInfoCategory2Label, tropicalInfoCategory2Speeds,
          tropicalInfoCategory3Icon, tropicalInfoCategory3Label, tropicalInfoCategory3Speeds,
          tropicalInfoCategory4Icon, tropicalInfoCategory4Label, tropicalInfoCategory4Speeds,
          tropicalInfoCategory5Icon, tropicalInfoCategory5Label, tropicalInfoCategory5Speeds,
          tropicalInfoClassifications, tropicalInfoTropicalDepressionIcon, tropicalInfoTropicalDepressionSpeeds,
          tropicalInfoTropicalStormIcon, tropicalInfoTropicalStormSpeeds);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view; the method then throws NullPointerException instead of returning a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
