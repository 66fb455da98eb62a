/*
 * Binds the views of the boat_and_beach_current_module layout into one object of typed references.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up twenty-two required child
 * views by id in a fixed order. It builds the binding only when every lookup succeeds, and
 * otherwise throws, naming the first missing id. All fields are final and set once in the private
 * constructor, so a binding holds the same view references for its whole life.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * The root must be a FrameLayout because bind casts to it, so a layout with another root type
 * fails with ClassCastException even after all child lookups succeed.
 */
public final class BoatAndBeachCurrentModuleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires; the
   * child views are public fields so callers use them directly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cardContent;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout dataLayout;

  /**
   * Required just like dataLayout: bind fails if either id is absent, so the layout must contain
   * both.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final LinearLayout shareButtonLayout;

  /**
   * Temperature, twilight, uvIndex and wind each bind four views in the same icon, label, layout,
   * value pattern, and bind requires all sixteen.
   */
  @NonNull
  public final ImageView temperatureIcon;

  @NonNull
  public final TextView temperatureLabel;

  @NonNull
  public final RelativeLayout temperatureLayout;

  @NonNull
  public final TextView temperatureValue;

  @NonNull
  public final ImageView twilightIcon;

  @NonNull
  public final TextView twilightLabel;

  @NonNull
  public final RelativeLayout twilightLayout;

  @NonNull
  public final TextView twilightValue;

  @NonNull
  public final ImageView uvIndexIcon;

  @NonNull
  public final TextView uvIndexLabel;

  @NonNull
  public final RelativeLayout uvIndexLayout;

  @NonNull
  public final TextView uvIndexValue;

  @NonNull
  public final ImageView windIcon;

  @NonNull
  public final TextView windLabel;

  @NonNull
  public final RelativeLayout windLayout;

  @NonNull
  public final TextView windValue;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; it does no
   * checks of its own. Several parameters share a type (many TextViews and RelativeLayouts), so
   * swapping two arguments would still compile and silently bind the wrong views.
   */
  private BoatAndBeachCurrentModuleBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout cardContent, @NonNull TextView cardTitle,
      @NonNull LinearLayout dataLayout, @NonNull LinearLayout noDataLayout,
      @NonNull Button shareButton, @NonNull LinearLayout shareButtonLayout,
      @NonNull ImageView temperatureIcon, @NonNull TextView temperatureLabel,
      @NonNull RelativeLayout temperatureLayout, @NonNull TextView temperatureValue,
      @NonNull ImageView twilightIcon, @NonNull TextView twilightLabel,
      @NonNull RelativeLayout twilightLayout, @NonNull TextView twilightValue,
      @NonNull ImageView uvIndexIcon, @NonNull TextView uvIndexLabel,
      @NonNull RelativeLayout uvIndexLayout, @NonNull TextView uvIndexValue,
      @NonNull ImageView windIcon, @NonNull TextView windLabel,
      @NonNull RelativeLayout windLayout, @NonNull TextView windValue) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.cardTitle = cardTitle;
    this.dataLayout = dataLayout;
    this.noDataLayout = noDataLayout;
    this.shareButton = shareButton;
    this.shareButtonLayout = shareButtonLayout;
    this.temperatureIcon = temperatureIcon;
    this.temperatureLabel = temperatureLabel;
    this.temperatureLayout = temperatureLayout;
    this.temperatureValue = temperatureValue;
    this.twilightIcon = twilightIcon;
    this.twilightLabel = twilightLabel;
    this.twilightLayout = twilightLayout;
    this.twilightValue = twilightValue;
    this.uvIndexIcon = uvIndexIcon;
    this.uvIndexLabel = uvIndexLabel;
    this.uvIndexLayout = uvIndexLayout;
    this.uvIndexValue = uvIndexValue;
    this.windIcon = windIcon;
    this.windLabel = windLabel;
    this.windLayout = windLayout;
    this.windValue = windValue;
  }

  /**
   * Returns the same FrameLayout that bind received, narrowed from the interface's View return
   * type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-generated layout params and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BoatAndBeachCurrentModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so layout params are generated for the root, but always
   * with attachToRoot false: with true, LayoutInflater returns the parent instead of the module
   * root, and bind would then search and cast the wrong view. Attaching happens afterwards through
   * addView, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static BoatAndBeachCurrentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boat_and_beach_current_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching under rootView, so id names the view being
   * looked for at the moment the block is left. Checks run from card_content to wind_value. For
   * example, if card_content and card_title are found but data_layout is absent, the block is left
   * with id equal to R.id.data_layout, and the message names that id even if later views are also
   * missing.
   */
  @NonNull
  public static BoatAndBeachCurrentModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_content;
      RelativeLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_button_layout;
      LinearLayout shareButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonLayout == null) {
        break missingId;
      }

      id = R.id.temperature_icon;
      ImageView temperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (temperatureIcon == null) {
        break missingId;
      }

      id = R.id.temperature_label;
      TextView temperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLabel == null) {
        break missingId;
      }

      id = R.id.temperature_layout;
      RelativeLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLayout == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      TextView temperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      id = R.id.twilight_icon;
      ImageView twilightIcon = ViewBindings.findChildViewById(rootView, id);
      if (twilightIcon == null) {
        break missingId;
      }

      id = R.id.twilight_label;
      TextView twilightLabel = ViewBindings.findChildViewById(rootView, id);
      if (twilightLabel == null) {
        break missingId;
      }

      id = R.id.twilight_layout;
      RelativeLayout twilightLayout = ViewBindings.findChildViewById(rootView, id);
      if (twilightLayout == null) {
        break missingId;
      }

      id = R.id.twilight_value;
      TextView twilightValue = ViewBindings.findChildViewById(rootView, id);
      if (twilightValue == null) {
        break missingId;
      }

      id = R.id.uvIndex_icon;
      ImageView uvIndexIcon = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexIcon == null) {
        break missingId;
      }

      id = R.id.uvIndex_label;
      TextView uvIndexLabel = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexLabel == null) {
        break missingId;
      }

      id = R.id.uvIndex_layout;
      RelativeLayout uvIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexLayout == null) {
        break missingId;
      }

      id = R.id.uvIndex_value;
      TextView uvIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexValue == null) {
        break missingId;
      }

      id = R.id.wind_icon;
      ImageView windIcon = ViewBindings.findChildViewById(rootView, id);
      if (windIcon == null) {
        break missingId;
      }

      id = R.id.wind_label;
      TextView windLabel = ViewBindings.findChildViewById(rootView, id);
      if (windLabel == null) {
        break missingId;
      }

      id = R.id.wind_layout;
      RelativeLayout windLayout = ViewBindings.findChildViewById(rootView, id);
      if (windLayout == null) {
        break missingId;
      }

      id = R.id.wind_value;
      TextView windValue = ViewBindings.findChildViewById(rootView, id);
      if (windValue == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views. The root cast is the one check on
      // the root's own type.
      return new BoatAndBeachCurrentModuleBinding((FrameLayout) rootView, cardContent, cardTitle,
          dataLayout, noDataLayout, shareButton, shareButtonLayout, temperatureIcon,
          temperatureLabel, temperatureLayout, temperatureValue, twilightIcon, twilightLabel,
          twilightLayout, twilightValue, uvIndexIcon, uvIndexLabel, uvIndexLayout, uvIndexValue,
          windIcon, windLabel, windLayout, windValue);
    }
    // Runs only on the failure path. getResourceName turns the int id into a package:type/entry
    // string, so the message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
