/*
 * Holds typed references to the views of the daily-details card layout, so callers reach each view
 * through a field instead of repeated ID lookups. A binding is made either by inflate, which
 * inflates R.layout.daily_details_list_adapter and passes the new root to bind, or by calling bind
 * directly on a view that already holds that hierarchy. bind looks up every required child by ID
 * and throws at the first one it cannot find, so the private constructor only ever receives views
 * that were found. The root must be a CardView, and every field points into that one view tree, so
 * holding a binding keeps the whole tree reachable.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.daily.CropImageView;
import com.weather.Weather.daybreak.daily.DailyDetailTextView;
import com.weather.Weather.ui.ScrollViewExtension;

public final class DailyDetailsListAdapterBinding implements ViewBinding {
  /**
   * The root is not looked up by ID like the other fields. It is the view handed to bind, cast to
   * CardView there, and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the app's CropImageView, so its own methods are callable without a cast. This is also
   * the first ID bind checks, so a root that holds none of this layout's children is reported
   * under this ID.
   */
  @NonNull
  public final CropImageView backgroundImageView;

  @NonNull
  public final TextView dailyDetailsDayConditionPhrase;

  @NonNull
  public final LinearLayout dailyDetailsDayContainer;

  @NonNull
  public final LinearLayout dailyDetailsDayFeelsLikeContainer;

  /**
   * Typed only as View, so only general View properties such as visibility are reachable without a
   * cast. The day feels-like row has this separator but the night feels-like row has none, so code
   * that shows or hides day and night rows in parallel cannot mirror this field.
   */
  @NonNull
  public final View dailyDetailsDayFeelsLikeSeparator;

  /**
   * Most of the detail values in both parts are DailyDetailTextView rather than TextView. Code
   * that fills them generically can rely only on what that type inherits unless it keeps the
   * specific type.
   */
  @NonNull
  public final DailyDetailTextView dailyDetailsDayFeelsLikeText;

  @NonNull
  public final LinearLayout dailyDetailsDayHumidityContainer;

  @NonNull
  public final View dailyDetailsDayHumiditySeparator;

  @NonNull
  public final DailyDetailTextView dailyDetailsDayHumidityText;

  @NonNull
  public final TextView dailyDetailsDayLabel;

  @NonNull
  public final DailyDetailTextView dailyDetailsDayPrecipAmountText;

  /**
   * The day precipitation-chance and wind icons are AppCompatImageView, but their night
   * counterparts are plain ImageView. A helper that fills both parts should take ImageView, the
   * type they share.
   */
  @NonNull
  public final AppCompatImageView dailyDetailsDayPrecipChanceIcon;

  @NonNull
  public final TextView dailyDetailsDayPrecipChanceText;

  @NonNull
  public final ImageView dailyDetailsDaySkycodeIcon;

  @NonNull
  public final TextView dailyDetailsDayTemperature;

  @NonNull
  public final TextView dailyDetailsDayTitle;

  /**
   * Only the day part has a UV index text and only the night part has a cloud coverage text. Day
   * and night rows therefore do not line up one to one.
   */
  @NonNull
  public final DailyDetailTextView dailyDetailsDayUvIndexText;

  @NonNull
  public final AppCompatImageView dailyDetailsDayWindIcon;

  @NonNull
  public final TextView dailyDetailsDayWindText;

  /**
   * A FrameLayout inside the card. bind requires it like every other child, so the layout must
   * always contain it even when nothing is shown in it.
   */
  @NonNull
  public final FrameLayout dailyDetailsListAdViewHolderRoot;

  @NonNull
  public final LinearLayout dailyDetailsMoonPhaseContainer;

  @NonNull
  public final View dailyDetailsMoonPhaseSeparator;

  @NonNull
  public final DailyDetailTextView dailyDetailsMoonPhaseText;

  @NonNull
  public final DailyDetailTextView dailyDetailsMoonriseText;

  @NonNull
  public final DailyDetailTextView dailyDetailsMoonsetText;

  /**
   * Night-only counterpart of the day part's UV index text; no day field exists for this value.
   */
  @NonNull
  public final DailyDetailTextView dailyDetailsNightCloudCoverageText;

  @NonNull
  public final TextView dailyDetailsNightConditionPhrase;

  @NonNull
  public final LinearLayout dailyDetailsNightContainer;

  @NonNull
  public final LinearLayout dailyDetailsNightFeelsLikeContainer;

  /**
   * The night feels-like row has a container and a text, but unlike the day row it has no
   * separator.
   */
  @NonNull
  public final DailyDetailTextView dailyDetailsNightFeelsLikeText;

  @NonNull
  public final LinearLayout dailyDetailsNightHumidityContainer;

  @NonNull
  public final View dailyDetailsNightHumiditySeparator;

  @NonNull
  public final DailyDetailTextView dailyDetailsNightHumidityText;

  @NonNull
  public final TextView dailyDetailsNightLabel;

  @NonNull
  public final DailyDetailTextView dailyDetailsNightPrecipAmountText;

  @NonNull
  public final ImageView dailyDetailsNightPrecipChanceIcon;

  @NonNull
  public final TextView dailyDetailsNightPrecipChanceText;

  @NonNull
  public final ImageView dailyDetailsNightSkycodeIcon;

  @NonNull
  public final TextView dailyDetailsNightTemperature;

  @NonNull
  public final TextView dailyDetailsNightTitle;

  @NonNull
  public final ImageView dailyDetailsNightWindIcon;

  @NonNull
  public final TextView dailyDetailsNightWindText;

  /**
   * Held as Button, so click listeners and text can be set directly. It sits alongside the upgrade
   * container and upgrade phrase fields below.
   */
  @NonNull
  public final Button dailyDetailsPremiumPromotionButton;

  /**
   * Typed as the app's ScrollViewExtension, so callers can use its own API without casting the
   * scroll container.
   */
  @NonNull
  public final ScrollViewExtension dailyDetailsScrollview;

  @NonNull
  public final LinearLayout dailyDetailsSunMoonContainer;

  @NonNull
  public final View dailyDetailsSunMoonSeparator;

  @NonNull
  public final TextView dailyDetailsSunMoonTitle;

  @NonNull
  public final DailyDetailTextView dailyDetailsSunriseText;

  @NonNull
  public final DailyDetailTextView dailyDetailsSunsetText;

  @NonNull
  public final LinearLayout dailyDetailsUpgradeBtnContainer;

  @NonNull
  public final TextView dailyDetailsUpgradePhrase;

  /**
   * These ConstraintLayouts are separate views from the LinearLayout fields
   * dailyDetailsDayContainer and dailyDetailsNightContainer, since they carry different IDs.
   * Hiding one of the pair does not hide the other unless one contains the other in the layout.
   */
  @NonNull
  public final ConstraintLayout dayPartContainer;

  @NonNull
  public final LinearLayout moonLayout;

  @NonNull
  public final ConstraintLayout nightPartContainer;

  /**
   * Three severe badge images exist: one for the day part, one for the night part, and
   * severeBadgeImage. Together with severePart and severePartContainer they are all required by
   * bind.
   */
  @NonNull
  public final ImageView severeBadgeDay;

  @NonNull
  public final ImageView severeBadgeImage;

  @NonNull
  public final ImageView severeBadgeNight;

  @NonNull
  public final TextView severePart;

  @NonNull
  public final LinearLayout severePartContainer;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type (TextView,
   * LinearLayout, DailyDetailTextView, View), so swapping two arguments in the call from bind
   * still compiles and silently wires a field to the wrong view. The parameter order must match
   * the argument list in bind exactly.
   */
  private DailyDetailsListAdapterBinding(@NonNull CardView rootView,
      @NonNull CropImageView backgroundImageView, @NonNull TextView dailyDetailsDayConditionPhrase,
      @NonNull LinearLayout dailyDetailsDayContainer,
      @NonNull LinearLayout dailyDetailsDayFeelsLikeContainer,
      @NonNull View dailyDetailsDayFeelsLikeSeparator,
      @NonNull DailyDetailTextView dailyDetailsDayFeelsLikeText,
      @NonNull LinearLayout dailyDetailsDayHumidityContainer,
      @NonNull View dailyDetailsDayHumiditySeparator,
      @NonNull DailyDetailTextView dailyDetailsDayHumidityText,
      @NonNull TextView dailyDetailsDayLabel,
      @NonNull DailyDetailTextView dailyDetailsDayPrecipAmountText,
      @NonNull AppCompatImageView dailyDetailsDayPrecipChanceIcon,
      @NonNull TextView dailyDetailsDayPrecipChanceText, @NonNull ImageView dailyDetailsDaySkycodeIcon,
      @NonNull TextView dailyDetailsDayTemperature, @NonNull TextView dailyDetailsDayTitle,
      @NonNull DailyDetailTextView dailyDetailsDayUvIndexText,
      @NonNull AppCompatImageView dailyDetailsDayWindIcon, @NonNull TextView dailyDetailsDayWindText,
      @NonNull FrameLayout dailyDetailsListAdViewHolderRoot,
      @NonNull LinearLayout dailyDetailsMoonPhaseContainer,
      @NonNull View dailyDetailsMoonPhaseSeparator,
      @NonNull DailyDetailTextView dailyDetailsMoonPhaseText,
      @NonNull DailyDetailTextView dailyDetailsMoonriseText,
      @NonNull DailyDetailTextView dailyDetailsMoonsetText,
      @NonNull DailyDetailTextView dailyDetailsNightCloudCoverageText,
      @NonNull TextView dailyDetailsNightConditionPhrase,
      @NonNull LinearLayout dailyDetailsNightContainer,
      @NonNull LinearLayout dailyDetailsNightFeelsLikeContainer,
      @NonNull DailyDetailTextView dailyDetailsNightFeelsLikeText,
      @NonNull LinearLayout dailyDetailsNightHumidityContainer,
      @NonNull View dailyDetailsNightHumiditySeparator,
      @NonNull DailyDetailTextView dailyDetailsNightHumidityText,
      @NonNull TextView dailyDetailsNightLabel,
      @NonNull DailyDetailTextView dailyDetailsNightPrecipAmountText,
      @NonNull ImageView dailyDetailsNightPrecipChanceIcon,
      @NonNull TextView dailyDetailsNightPrecipChanceText, @NonNull ImageView dailyDetailsNightSkycodeIcon,
      @NonNull TextView dailyDetailsNightTemperature, @NonNull TextView dailyDetailsNightTitle,
      @NonNull ImageView dailyDetailsNightWindIcon, @NonNull TextView dailyDetailsNightWindText,
      @NonNull Button dailyDetailsPremiumPromotionButton,
      @NonNull ScrollViewExtension dailyDetailsScrollview,
      @NonNull LinearLayout dailyDetailsSunMoonContainer,
      @NonNull View dailyDetailsSunMoonSeparator, @NonNull TextView dailyDetailsSunMoonTitle,
      @NonNull DailyDetailTextView dailyDetailsSunriseText,
      @NonNull DailyDetailTextView dailyDetailsSunsetText,
      @NonNull LinearLayout dailyDetailsUpgradeBtnContainer,
      @NonNull TextView dailyDetailsUpgradePhrase, @NonNull ConstraintLayout dayPartContainer,
      @NonNull LinearLayout moonLayout, @NonNull ConstraintLayout nightPartContainer,
      @NonNull ImageView severeBadgeDay, @NonNull ImageView severeBadgeImage,
      @NonNull ImageView severeBadgeNight, @NonNull TextView severePart,
      @NonNull LinearLayout severePartContainer) {
    // Plain stores with no checks. Non-null values are guaranteed only because bind returns early
    // on any missing view before calling here.
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.dailyDetailsDayConditionPhrase = dailyDetailsDayConditionPhrase;
    this.dailyDetailsDayContainer = dailyDetailsDayContainer;
    this.dailyDetailsDayFeelsLikeContainer = dailyDetailsDayFeelsLikeContainer;
    this.dailyDetailsDayFeelsLikeSeparator = dailyDetailsDayFeelsLikeSeparator;
    this.dailyDetailsDayFeelsLikeText = dailyDetailsDayFeelsLikeText;
    this.dailyDetailsDayHumidityContainer = dailyDetailsDayHumidityContainer;
    this.dailyDetailsDayHumiditySeparator = dailyDetailsDayHumiditySeparator;
    this.dailyDetailsDayHumidityText = dailyDetailsDayHumidityText;
    this.dailyDetailsDayLabel = dailyDetailsDayLabel;
    this.dailyDetailsDayPrecipAmountText = dailyDetailsDayPrecipAmountText;
    this.dailyDetailsDayPrecipChanceIcon = dailyDetailsDayPrecipChanceIcon;
    this.dailyDetailsDayPrecipChanceText = dailyDetailsDayPrecipChanceText;
    this.dailyDetailsDaySkycodeIcon = dailyDetailsDaySkycodeIcon;
    this.dailyDetailsDayTemperature = dailyDetailsDayTemperature;
    this.dailyDetailsDayTitle = dailyDetailsDayTitle;
    this.dailyDetailsDayUvIndexText = dailyDetailsDayUvIndexText;
    this.dailyDetailsDayWindIcon = dailyDetailsDayWindIcon;
    this.dailyDetailsDayWindText = dailyDetailsDayWindText;
    this.dailyDetailsListAdViewHolderRoot = dailyDetailsListAdViewHolderRoot;
    this.dailyDetailsMoonPhaseContainer = dailyDetailsMoonPhaseContainer;
    this.dailyDetailsMoonPhaseSeparator = dailyDetailsMoonPhaseSeparator;
    this.dailyDetailsMoonPhaseText = dailyDetailsMoonPhaseText;
    this.dailyDetailsMoonriseText = dailyDetailsMoonriseText;
    this.dailyDetailsMoonsetText = dailyDetailsMoonsetText;
    this.dailyDetailsNightCloudCoverageText = dailyDetailsNightCloudCoverageText;
    this.dailyDetailsNightConditionPhrase = dailyDetailsNightConditionPhrase;
    this.dailyDetailsNightContainer = dailyDetailsNightContainer;
    this.dailyDetailsNightFeelsLikeContainer = dailyDetailsNightFeelsLikeContainer;
    this.dailyDetailsNightFeelsLikeText = dailyDetailsNightFeelsLikeText;
    this.dailyDetailsNightHumidityContainer = dailyDetailsNightHumidityContainer;
    this.dailyDetailsNightHumiditySeparator = dailyDetailsNightHumiditySeparator;
    this.dailyDetailsNightHumidityText = dailyDetailsNightHumidityText;
    this.dailyDetailsNightLabel = dailyDetailsNightLabel;
    this.dailyDetailsNightPrecipAmountText = dailyDetailsNightPrecipAmountText;
    this.dailyDetailsNightPrecipChanceIcon = dailyDetailsNightPrecipChanceIcon;
    this.dailyDetailsNightPrecipChanceText = dailyDetailsNightPrecipChanceText;
    this.dailyDetailsNightSkycodeIcon = dailyDetailsNightSkycodeIcon;
    this.dailyDetailsNightTemperature = dailyDetailsNightTemperature;
    this.dailyDetailsNightTitle = dailyDetailsNightTitle;
    this.dailyDetailsNightWindIcon = dailyDetailsNightWindIcon;
    this.dailyDetailsNightWindText = dailyDetailsNightWindText;
    this.dailyDetailsPremiumPromotionButton = dailyDetailsPremiumPromotionButton;
    this.dailyDetailsScrollview = dailyDetailsScrollview;
    this.dailyDetailsSunMoonContainer = dailyDetailsSunMoonContainer;
    this.dailyDetailsSunMoonSeparator = dailyDetailsSunMoonSeparator;
    this.dailyDetailsSunMoonTitle = dailyDetailsSunMoonTitle;
    this.dailyDetailsSunriseText = dailyDetailsSunriseText;
    this.dailyDetailsSunsetText = dailyDetailsSunsetText;
    this.dailyDetailsUpgradeBtnContainer = dailyDetailsUpgradeBtnContainer;
    this.dailyDetailsUpgradePhrase = dailyDetailsUpgradePhrase;
    this.dayPartContainer = dayPartContainer;
    this.moonLayout = moonLayout;
    this.nightPartContainer = nightPartContainer;
    this.severeBadgeDay = severeBadgeDay;
    this.severeBadgeImage = severeBadgeImage;
    this.severeBadgeNight = severeBadgeNight;
    this.severePart = severePart;
    this.severePartContainer = severePartContainer;
  }

  /**
   * Narrows the ViewBinding return type from View to CardView. Callers can therefore use CardView
   * methods on the root without a cast. The same object is returned on every call.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Layout parameters declared on the root element are then not resolved
   * against any container, so the caller must add the root to a parent and supply parameters
   * itself.
   */
  @NonNull
  public static DailyDetailsListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since the attach step calls
   * parent.addView directly. When attachToParent is false, parent may be null and is only used
   * during inflation.
   */
  @NonNull
  public static DailyDetailsListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when the caller asked to attach. Passing
    // parent still lets the root's layout parameters be built for that parent type, which addView
    // then uses.
    View root = inflater.inflate(R.layout.daily_details_list_adapter, parent, false);
    // Attaching is done by hand after inflation. This keeps the returned view as the layout root
    // rather than the parent, which is what bind needs as its starting point.
    if (attachToParent) {
      parent.addView(root);
    }
    // On a missing child, bind throws after the root has already been added to parent when
    // attachToParent was true. The parent is then left holding the new view.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a CardView holding every required
   * ID below it. A root of another class fails at the cast with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public static DailyDetailsListAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block serves as the failure exit. Any break skips the constructor call and falls
    // through to the error path with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup rather than after. That ordering is what lets the error
      // path name the exact view that was absent.
      id = R.id.background_image_view;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view found under this ID but of another class throws ClassCastException here instead of
      // taking the break.
      CropImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.daily_details_day_condition_phrase;
      TextView dailyDetailsDayConditionPhrase = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayConditionPhrase == null) {
        break missingId;
      }

      id = R.id.daily_details_day_container;
      LinearLayout dailyDetailsDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayContainer == null) {
        break missingId;
      }

      id = R.id.daily_details_day_feels_like_container;
      LinearLayout dailyDetailsDayFeelsLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayFeelsLikeContainer == null) {
        break missingId;
      }

      id = R.id.daily_details_day_feels_like_separator;
      View dailyDetailsDayFeelsLikeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayFeelsLikeSeparator == null) {
        break missingId;
      }

      id = R.id.daily_details_day_feels_like_text;
      DailyDetailTextView dailyDetailsDayFeelsLikeText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayFeelsLikeText == null) {
        break missingId;
      }

      id = R.id.daily_details_day_humidity_container;
      LinearLayout dailyDetailsDayHumidityContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayHumidityContainer == null) {
        break missingId;
      }

      id = R.id.daily_details_day_humidity_separator;
      View dailyDetailsDayHumiditySeparator = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayHumiditySeparator == null) {
        break missingId;
      }

      id = R.id.daily_details_day_humidity_text;
      DailyDetailTextView dailyDetailsDayHumidityText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayHumidityText == null) {
        break missingId;
      }

      id = R.id.daily_details_day_label;
      TextView dailyDetailsDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayLabel == null) {
        break missingId;
      }

      id = R.id.daily_details_day_precip_amount_text;
      DailyDetailTextView dailyDetailsDayPrecipAmountText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayPrecipAmountText == null) {
        break missingId;
      }

      id = R.id.daily_details_day_precip_chance_icon;
      AppCompatImageView dailyDetailsDayPrecipChanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayPrecipChanceIcon == null) {
        break missingId;
      }

      id = R.id.daily_details_day_precip_chance_text;
      TextView dailyDetailsDayPrecipChanceText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayPrecipChanceText == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported when several are absent. For example, if
      // both daily_details_day_skycode_icon and severe_part were missing, only the skycode icon ID
      // would appear in the message.
      id = R.id.daily_details_day_skycode_icon;
      ImageView dailyDetailsDaySkycodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDaySkycodeIcon == null) {
        break missingId;
      }

      id = R.id.daily_details_day_temperature;
      TextView dailyDetailsDayTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayTemperature == null) {
        break missingId;
      }

      id = R.id.daily_details_day_title;
      TextView dailyDetailsDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayTitle == null) {
        break missingId;
      }

      id = R.id.daily_details_day_uv_index_text;
      DailyDetailTextView dailyDetailsDayUvIndexText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayUvIndexText == null) {
        break missingId;
      }

      id = R.id.daily_details_day_wind_icon;
      AppCompatImageView dailyDetailsDayWindIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayWindIcon == null) {
        break missingId;
      }

      id = R.id.daily_details_day_wind_text;
      TextView dailyDetailsDayWindText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsDayWindText == null) {
        break missingId;
      }

      id = R.id.daily_details_list_ad_view_holder_root;
      FrameLayout dailyDetailsListAdViewHolderRoot = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsListAdViewHolderRoot == null) {
        break missingId;
      }

      id = R.id.daily_details_moon_phase_container;
      LinearLayout dailyDetailsMoonPhaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsMoonPhaseContainer == null) {
        break missingId;
      }

      id = R.id.daily_details_moon_phase_separator;
      View dailyDetailsMoonPhaseSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsMoonPhaseSeparator == null) {
        break missingId;
      }

      id = R.id.daily_details_moon_phase_text;
      DailyDetailTextView dailyDetailsMoonPhaseText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsMoonPhaseText == null) {
        break missingId;
      }

      id = R.id.daily_details_moonrise_text;
      DailyDetailTextView dailyDetailsMoonriseText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsMoonriseText == null) {
        break missingId;
      }

      id = R.id.daily_details_moonset_text;
      DailyDetailTextView dailyDetailsMoonsetText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsMoonsetText == null) {
        break missingId;
      }

      id = R.id.daily_details_night_cloud_coverage_text;
      DailyDetailTextView dailyDetailsNightCloudCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightCloudCoverageText == null) {
        break missingId;
      }

      id = R.id.daily_details_night_condition_phrase;
      TextView dailyDetailsNightConditionPhrase = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightConditionPhrase == null) {
        break missingId;
      }

      id = R.id.daily_details_night_container;
      LinearLayout dailyDetailsNightContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightContainer == null) {
        break missingId;
      }

      id = R.id.daily_details_night_feels_like_container;
      LinearLayout dailyDetailsNightFeelsLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightFeelsLikeContainer == null) {
        break missingId;
      }

      id = R.id.daily_details_night_feels_like_text;
      DailyDetailTextView dailyDetailsNightFeelsLikeText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightFeelsLikeText == null) {
        break missingId;
      }

      id = R.id.daily_details_night_humidity_container;
      LinearLayout dailyDetailsNightHumidityContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightHumidityContainer == null) {
        break missingId;
      }

      id = R.id.daily_details_night_humidity_separator;
      View dailyDetailsNightHumiditySeparator = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightHumiditySeparator == null) {
        break missingId;
      }

      id = R.id.daily_details_night_humidity_text;
      DailyDetailTextView dailyDetailsNightHumidityText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightHumidityText == null) {
        break missingId;
      }

      id = R.id.daily_details_night_label;
      TextView dailyDetailsNightLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightLabel == null) {
        break missingId;
      }

      id = R.id.daily_details_night_precip_amount_text;
      DailyDetailTextView dailyDetailsNightPrecipAmountText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightPrecipAmountText == null) {
        break missingId;
      }

      // Night icon lookups ask for ImageView while the day icons above ask for AppCompatImageView.
      // A view of the stricter type also satisfies the looser one, so the night checks accept
      // either class.
      id = R.id.daily_details_night_precip_chance_icon;
      ImageView dailyDetailsNightPrecipChanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightPrecipChanceIcon == null) {
        break missingId;
      }

      id = R.id.daily_details_night_precip_chance_text;
      TextView dailyDetailsNightPrecipChanceText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightPrecipChanceText == null) {
        break missingId;
      }

      id = R.id.daily_details_night_skycode_icon;
      ImageView dailyDetailsNightSkycodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightSkycodeIcon == null) {
        break missingId;
      }

      id = R.id.daily_details_night_temperature;
      TextView dailyDetailsNightTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightTemperature == null) {
        break missingId;
      }

      id = R.id.daily_details_night_title;
      TextView dailyDetailsNightTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightTitle == null) {
        break missingId;
      }

      id = R.id.daily_details_night_wind_icon;
      ImageView dailyDetailsNightWindIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightWindIcon == null) {
        break missingId;
      }

      id = R.id.daily_details_night_wind_text;
      TextView dailyDetailsNightWindText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsNightWindText == null) {
        break missingId;
      }

      id = R.id.daily_details_premium_promotion_button;
      Button dailyDetailsPremiumPromotionButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsPremiumPromotionButton == null) {
        break missingId;
      }

      // Each check has the same shape: set id, look up, break on null. A new required view needs
      // all three steps plus a matching field, constructor parameter and constructor argument in
      // the same relative position.
      id = R.id.daily_details_scrollview;
      ScrollViewExtension dailyDetailsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsScrollview == null) {
        break missingId;
      }

      id = R.id.daily_details_sun_moon_container;
      LinearLayout dailyDetailsSunMoonContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsSunMoonContainer == null) {
        break missingId;
      }

      id = R.id.daily_details_sun_moon_separator;
      View dailyDetailsSunMoonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsSunMoonSeparator == null) {
        break missingId;
      }

      id = R.id.daily_details_sun_moon_title;
      TextView dailyDetailsSunMoonTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsSunMoonTitle == null) {
        break missingId;
      }

      id = R.id.daily_details_sunrise_text;
      DailyDetailTextView dailyDetailsSunriseText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsSunriseText == null) {
        break missingId;
      }

      id = R.id.daily_details_sunset_text;
      DailyDetailTextView dailyDetailsSunsetText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsSunsetText == null) {
        break missingId;
      }

      id = R.id.daily_details_upgrade_btn_container;
      LinearLayout dailyDetailsUpgradeBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsUpgradeBtnContainer == null) {
        break missingId;
      }

      id = R.id.daily_details_upgrade_phrase;
      TextView dailyDetailsUpgradePhrase = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsUpgradePhrase == null) {
        break missingId;
      }

      id = R.id.day_part_container;
      ConstraintLayout dayPartContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayPartContainer == null) {
        break missingId;
      }

      id = R.id.moon_layout;
      LinearLayout moonLayout = ViewBindings.findChildViewById(rootView, id);
      if (moonLayout == null) {
        break missingId;
      }

      id = R.id.night_part_container;
      ConstraintLayout nightPartContainer = ViewBindings.findChildViewById(rootView, id);
      if (nightPartContainer == null) {
        break missingId;
      }

      id = R.id.severe_badge_day;
      ImageView severeBadgeDay = ViewBindings.findChildViewById(rootView, id);
      if (severeBadgeDay == null) {
        break missingId;
      }

      id = R.id.severe_badge_image;
      ImageView severeBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (severeBadgeImage == null) {
        break missingId;
      }

      id = R.id.severe_badge_night;
      ImageView severeBadgeNight = ViewBindings.findChildViewById(rootView, id);
      if (severeBadgeNight == null) {
        break missingId;
      }

      id = R.id.severe_part;
      TextView severePart = ViewBindings.findChildViewById(rootView, id);
      if (severePart == null) {
        break missingId;
      }

      id = R.id.severe_part_container;
      LinearLayout severePartContainer = ViewBindings.findChildViewById(rootView, id);
      if (severePartContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the root is a CardView; the
      // arguments must follow the constructor's parameter order one for one.
      return new DailyDetailsListAdapterBinding((CardView) rootView, backgroundImageView,
          dailyDetailsDayConditionPhrase, dailyDetailsDayContainer,
          dailyDetailsDayFeelsLikeContainer, dailyDetailsDayFeelsLikeSeparator,
          dailyDetailsDayFeelsLikeText, dailyDetailsDayHumidityContainer,
          dailyDetailsDayHumiditySeparator, dailyDetailsDayHumidityText, dailyDetailsDayLabel,
          dailyDetailsDayPrecipAmountText, dailyDetailsDayPrecipChanceIcon,
          dailyDetailsDayPrecipChanceText, dailyDetailsDaySkycodeIcon, dailyDetailsDayTemperature,
          dailyDetailsDayTitle, dailyDetailsDayUvIndexText, dailyDetailsDayWindIcon,
          dailyDetailsDayWindText, dailyDetailsListAdViewHolderRoot, dailyDetailsMoonPhaseContainer,
          dailyDetailsMoonPhaseSeparator, dailyDetailsMoonPhaseText, dailyDetailsMoonriseText,
          dailyDetailsMoonsetText, dailyDetailsNightCloudCoverageText,
          dailyDetailsNightConditionPhrase, dailyDetailsNightContainer,
          dailyDetailsNightFeelsLikeContainer, dailyDetailsNightFeelsLikeText,
          dailyDetailsNightHumidityContainer, dailyDetailsNightHumiditySeparator,
          dailyDetailsNightHumidityText, dailyDetailsNightLabel, dailyDetailsNightPrecipAmountText,
          dailyDetailsNightPrecipChanceIcon, dailyDetailsNightPrecipChanceText,
          dailyDetailsNightSkycodeIcon, dailyDetailsNightTemperature, dailyDetailsNightTitle,
          dailyDetailsNightWindIcon, dailyDetailsNightWindText, dailyDetailsPremiumPromotionButton,
          dailyDetailsScrollview, dailyDetailsSunMoonContainer, dailyDetailsSunMoonSeparator,
          dailyDetailsSunMoonTitle, dailyDetailsSunriseText, dailyDetailsSunsetText,
          dailyDetailsUpgradeBtnContainer, dailyDetailsUpgradePhrase, dayPartContainer, moonLayout,
          nightPartContainer, severeBadgeDay, severeBadgeImage, severeBadgeNight, severePart, severePartContainer);
    }
    // getResourceName returns the fully qualified name in the form package:type/entry. For
    // example, a missing severe_part view is reported as a name ending in id/severe_part. If the
    // ID is not defined in the root's resources, this call throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a checked or custom exception.
    // Callers that want to recover from a layout without a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
