/*
 * Binds the views of the ng_widget_resizable layout to typed, non-null fields so callers can reach
 * each child without repeated id lookups. Callers either inflate the layout through an inflate
 * overload, which forwards to bind, or pass an already inflated root straight to bind. The bind
 * method looks up each required child by resource id, stops at the first one it cannot find, and
 * reports that id in a NullPointerException. When every lookup succeeds, it hands the views to the
 * private constructor, which only stores them. After that the instance is read-only, because every
 * field is final.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class NgWidgetResizableBinding {
  /**
   * Holds the root view given to bind, and both getRoot and getRootLayout return it. It is
   * private, unlike the child fields, so callers reach it only through those two getters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final TextView dayNightTemp;

  /**
   * The day, temperature, icon and precipitation fields come in One, Two and Three triples, and
   * they are declared alphabetically, so Three comes before Two here, in the constructor and in
   * bind.
   */
  @NonNull
  public final TextView dayOfWeekOne;

  @NonNull
  public final TextView dayOfWeekThree;

  @NonNull
  public final TextView dayOfWeekTwo;

  @NonNull
  public final TextView debugTextView;

  @NonNull
  public final LinearLayout gridDailyTableContainer;

  @NonNull
  public final LinearLayout gridHourlyTableContainer;

  @NonNull
  public final TextView highTemperatureOne;

  @NonNull
  public final TextView highTemperatureThree;

  @NonNull
  public final TextView highTemperatureTwo;

  @NonNull
  public final ImageView hourlyIconOne;

  @NonNull
  public final ImageView hourlyIconThree;

  @NonNull
  public final ImageView hourlyIconTwo;

  @NonNull
  public final TextView hourlyPrecipOne;

  @NonNull
  public final TextView hourlyPrecipThree;

  @NonNull
  public final TextView hourlyPrecipTwo;

  @NonNull
  public final TextView hourlyTempOne;

  @NonNull
  public final TextView hourlyTempThree;

  @NonNull
  public final TextView hourlyTempTwo;

  @NonNull
  public final TextView hourlyTimeOne;

  @NonNull
  public final TextView hourlyTimeThree;

  @NonNull
  public final TextView hourlyTimeTwo;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageView locationEnabledImageView;

  @NonNull
  public final TextView lowTemperatureOne;

  @NonNull
  public final TextView lowTemperatureThree;

  @NonNull
  public final TextView lowTemperatureTwo;

  /**
   * Refers to the same object as rootView, because bind assigns it by casting the root itself
   * rather than by looking up a child with that id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final ImageView twcLogo;

  @NonNull
  public final ImageView weatherConditionOne;

  @NonNull
  public final ImageView weatherConditionThree;

  @NonNull
  public final ImageView weatherConditionTwo;

  @NonNull
  public final ImageView widgetBackground;

  @NonNull
  public final FrameLayout widgetBackgroundContainer;

  @NonNull
  public final TextView widgetBadDataText;

  @NonNull
  public final RelativeLayout widgetErrorContainer;

  @NonNull
  public final TextView widgetLocation;

  @NonNull
  public final LinearLayout widgetLocationNameContainer;

  @NonNull
  public final TextView widgetPhrase;

  @NonNull
  public final ProgressBar widgetRefreshIndicator;

  @NonNull
  public final ImageView widgetSevereIcon;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so each
   * argument is non-null. The parameters follow the field declaration order, so adding a view
   * means changing the fields, this signature, the assignments and the call in bind together.
   */
  private NgWidgetResizableBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dataLayout, @NonNull TextView dayNightTemp,
      @NonNull TextView dayOfWeekOne, @NonNull TextView dayOfWeekThree,
      @NonNull TextView dayOfWeekTwo, @NonNull TextView debugTextView,
      @NonNull LinearLayout gridDailyTableContainer,
      @NonNull LinearLayout gridHourlyTableContainer, @NonNull TextView highTemperatureOne,
      @NonNull TextView highTemperatureThree, @NonNull TextView highTemperatureTwo,
      @NonNull ImageView hourlyIconOne, @NonNull ImageView hourlyIconThree,
      @NonNull ImageView hourlyIconTwo, @NonNull TextView hourlyPrecipOne,
      @NonNull TextView hourlyPrecipThree, @NonNull TextView hourlyPrecipTwo,
      @NonNull TextView hourlyTempOne, @NonNull TextView hourlyTempThree,
      @NonNull TextView hourlyTempTwo, @NonNull TextView hourlyTimeOne,
      @NonNull TextView hourlyTimeThree, @NonNull TextView hourlyTimeTwo,
      @NonNull LinearLayout line, @NonNull RelativeLayout loadingLayout,
      @NonNull ImageView locationEnabledImageView, @NonNull TextView lowTemperatureOne,
      @NonNull TextView lowTemperatureThree, @NonNull TextView lowTemperatureTwo,
      @NonNull RelativeLayout mainLayout, @NonNull TextView refreshText,
      @NonNull ImageView twcLogo, @NonNull ImageView weatherConditionOne,
      @NonNull ImageView weatherConditionThree, @NonNull ImageView weatherConditionTwo,
      @NonNull ImageView widgetBackground, @NonNull FrameLayout widgetBackgroundContainer,
      @NonNull TextView widgetBadDataText, @NonNull RelativeLayout widgetErrorContainer,
      @NonNull TextView widgetLocation, @NonNull LinearLayout widgetLocationNameContainer,
      @NonNull TextView widgetPhrase, @NonNull ProgressBar widgetRefreshIndicator,
      @NonNull ImageView widgetSevereIcon) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.dayNightTemp = dayNightTemp;
    this.dayOfWeekOne = dayOfWeekOne;
    this.dayOfWeekThree = dayOfWeekThree;
    this.dayOfWeekTwo = dayOfWeekTwo;
    this.debugTextView = debugTextView;
    this.gridDailyTableContainer = gridDailyTableContainer;
    this.gridHourlyTableContainer = gridHourlyTableContainer;
    this.highTemperatureOne = highTemperatureOne;
    this.highTemperatureThree = highTemperatureThree;
    this.highTemperatureTwo = highTemperatureTwo;
    this.hourlyIconOne = hourlyIconOne;
    this.hourlyIconThree = hourlyIconThree;
    this.hourlyIconTwo = hourlyIconTwo;
    this.hourlyPrecipOne = hourlyPrecipOne;
    this.hourlyPrecipThree = hourlyPrecipThree;
    this.hourlyPrecipTwo = hourlyPrecipTwo;
    this.hourlyTempOne = hourlyTempOne;
    this.hourlyTempThree = hourlyTempThree;
    this.hourlyTempTwo = hourlyTempTwo;
    this.hourlyTimeOne = hourlyTimeOne;
    this.hourlyTimeThree = hourlyTimeThree;
    this.hourlyTimeTwo = hourlyTimeTwo;
    this.line = line;
    this.loadingLayout = loadingLayout;
    this.locationEnabledImageView = locationEnabledImageView;
    this.lowTemperatureOne = lowTemperatureOne;
    this.lowTemperatureThree = lowTemperatureThree;
    this.lowTemperatureTwo = lowTemperatureTwo;
    this.mainLayout = mainLayout;
    this.refreshText = refreshText;
    this.twcLogo = twcLogo;
    this.weatherConditionOne = weatherConditionOne;
    this.weatherConditionThree = weatherConditionThree;
    this.weatherConditionTwo = weatherConditionTwo;
    this.widgetBackground = widgetBackground;
    this.widgetBackgroundContainer = widgetBackgroundContainer;
    this.widgetBadDataText = widgetBadDataText;
    this.widgetErrorContainer = widgetErrorContainer;
    this.widgetLocation = widgetLocation;
    this.widgetLocationNameContainer = widgetLocationNameContainer;
    this.widgetPhrase = widgetPhrase;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
    this.widgetSevereIcon = widgetSevereIcon;
  }

  /**
   * Returns the same object as getRootLayout, widened to View. Code that needs only a plain View
   * can use this getter without depending on the RelativeLayout type.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Passes a null parent, so the inflater has no container from which to build layout params for
   * the layout's root. The returned root is also attached to nothing.
   */
  @NonNull
  public static NgWidgetResizableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the code calls addView on it
   * directly.
   */
  @NonNull
  public static NgWidgetResizableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. This way the
    // inflater returns the layout's own root rather than the parent, and bind receives the view it
    // expects. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.ng_widget_resizable, parent, false);
    // The layout is attached here by hand, after inflation, which has the same effect as letting
    // the inflater attach it. Calling addView on a null parent would throw a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same checks as a direct call to bind, so an inflated layout that lacks a required
    // child fails here rather than later.
    return bind(root);
  }

  /**
   * Fails fast with a NullPointerException if any required child is absent, and with a
   * ClassCastException if the root is not a RelativeLayout. It never returns a partly filled
   * binding.
   */
  @NonNull
  public static NgWidgetResizableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Normal completion returns from inside this labeled block. The only way out of it is a break,
    // so the code after the block runs only when a lookup has failed.
    missingId: {
      // The id is stored before each lookup, so when a break happens, id still holds the id that
      // was just missing. The error message after the block depends on this order of steps.
      id = R.id.data_layout;
      // Searches the views below the root and returns null when none has this id. The result type
      // is inferred from the local variable, so a matching view of a different class would throw a
      // ClassCastException on assignment rather than break out.
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.day_night_temp;
      TextView dayNightTemp = ViewBindings.findChildViewById(rootView, id);
      if (dayNightTemp == null) {
        break missingId;
      }

      // Because the checks run in sequence and stop at the first failure, if both day_of_week_one
      // and widget_severe_icon were missing, only day_of_week_one would be named in the exception.
      id = R.id.day_of_week_one;
      TextView dayOfWeekOne = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekOne == null) {
        break missingId;
      }

      id = R.id.day_of_week_three;
      TextView dayOfWeekThree = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekThree == null) {
        break missingId;
      }

      id = R.id.day_of_week_two;
      TextView dayOfWeekTwo = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekTwo == null) {
        break missingId;
      }

      id = R.id.debug_text_view;
      TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
        break missingId;
      }

      id = R.id.grid_daily_table_container;
      LinearLayout gridDailyTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridDailyTableContainer == null) {
        break missingId;
      }

      id = R.id.grid_hourly_table_container;
      LinearLayout gridHourlyTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridHourlyTableContainer == null) {
        break missingId;
      }

      id = R.id.high_temperature_one;
      TextView highTemperatureOne = ViewBindings.findChildViewById(rootView, id);
      if (highTemperatureOne == null) {
        break missingId;
      }

      id = R.id.high_temperature_three;
      TextView highTemperatureThree = ViewBindings.findChildViewById(rootView, id);
      if (highTemperatureThree == null) {
        break missingId;
      }

      id = R.id.high_temperature_two;
      TextView highTemperatureTwo = ViewBindings.findChildViewById(rootView, id);
      if (highTemperatureTwo == null) {
        break missingId;
      }

      id = R.id.hourly_icon_one;
      ImageView hourlyIconOne = ViewBindings.findChildViewById(rootView, id);
      if (hourlyIconOne == null) {
        break missingId;
      }

      id = R.id.hourly_icon_three;
      ImageView hourlyIconThree = ViewBindings.findChildViewById(rootView, id);
      if (hourlyIconThree == null) {
        break missingId;
      }

      id = R.id.hourly_icon_two;
      ImageView hourlyIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (hourlyIconTwo == null) {
        break missingId;
      }

      id = R.id.hourly_precip_one;
      TextView hourlyPrecipOne = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPrecipOne == null) {
        break missingId;
      }

      id = R.id.hourly_precip_three;
      TextView hourlyPrecipThree = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPrecipThree == null) {
        break missingId;
      }

      id = R.id.hourly_precip_two;
      TextView hourlyPrecipTwo = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPrecipTwo == null) {
        break missingId;
      }

      id = R.id.hourly_temp_one;
      TextView hourlyTempOne = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTempOne == null) {
        break missingId;
      }

      id = R.id.hourly_temp_three;
      TextView hourlyTempThree = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTempThree == null) {
        break missingId;
      }

      id = R.id.hourly_temp_two;
      TextView hourlyTempTwo = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTempTwo == null) {
        break missingId;
      }

      id = R.id.hourly_time_one;
      TextView hourlyTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTimeOne == null) {
        break missingId;
      }

      id = R.id.hourly_time_three;
      TextView hourlyTimeThree = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTimeThree == null) {
        break missingId;
      }

      id = R.id.hourly_time_two;
      TextView hourlyTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTimeTwo == null) {
        break missingId;
      }

      // This LinearLayout is looked up like every other child and is required in the same way. A
      // layout without a view with this id fails binding here.
      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.location_enabled_image_view;
      ImageView locationEnabledImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationEnabledImageView == null) {
        break missingId;
      }

      id = R.id.low_temperature_one;
      TextView lowTemperatureOne = ViewBindings.findChildViewById(rootView, id);
      if (lowTemperatureOne == null) {
        break missingId;
      }

      id = R.id.low_temperature_three;
      TextView lowTemperatureThree = ViewBindings.findChildViewById(rootView, id);
      if (lowTemperatureThree == null) {
        break missingId;
      }

      id = R.id.low_temperature_two;
      TextView lowTemperatureTwo = ViewBindings.findChildViewById(rootView, id);
      if (lowTemperatureTwo == null) {
        break missingId;
      }

      // This step has no lookup and no null check, because the root itself is the main layout. It
      // is the first place in the sequence where a root that is not a RelativeLayout throws a
      // ClassCastException, and it sits between the low-temperature and refresh-text lookups, so
      // those earlier lookups still run first.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.twc_logo;
      ImageView twcLogo = ViewBindings.findChildViewById(rootView, id);
      if (twcLogo == null) {
        break missingId;
      }

      id = R.id.weather_condition_one;
      ImageView weatherConditionOne = ViewBindings.findChildViewById(rootView, id);
      if (weatherConditionOne == null) {
        break missingId;
      }

      id = R.id.weather_condition_three;
      ImageView weatherConditionThree = ViewBindings.findChildViewById(rootView, id);
      if (weatherConditionThree == null) {
        break missingId;
      }

      id = R.id.weather_condition_two;
      ImageView weatherConditionTwo = ViewBindings.findChildViewById(rootView, id);
      if (weatherConditionTwo == null) {
        break missingId;
      }

      // The background image and its FrameLayout container are separate required views. Both must
      // be present even though the image may sit inside the container.
      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      id = R.id.widget_background_container;
      FrameLayout widgetBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.widget_bad_data_text;
      TextView widgetBadDataText = ViewBindings.findChildViewById(rootView, id);
      if (widgetBadDataText == null) {
        break missingId;
      }

      id = R.id.widget_error_container;
      RelativeLayout widgetErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetErrorContainer == null) {
        break missingId;
      }

      id = R.id.widget_location;
      TextView widgetLocation = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocation == null) {
        break missingId;
      }

      id = R.id.widget_location_name_container;
      LinearLayout widgetLocationNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocationNameContainer == null) {
        break missingId;
      }

      id = R.id.widget_phrase;
      TextView widgetPhrase = ViewBindings.findChildViewById(rootView, id);
      if (widgetPhrase == null) {
        break missingId;
      }

      // This field is typed as ProgressBar. A view with this id that is not a ProgressBar fails on
      // assignment, not through the missing-id path.
      id = R.id.widget_refresh_indicator;
      ProgressBar widgetRefreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIndicator == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every local above holds a non-null
      // view.
      id = R.id.widget_severe_icon;
      ImageView widgetSevereIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetSevereIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again for the private rootView field, and mainLayout
      // already holds that same cast object. The arguments follow the field order of the
      // constructor.
      return new NgWidgetResizableBinding((RelativeLayout) rootView, dataLayout, dayNightTemp,
          dayOfWeekOne, dayOfWeekThree, dayOfWeekTwo, debugTextView, gridDailyTableContainer,
          gridHourlyTableContainer, highTemperatureOne, highTemperatureThree, highTemperatureTwo,
          hourlyIconOne, hourlyIconThree, hourlyIconTwo, hourlyPrecipOne, hourlyPrecipThree,
          hourlyPrecipTwo, hourlyTempOne, hourlyTempThree, hourlyTempTwo, hourlyTimeOne,
          hourlyTimeThree, hourlyTimeTwo, line, loadingLayout, locationEnabledImageView,
          lowTemperatureOne, lowTemperatureThree, lowTemperatureTwo, mainLayout, refreshText,
          twcLogo, weatherConditionOne, weatherConditionThree, weatherConditionTwo, widgetBackground,
          widgetBackgroundContainer, widgetBadDataText, widgetErrorContainer, widgetLocation,
          widgetLocationNameContainer, widgetPhrase, widgetRefreshIndicator, widgetSevereIcon);
    }
    // Reached only through a break, with id set to the first required id that had no view.
    // getResourceName turns that int into a readable package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The whole binding fails rather than leaving a field null, which keeps the promise of the
    // NonNull annotations on every field. For example, a layout without refresh_text produces a
    // message ending in that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  @NonNull
  public RelativeLayout getRootLayout(){
    return rootView;
  }
}
