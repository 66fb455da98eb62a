/*
 * Holds typed references to the views of the inflated air-quality details layout, so callers read
 * fields instead of looking each view up by id. Control runs from either inflate overload into
 * bind, which resolves every required child once by its id and only then passes them all to the
 * private constructor. Because the constructor is reachable only through bind, every instance
 * carries non-null references for every field. A layout that lacks one of the required ids
 * therefore fails while binding, not later when a field is first used. Apart from these final
 * references the object keeps no state, and it places no order on the calls made through it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.ui.DialView;

/**
 * Each field refers to a view inside one inflated tree, so a binding is tied to the tree it was
 * created from; binding a second tree yields a separate instance rather than updating this one.
 */
public final class LayoutAirQualityDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object as airQualityDetailView because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind uses the root view itself for this field, so it always equals
   * getRoot() and any layout change here must keep the root a LinearLayout.
   */
  @NonNull
  public final LinearLayout airQualityDetailView;

  @NonNull
  public final TextView airQualityDisclaimerText;

  @NonNull
  public final TextView airQualityGeneralText;

  /**
   * The description, dial, title, value and view fields each come in sets numbered 1 to 5, and
   * each number is resolved from its own id ending in the same digit, so _3 in the id maps to the
   * field ending in 3.
   */
  @NonNull
  public final TextView airQualityPollutantDesc1;

  @NonNull
  public final TextView airQualityPollutantDesc2;

  @NonNull
  public final TextView airQualityPollutantDesc3;

  @NonNull
  public final TextView airQualityPollutantDesc4;

  @NonNull
  public final TextView airQualityPollutantDesc5;

  /**
   * Typed as the project's DialView, so the view carrying each of these ids must be that class or
   * a subclass; a different class fails with a ClassCastException during bind.
   */
  @NonNull
  public final DialView airQualityPollutantDial1;

  @NonNull
  public final DialView airQualityPollutantDial2;

  @NonNull
  public final DialView airQualityPollutantDial3;

  @NonNull
  public final DialView airQualityPollutantDial4;

  @NonNull
  public final DialView airQualityPollutantDial5;

  @NonNull
  public final TextView airQualityPollutantTitle1;

  @NonNull
  public final TextView airQualityPollutantTitle2;

  @NonNull
  public final TextView airQualityPollutantTitle3;

  @NonNull
  public final TextView airQualityPollutantTitle4;

  @NonNull
  public final TextView airQualityPollutantTitle5;

  @NonNull
  public final TextView airQualityPollutantValue1;

  @NonNull
  public final TextView airQualityPollutantValue2;

  @NonNull
  public final TextView airQualityPollutantValue3;

  @NonNull
  public final TextView airQualityPollutantValue4;

  @NonNull
  public final TextView airQualityPollutantValue5;

  /**
   * The unnumbered container and its numbered siblings are separate lookups, so removing the plain
   * id from the layout breaks binding even if all five numbered ones remain.
   */
  @NonNull
  public final LinearLayout airQualityPollutantView;

  @NonNull
  public final LinearLayout airQualityPollutantView1;

  @NonNull
  public final LinearLayout airQualityPollutantView2;

  @NonNull
  public final LinearLayout airQualityPollutantView3;

  @NonNull
  public final LinearLayout airQualityPollutantView4;

  @NonNull
  public final LinearLayout airQualityPollutantView5;

  /**
   * The primary description, dial, title and value are resolved separately from the numbered sets,
   * so they are distinct views and need not match any of the five numbered entries.
   */
  @NonNull
  public final TextView airQualityPrimaryPollutantDesc;

  @NonNull
  public final DialView airQualityPrimaryPollutantDial;

  /**
   * As with the pollutant views, the plain and the numbered text containers are six independent
   * ids, all required by bind.
   */
  @NonNull
  public final LinearLayout airQualityPrimaryPollutantText;

  @NonNull
  public final LinearLayout airQualityPrimaryPollutantText1;

  @NonNull
  public final LinearLayout airQualityPrimaryPollutantText2;

  @NonNull
  public final LinearLayout airQualityPrimaryPollutantText3;

  @NonNull
  public final LinearLayout airQualityPrimaryPollutantText4;

  @NonNull
  public final LinearLayout airQualityPrimaryPollutantText5;

  @NonNull
  public final TextView airQualityPrimaryPollutantTitle;

  @NonNull
  public final TextView airQualityPrimaryPollutantValue;

  @NonNull
  public final TextView airQualityScaleTitle;

  @NonNull
  public final TextView airQualitySensitiveText;

  @NonNull
  public final TextView airQualitySourceText;

  @NonNull
  public final TextView airQualitySubtitle;

  @NonNull
  public final TextView airQualityTitle;

  /**
   * The last lookup in bind; it is typed as the project's BottomNavView, so a plain view under
   * this id would fail with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final BottomNavView bottomNavView;

  private LayoutAirQualityDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airQualityDetailView, @NonNull TextView airQualityDisclaimerText,
      @NonNull TextView airQualityGeneralText, @NonNull TextView airQualityPollutantDesc1,
      @NonNull TextView airQualityPollutantDesc2, @NonNull TextView airQualityPollutantDesc3,
      @NonNull TextView airQualityPollutantDesc4, @NonNull TextView airQualityPollutantDesc5,
      @NonNull DialView airQualityPollutantDial1, @NonNull DialView airQualityPollutantDial2,
      @NonNull DialView airQualityPollutantDial3, @NonNull DialView airQualityPollutantDial4,
      @NonNull DialView airQualityPollutantDial5, @NonNull TextView airQualityPollutantTitle1,
      @NonNull TextView airQualityPollutantTitle2, @NonNull TextView airQualityPollutantTitle3,
      @NonNull TextView airQualityPollutantTitle4, @NonNull TextView airQualityPollutantTitle5,
      @NonNull TextView airQualityPollutantValue1, @NonNull TextView airQualityPollutantValue2,
      @NonNull TextView airQualityPollutantValue3, @NonNull TextView airQualityPollutantValue4,
      @NonNull TextView airQualityPollutantValue5, @NonNull LinearLayout airQualityPollutantView,
      @NonNull LinearLayout airQualityPollutantView1, @NonNull LinearLayout airQualityPollutantView2,
      @NonNull LinearLayout airQualityPollutantView3, @NonNull LinearLayout airQualityPollutantView4,
      @NonNull LinearLayout airQualityPollutantView5,
      @NonNull TextView airQualityPrimaryPollutantDesc,
      @NonNull DialView airQualityPrimaryPollutantDial,
      @NonNull LinearLayout airQualityPrimaryPollutantText,
      @NonNull LinearLayout airQualityPrimaryPollutantText1,
      @NonNull LinearLayout airQualityPrimaryPollutantText2,
      @NonNull LinearLayout airQualityPrimaryPollutantText3,
      @NonNull LinearLayout airQualityPrimaryPollutantText4,
      @NonNull LinearLayout airQualityPrimaryPollutantText5,
      @NonNull TextView airQualityPrimaryPollutantTitle,
      @NonNull TextView airQualityPrimaryPollutantValue,
      @NonNull TextView airQualityScaleTitle, @NonNull TextView airQualitySensitiveText,
      @NonNull TextView airQualitySourceText, @NonNull TextView airQualitySubtitle,
      @NonNull TextView airQualityTitle, @NonNull BottomNavView bottomNavView) {
    // Plain assignments with no checks: nullness was already ruled out in bind, and each reference
    // stays fixed for the object's life because every field is final.
    this.rootView = rootView;
    this.airQualityDetailView = airQualityDetailView;
    this.airQualityDisclaimerText = airQualityDisclaimerText;
    this.airQualityGeneralText = airQualityGeneralText;
    this.airQualityPollutantDesc1 = airQualityPollutantDesc1;
    this.airQualityPollutantDesc2 = airQualityPollutantDesc2;
    this.airQualityPollutantDesc3 = airQualityPollutantDesc3;
    this.airQualityPollutantDesc4 = airQualityPollutantDesc4;
    this.airQualityPollutantDesc5 = airQualityPollutantDesc5;
    this.airQualityPollutantDial1 = airQualityPollutantDial1;
    this.airQualityPollutantDial2 = airQualityPollutantDial2;
    this.airQualityPollutantDial3 = airQualityPollutantDial3;
    this.airQualityPollutantDial4 = airQualityPollutantDial4;
    this.airQualityPollutantDial5 = airQualityPollutantDial5;
    this.airQualityPollutantTitle1 = airQualityPollutantTitle1;
    this.airQualityPollutantTitle2 = airQualityPollutantTitle2;
    this.airQualityPollutantTitle3 = airQualityPollutantTitle3;
    this.airQualityPollutantTitle4 = airQualityPollutantTitle4;
    this.airQualityPollutantTitle5 = airQualityPollutantTitle5;
    this.airQualityPollutantValue1 = airQualityPollutantValue1;
    this.airQualityPollutantValue2 = airQualityPollutantValue2;
    this.airQualityPollutantValue3 = airQualityPollutantValue3;
    this.airQualityPollutantValue4 = airQualityPollutantValue4;
    this.airQualityPollutantValue5 = airQualityPollutantValue5;
    this.airQualityPollutantView = airQualityPollutantView;
    this.airQualityPollutantView1 = airQualityPollutantView1;
    this.airQualityPollutantView2 = airQualityPollutantView2;
    this.airQualityPollutantView3 = airQualityPollutantView3;
    this.airQualityPollutantView4 = airQualityPollutantView4;
    this.airQualityPollutantView5 = airQualityPollutantView5;
    this.airQualityPrimaryPollutantDesc = airQualityPrimaryPollutantDesc;
    this.airQualityPrimaryPollutantDial = airQualityPrimaryPollutantDial;
    this.airQualityPrimaryPollutantText = airQualityPrimaryPollutantText;
    this.airQualityPrimaryPollutantText1 = airQualityPrimaryPollutantText1;
    this.airQualityPrimaryPollutantText2 = airQualityPrimaryPollutantText2;
    this.airQualityPrimaryPollutantText3 = airQualityPrimaryPollutantText3;
    this.airQualityPrimaryPollutantText4 = airQualityPrimaryPollutantText4;
    this.airQualityPrimaryPollutantText5 = airQualityPrimaryPollutantText5;
    this.airQualityPrimaryPollutantTitle = airQualityPrimaryPollutantTitle;
    this.airQualityPrimaryPollutantValue = airQualityPrimaryPollutantValue;
    this.airQualityScaleTitle = airQualityScaleTitle;
    this.airQualitySensitiveText = airQualitySensitiveText;
    this.airQualitySourceText = airQualitySourceText;
    this.airQualitySubtitle = airQualitySubtitle;
    this.airQualityTitle = airQualityTitle;
    this.bottomNavView = bottomNavView;
  }

  /**
   * Returns the inflated root, which callers typically hand to setContentView or return from a
   * fragment's view creation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container; use the three-argument overload when a parent is known.
   */
  @NonNull
  public static LayoutAirQualityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent, because the root is then added to it with
   * addView; with false, parent may be null and only affects how the root is inflated.
   */
  @NonNull
  public static LayoutAirQualityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false even when a parent is given, so the parent only
    // supplies layout parameters for the root; attaching is done separately below so that the
    // inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_air_quality_details, parent, false);
    // Adding here rather than during inflation keeps the return value of inflate the layout's own
    // root, which is what bind expects to receive.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view still throws even though the root
    // may already sit in the parent.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout, for example one produced by a fragment or an
   * adapter, and throws instead of returning a partial binding when any required child is absent.
   */
  @NonNull
  public static LayoutAirQualityDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id left in `id`.
    int id;
    // A labeled block rather than nested ifs: the success path returns from inside it, so reaching
    // the code after the block means a lookup failed and id holds the failing resource.
    missingId: {
      // The cast throws a ClassCastException if the view passed in is not a LinearLayout, before
      // any child is looked up.
      LinearLayout airQualityDetailView = (LinearLayout) rootView;

      // id is set before each lookup so that, whichever check breaks out, the error message names
      // that exact view; lookups run in a fixed order and only the first missing one is reported.
      id = R.id.air_quality_disclaimer_text;
      // findChildViewById searches the root's descendants rather than the root itself, and its
      // result type is inferred from the variable, so a view of another class under this id fails
      // with a ClassCastException here.
      TextView airQualityDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      // Each null check stops at the first absence, so later ids are not searched; fixing one
      // missing view can reveal the next one on the following run.
      if (airQualityDisclaimerText == null) {
        break missingId;
      }

      id = R.id.air_quality_general_text;
      TextView airQualityGeneralText = ViewBindings.findChildViewById(rootView, id);
      if (airQualityGeneralText == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_desc_1;
      TextView airQualityPollutantDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDesc1 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_desc_2;
      TextView airQualityPollutantDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDesc2 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_desc_3;
      TextView airQualityPollutantDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDesc3 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_desc_4;
      TextView airQualityPollutantDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDesc4 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_desc_5;
      TextView airQualityPollutantDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDesc5 == null) {
        break missingId;
      }

      // From here the same pattern repeats for each numbered set in turn, descriptions first, then
      // dials, titles and values, so a gap in the numbering shows up as the first missing number
      // of the first set that lacks it.
      id = R.id.air_quality_pollutant_dial_1;
      DialView airQualityPollutantDial1 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDial1 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_dial_2;
      DialView airQualityPollutantDial2 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDial2 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_dial_3;
      DialView airQualityPollutantDial3 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDial3 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_dial_4;
      DialView airQualityPollutantDial4 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDial4 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_dial_5;
      DialView airQualityPollutantDial5 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDial5 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_title_1;
      TextView airQualityPollutantTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantTitle1 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_title_2;
      TextView airQualityPollutantTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantTitle2 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_title_3;
      TextView airQualityPollutantTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantTitle3 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_title_4;
      TextView airQualityPollutantTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantTitle4 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_title_5;
      TextView airQualityPollutantTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantTitle5 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_value_1;
      TextView airQualityPollutantValue1 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantValue1 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_value_2;
      TextView airQualityPollutantValue2 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantValue2 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_value_3;
      TextView airQualityPollutantValue3 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantValue3 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_value_4;
      TextView airQualityPollutantValue4 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantValue4 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_value_5;
      TextView airQualityPollutantValue5 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantValue5 == null) {
        break missingId;
      }

      // Containers are checked after every text and dial view, so a layout missing both a text
      // view and a container reports the text view.
      id = R.id.air_quality_pollutant_view;
      LinearLayout airQualityPollutantView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantView == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_view_1;
      LinearLayout airQualityPollutantView1 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantView1 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_view_2;
      LinearLayout airQualityPollutantView2 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantView2 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_view_3;
      LinearLayout airQualityPollutantView3 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantView3 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_view_4;
      LinearLayout airQualityPollutantView4 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantView4 == null) {
        break missingId;
      }

      id = R.id.air_quality_pollutant_view_5;
      LinearLayout airQualityPollutantView5 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantView5 == null) {
        break missingId;
      }

      // The primary views follow the numbered sets; being named by id, they can sit anywhere in
      // the tree below the root.
      id = R.id.air_quality_primary_pollutant_desc;
      TextView airQualityPrimaryPollutantDesc = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantDesc == null) {
        break missingId;
      }

      id = R.id.air_quality_primary_pollutant_dial;
      DialView airQualityPrimaryPollutantDial = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantDial == null) {
        break missingId;
      }

      id = R.id.air_quality_primary_pollutant_text;
      LinearLayout airQualityPrimaryPollutantText = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantText == null) {
        break missingId;
      }

      id = R.id.air_quality_primary_pollutant_text_1;
      LinearLayout airQualityPrimaryPollutantText1 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantText1 == null) {
        break missingId;
      }

      id = R.id.air_quality_primary_pollutant_text_2;
      LinearLayout airQualityPrimaryPollutantText2 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantText2 == null) {
        break missingId;
      }

      id = R.id.air_quality_primary_pollutant_text_3;
      LinearLayout airQualityPrimaryPollutantText3 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantText3 == null) {
        break missingId;
      }

      id = R.id.air_quality_primary_pollutant_text_4;
      LinearLayout airQualityPrimaryPollutantText4 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantText4 == null) {
        break missingId;
      }

      id = R.id.air_quality_primary_pollutant_text_5;
      LinearLayout airQualityPrimaryPollutantText5 = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantText5 == null) {
        break missingId;
      }

      id = R.id.air_quality_primary_pollutant_title;
      TextView airQualityPrimaryPollutantTitle = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantTitle == null) {
        break missingId;
      }

      id = R.id.air_quality_primary_pollutant_value;
      TextView airQualityPrimaryPollutantValue = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantValue == null) {
        break missingId;
      }

      id = R.id.air_quality_scale_title;
      TextView airQualityScaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (airQualityScaleTitle == null) {
        break missingId;
      }

      id = R.id.air_quality_sensitive_text;
      TextView airQualitySensitiveText = ViewBindings.findChildViewById(rootView, id);
      if (airQualitySensitiveText == null) {
        break missingId;
      }

      id = R.id.air_quality_source_text;
      TextView airQualitySourceText = ViewBindings.findChildViewById(rootView, id);
      if (airQualitySourceText == null) {
        break missingId;
      }

      id = R.id.air_quality_subtitle;
      TextView airQualitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (airQualitySubtitle == null) {
        break missingId;
      }

      id = R.id.air_quality_title;
      TextView airQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTitle == null) {
        break missingId;
      }

      // Once this final lookup succeeds, every required reference is non-null and the block goes
      // straight to the return.
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      // The root appears twice, once as the private root and once as the detail view, which is why
      // the two fields always hold the same object.
      return new LayoutAirQualityDetailsBinding((LinearLayout) rootView, airQualityDetailView,
          airQualityDisclaimerText, airQualityGeneralText, airQualityPollutantDesc1,
          airQualityPollutantDesc2, airQualityPollutantDesc3, airQualityPollutantDesc4,
          airQualityPollutantDesc5, airQualityPollutantDial1, airQualityPollutantDial2,
          airQualityPollutantDial3, airQualityPollutantDial4, airQualityPollutantDial5,
          airQualityPollutantTitle1, airQualityPollutantTitle2, airQualityPollutantTitle3,
          airQualityPollutantTitle4, airQualityPollutantTitle5, airQualityPollutantValue1,
          airQualityPollutantValue2, airQualityPollutantValue3, airQualityPollutantValue4,
          airQualityPollutantValue5, airQualityPollutantView, airQualityPollutantView1,
          airQualityPollutantView2, airQualityPollutantView3, airQualityPollutantView4,
          airQualityPollutantView5, airQualityPrimaryPollutantDesc, airQualityPrimaryPollutantDial,
          airQualityPrimaryPollutantText, airQualityPrimaryPollutantText1,
          airQualityPrimaryPollutantText2, airQualityPrimaryPollutantText3,
          airQualityPrimaryPollutantText4, airQualityPrimaryPollutantText5,
          airQualityPrimaryPollutantTitle, airQualityPrimaryPollutantValue, airQualityScaleTitle,
          airQualitySensitiveText, airQualitySourceText, airQualitySubtitle, airQualityTitle,
          bottomNavView);
    }
    // Reached only after a break; the resource name is looked up through the root's own Resources
    // so the message names the missing id instead of showing only its integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that guard against missing views must catch
    // that type; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
