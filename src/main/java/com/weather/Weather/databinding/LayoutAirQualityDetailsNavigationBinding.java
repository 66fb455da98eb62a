/*
 * Gives typed, non-null access to the views of the air quality details navigation layout, so
 * callers need not look each one up themselves. A caller gets an instance through one of the
 * inflate methods, which inflate R.layout.layout_air_quality_details_navigation and hand the root
 * to bind, or by calling bind directly on a root it already has. bind finds every required child
 * by its resource id. It stops at the first one it cannot find and throws a NullPointerException
 * naming that id; otherwise it passes all the views to the private constructor. The resulting
 * object is immutable: each field is final and set once, and getRoot returns the same
 * ConstraintLayout that rootLayout holds.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.search.LocationSearchView;
import com.weather.Weather.ui.DialView;

/**
 * Implements ViewBinding so it can be used wherever the androidx contract expects getRoot; it
 * holds no state beyond the view references set when it is built.
 */
public final class LayoutAirQualityDetailsNavigationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout, so bind must receive a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is marked non-null, and that holds because the only constructor call comes
   * after a null check on each looked-up view.
   */
  @NonNull
  public final LinearLayout airQualityDetailView;

  @NonNull
  public final TextView airQualityDisclaimerText;

  @NonNull
  public final TextView airQualityGeneralText;

  /**
   * The five description views, like the dial, title, value and container groups that follow, are
   * each found by their own id with a numeric suffix; the binding treats the numbers only as
   * separate ids and does nothing to link view 1 of one group to view 1 of another.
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
   * DialView is a type from the app's own ui package; the binding only stores the reference and
   * calls nothing on it.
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
   * The unnumbered container is looked up apart from the five numbered ones, so each of the six
   * must exist on its own for bind to succeed.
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

  @NonNull
  public final TextView airQualityPrimaryPollutantDesc;

  @NonNull
  public final DialView airQualityPrimaryPollutantDial;

  /**
   * Despite the Text in their names, these six fields are LinearLayouts, matching the types the
   * lookups in bind assign them to.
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

  @NonNull
  public final BottomNavView bottomNavView;

  /**
   * Not found by id: bind fills it by casting the root itself, so it always refers to the same
   * object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LocationSearchView searchView;

  /**
   * Private so that bind is the single path that builds an instance, which is what guarantees
   * every argument has already passed its null check.
   */
  private LayoutAirQualityDetailsNavigationBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull TextView airQualityPrimaryPollutantValue, @NonNull TextView airQualityScaleTitle,
      @NonNull TextView airQualitySensitiveText, @NonNull TextView airQualitySourceText,
      @NonNull TextView airQualitySubtitle, @NonNull TextView airQualityTitle,
      @NonNull BottomNavView bottomNavView, @NonNull ConstraintLayout rootLayout,
      @NonNull LocationSearchView searchView) {
    // Plain field stores with no checks or side effects; their order has no meaning.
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
    this.rootLayout = rootLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind rather than rootLayout, though both point to the
    // same view.
    return rootView;
  }

  @NonNull
  public static LayoutAirQualityDetailsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so any
    // layout_ attributes on the layout's root element are not applied; use the three-argument form
    // with a parent when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAirQualityDetailsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent, while still using the parent, when given, to create matching layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_air_quality_details_navigation, parent, false);
    // Attaching is done by hand after inflating; when attachToParent is true the caller must
    // supply a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so the returned binding describes the new layout whether or
    // not it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutAirQualityDetailsNavigationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a failed lookup it still names the missing
    // view when control reaches the error path.
    int id;
    // Every break in this labeled block skips the return and lands on the error code after it;
    // only a run in which all lookups succeed reaches the constructor.
    missingId: {
      id = R.id.air_quality_detail_view;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its generic result is cast to the declared type on assignment, so a view with the right id
      // but a different class raises ClassCastException here rather than a missing-view error.
      LinearLayout airQualityDetailView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailView == null) {
        break missingId;
      }

      id = R.id.air_quality_disclaimer_text;
      TextView airQualityDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDisclaimerText == null) {
        break missingId;
      }

      id = R.id.air_quality_general_text;
      TextView airQualityGeneralText = ViewBindings.findChildViewById(rootView, id);
      if (airQualityGeneralText == null) {
        break missingId;
      }

      // Lookups run strictly in this order and stop at the first miss. For example, if the layout
      // lacked air_quality_pollutant_desc_3 but had everything else, desc_1 and desc_2 would
      // resolve and the third lookup would return null. id would still hold
      // air_quality_pollutant_desc_3, the exception would name that id, and later views would
      // never be searched.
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

      // The primary pollutant views follow the numbered groups and are checked the same way; a
      // miss among them still reports only the first absent id.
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

      // The bottom navigation and search views are app types found by the same search, so they
      // must sit somewhere inside the root just like the plain text and layout views.
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot trigger the missing-view path;
      // if the root is not a ConstraintLayout, the cast throws ClassCastException before the
      // search view is even tried.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Checked last, after the root cast, so a root of the wrong class is reported before a
      // missing search view.
      id = R.id.search_view;
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when every lookup has produced a non-null view; the root is cast again here
      // for the private rootView field, giving the same object as rootLayout.
      return new LayoutAirQualityDetailsNavigationBinding((ConstraintLayout) rootView,
          airQualityDetailView, airQualityDisclaimerText, airQualityGeneralText,
          airQualityPollutantDesc1, airQualityPollutantDesc2, airQualityPollutantDesc3,
          airQualityPollutantDesc4, airQualityPollutantDesc5, airQualityPollutantDial1,
          airQualityPollutantDial2, airQualityPollutantDial3, airQualityPollutantDial4,
          airQualityPollutantDial5, airQualityPollutantTitle1, airQualityPollutantTitle2,
          airQualityPollutantTitle3, airQualityPollutantTitle4, airQualityPollutantTitle5,
          airQualityPollutantValue1, airQualityPollutantValue2, airQualityPollutantValue3,
          airQualityPollutantValue4, airQualityPollutantValue5, airQualityPollutantView,
          airQualityPollutantView1, airQualityPollutantView2, airQualityPollutantView3,
          airQualityPollutantView4, airQualityPollutantView5, airQualityPrimaryPollutantDesc,
          airQualityPrimaryPollutantDial, airQualityPrimaryPollutantText,
          airQualityPrimaryPollutantText1, airQualityPrimaryPollutantText2,
          airQualityPrimaryPollutantText3, airQualityPrimaryPollutantText4,
          airQualityPrimaryPollutantText5, airQualityPrimaryPollutantTitle,
          airQualityPrimaryPollutantValue, airQualityScaleTitle, airQualitySensitiveText,
          airQualitySourceText, airQualitySubtitle, airQualityTitle, bottomNavView, rootLayout,
          searchView);
    }
    // Only reached through a break, with id set to the first id that found no view.
    // getResourceName turns the integer into its full resource name so the message is readable,
    // and it throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at once with an exception keeps callers from getting a binding with null fields;
    // concat simply appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
