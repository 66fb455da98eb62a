/*
 * Wraps the views of the mold and humidity module layout in one object, with a non-null field for
 * each. inflate builds R.layout.mold_humidity_module and passes its root to bind. bind looks up
 * twenty-three child ids in a fixed order, takes the root itself as container, and hands all of
 * them to the private constructor. The first lookup that finds nothing stops binding with a
 * NullPointerException naming that id, so a returned binding has every field set. The text, icons
 * and slider are only stored here; filling them is left to whoever holds the binding.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MoldHumidityModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout comfortBackground;

  @NonNull
  public final ImageView comfortIcon;

  @NonNull
  public final TextView comfortLevel;

  @NonNull
  public final LinearLayout consequence;

  /**
   * Refers to the same object as rootView and getRoot(), not to a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * could1 through could4 are four separate TextViews, each with its own id. They are not kept in
   * an array, so code that walks them must name each one.
   */
  @NonNull
  public final TextView could1;

  @NonNull
  public final TextView could2;

  @NonNull
  public final TextView could3;

  @NonNull
  public final TextView could4;

  @NonNull
  public final ImageView humidityIcon;

  @NonNull
  public final TextView humidityLabel;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final TextView indoorLabel;

  @NonNull
  public final TextView indoorMoldFacts;

  @NonNull
  public final TextView indoorTemp;

  @NonNull
  public final TextView moldAdjustTempTextview;

  @NonNull
  public final TextView moldFactsCouldLeadToTextview;

  @NonNull
  public final TextView moldFactsHeadlineTextview;

  @NonNull
  public final TextView outdoorMoldFacts;

  @NonNull
  public final RelativeLayout pollenTypeRow1;

  @NonNull
  public final ImageView tempIcon;

  @NonNull
  public final TextView tempLabel;

  /**
   * The only SeekBar in this binding. This class only stores it and attaches no listener, so any
   * change handling must be set up by the holder.
   */
  @NonNull
  public final SeekBar tempSlider;

  @NonNull
  public final TextView tempText;

  /**
   * Only assigns fields. It is private, so bind is the only caller, and bind has already checked
   * every view for null.
   */
  private MoldHumidityModuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout comfortBackground, @NonNull ImageView comfortIcon,
      @NonNull TextView comfortLevel, @NonNull LinearLayout consequence,
      @NonNull LinearLayout container, @NonNull TextView could1, @NonNull TextView could2,
      @NonNull TextView could3, @NonNull TextView could4, @NonNull ImageView humidityIcon,
      @NonNull TextView humidityLabel, @NonNull TextView humidityText, @NonNull TextView indoorLabel,
      @NonNull TextView indoorMoldFacts, @NonNull TextView indoorTemp,
      @NonNull TextView moldAdjustTempTextview, @NonNull TextView moldFactsCouldLeadToTextview,
      @NonNull TextView moldFactsHeadlineTextview, @NonNull TextView outdoorMoldFacts,
      @NonNull RelativeLayout pollenTypeRow1, @NonNull ImageView tempIcon,
      @NonNull TextView tempLabel, @NonNull SeekBar tempSlider, @NonNull TextView tempText) {
    this.rootView = rootView;
    this.comfortBackground = comfortBackground;
    this.comfortIcon = comfortIcon;
    this.comfortLevel = comfortLevel;
    this.consequence = consequence;
    this.container = container;
    this.could1 = could1;
    this.could2 = could2;
    this.could3 = could3;
    this.could4 = could4;
    this.humidityIcon = humidityIcon;
    this.humidityLabel = humidityLabel;
    this.humidityText = humidityText;
    this.indoorLabel = indoorLabel;
    this.indoorMoldFacts = indoorMoldFacts;
    this.indoorTemp = indoorTemp;
    this.moldAdjustTempTextview = moldAdjustTempTextview;
    this.moldFactsCouldLeadToTextview = moldFactsCouldLeadToTextview;
    this.moldFactsHeadlineTextview = moldFactsHeadlineTextview;
    this.outdoorMoldFacts = outdoorMoldFacts;
    this.pollenTypeRow1 = pollenTypeRow1;
    this.tempIcon = tempIcon;
    this.tempLabel = tempLabel;
    this.tempSlider = tempSlider;
    this.tempText = tempText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoldHumidityModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoldHumidityModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the result is this layout's own LinearLayout root,
    // which bind casts. If the parent were attached here, the parent would be returned instead.
    View root = inflater.inflate(R.layout.mold_humidity_module, parent, false);
    // A true attachToParent requires a non-null parent; addView on a null parent throws
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoldHumidityModuleBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the view that failed.
    int id;
    missingId: {
      // Lookup order decides which name is reported. For example, if comfort_background and
      // comfort_icon are found but comfort_level is not, id still equals R.id.comfort_level when
      // the block is left, and that name appears in the message.
      id = R.id.comfort_background;
      // findChildViewById searches the children of rootView. Its generic result is cast to
      // LinearLayout at this assignment, so a view with this id but another class throws
      // ClassCastException rather than the missing-view error.
      LinearLayout comfortBackground = ViewBindings.findChildViewById(rootView, id);
      if (comfortBackground == null) {
        break missingId;
      }

      id = R.id.comfort_icon;
      ImageView comfortIcon = ViewBindings.findChildViewById(rootView, id);
      if (comfortIcon == null) {
        break missingId;
      }

      id = R.id.comfort_level;
      TextView comfortLevel = ViewBindings.findChildViewById(rootView, id);
      if (comfortLevel == null) {
        break missingId;
      }

      id = R.id.consequence;
      LinearLayout consequence = ViewBindings.findChildViewById(rootView, id);
      if (consequence == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id, so if could1 is missing next, the
      // message still names could1. A root that is not a LinearLayout throws ClassCastException
      // here instead.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.could1;
      TextView could1 = ViewBindings.findChildViewById(rootView, id);
      if (could1 == null) {
        break missingId;
      }

      id = R.id.could2;
      TextView could2 = ViewBindings.findChildViewById(rootView, id);
      if (could2 == null) {
        break missingId;
      }

      id = R.id.could3;
      TextView could3 = ViewBindings.findChildViewById(rootView, id);
      if (could3 == null) {
        break missingId;
      }

      id = R.id.could4;
      TextView could4 = ViewBindings.findChildViewById(rootView, id);
      if (could4 == null) {
        break missingId;
      }

      id = R.id.humidity_icon;
      ImageView humidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (humidityIcon == null) {
        break missingId;
      }

      id = R.id.humidity_label;
      TextView humidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (humidityLabel == null) {
        break missingId;
      }

      id = R.id.humidity_text;
      TextView humidityText = ViewBindings.findChildViewById(rootView, id);
      if (humidityText == null) {
        break missingId;
      }

      id = R.id.indoor_label;
      TextView indoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (indoorLabel == null) {
        break missingId;
      }

      id = R.id.indoor_mold_facts;
      TextView indoorMoldFacts = ViewBindings.findChildViewById(rootView, id);
      if (indoorMoldFacts == null) {
        break missingId;
      }

      id = R.id.indoor_temp;
      TextView indoorTemp = ViewBindings.findChildViewById(rootView, id);
      if (indoorTemp == null) {
        break missingId;
      }

      id = R.id.mold_adjust_temp_textview;
      TextView moldAdjustTempTextview = ViewBindings.findChildViewById(rootView, id);
      if (moldAdjustTempTextview == null) {
        break missingId;
      }

      id = R.id.mold_facts_could_lead_to_textview;
      TextView moldFactsCouldLeadToTextview = ViewBindings.findChildViewById(rootView, id);
      if (moldFactsCouldLeadToTextview == null) {
        break missingId;
      }

      id = R.id.mold_facts_headline_textview;
      TextView moldFactsHeadlineTextview = ViewBindings.findChildViewById(rootView, id);
      if (moldFactsHeadlineTextview == null) {
        break missingId;
      }

      id = R.id.outdoor_mold_facts;
      TextView outdoorMoldFacts = ViewBindings.findChildViewById(rootView, id);
      if (outdoorMoldFacts == null) {
        break missingId;
      }

      id = R.id.pollen_type_row1;
      RelativeLayout pollenTypeRow1 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTypeRow1 == null) {
        break missingId;
      }

      id = R.id.temp_icon;
      ImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempIcon == null) {
        break missingId;
      }

      id = R.id.temp_label;
      TextView tempLabel = ViewBindings.findChildViewById(rootView, id);
      if (tempLabel == null) {
        break missingId;
      }

      id = R.id.temp_slider;
      SeekBar tempSlider = ViewBindings.findChildViewById(rootView, id);
      if (tempSlider == null) {
        break missingId;
      }

      // This is the last lookup; only if it succeeds have all twenty-three looked-up views been
      // found.
      id = R.id.temp_text;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The root is cast again here for the
      // constructor's rootView argument.
      return new MoldHumidityModuleBinding((LinearLayout) rootView, comfortBackground, comfortIcon,
          comfortLevel, consequence, container, could1, could2, could3, could4, humidityIcon,
          humidityLabel, humidityText, indoorLabel, indoorMoldFacts, indoorTemp,
          moldAdjustTempTextview, moldFactsCouldLeadToTextview, moldFactsHeadlineTextview,
          outdoorMoldFacts, pollenTypeRow1, tempIcon, tempLabel, tempSlider, tempText);
    }
    // getResourceName converts the int id to its package:type/entry name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates from bind and both inflate overloads without
    // being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
