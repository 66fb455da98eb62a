/*
 * Wraps the views of the metering start screen layout in one object, with a typed, non-null field
 * for each view it needs. Both inflate overloads build R.layout.metering_start_screen and hand its
 * root to bind. bind looks up fourteen child ids in a fixed order and passes them to the private
 * constructor. If any view cannot be found, binding stops with a NullPointerException that names
 * the resource, so a returned binding has every field set. The fields are final and are never
 * reassigned, so callers read them directly.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MeteringStartScreenBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), which returns it typed as ScrollView rather than
   * as the plain View of the ViewBinding interface.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView enjoyAdFreeWeatherDescription;

  @NonNull
  public final ImageView enjoyAdFreeWeatherIcon;

  @NonNull
  public final TextView enjoyAdFreeWeatherTitle;

  @NonNull
  public final TextView meteringNoThanks;

  @NonNull
  public final TextView meteringStartScreenSubtitle;

  @NonNull
  public final TextView meteringStartScreenTitle;

  @NonNull
  public final TextView planAheadDescription;

  @NonNull
  public final ImageView planAheadIcon;

  @NonNull
  public final TextView planAheadTitle;

  @NonNull
  public final TextView seeTheFutureDescription;

  @NonNull
  public final ImageView seeTheFutureIcon;

  @NonNull
  public final TextView seeTheFutureTitle;

  @NonNull
  public final Button tryPremiumButton;

  @NonNull
  public final TextView tryPremiumDescription;

  /**
   * Stores the views that bind has already found and checks nothing itself. Because it is private,
   * bind is the only path here, and bind passes only non-null views.
   */
  private MeteringStartScreenBinding(@NonNull ScrollView rootView,
      @NonNull TextView enjoyAdFreeWeatherDescription, @NonNull ImageView enjoyAdFreeWeatherIcon,
      @NonNull TextView enjoyAdFreeWeatherTitle, @NonNull TextView meteringNoThanks,
      @NonNull TextView meteringStartScreenSubtitle, @NonNull TextView meteringStartScreenTitle,
      @NonNull TextView planAheadDescription, @NonNull ImageView planAheadIcon,
      @NonNull TextView planAheadTitle, @NonNull TextView seeTheFutureDescription,
      @NonNull ImageView seeTheFutureIcon, @NonNull TextView seeTheFutureTitle,
      @NonNull Button tryPremiumButton, @NonNull TextView tryPremiumDescription) {
    this.rootView = rootView;
    this.enjoyAdFreeWeatherDescription = enjoyAdFreeWeatherDescription;
    this.enjoyAdFreeWeatherIcon = enjoyAdFreeWeatherIcon;
    this.enjoyAdFreeWeatherTitle = enjoyAdFreeWeatherTitle;
    this.meteringNoThanks = meteringNoThanks;
    this.meteringStartScreenSubtitle = meteringStartScreenSubtitle;
    this.meteringStartScreenTitle = meteringStartScreenTitle;
    this.planAheadDescription = planAheadDescription;
    this.planAheadIcon = planAheadIcon;
    this.planAheadTitle = planAheadTitle;
    this.seeTheFutureDescription = seeTheFutureDescription;
    this.seeTheFutureIcon = seeTheFutureIcon;
    this.seeTheFutureTitle = seeTheFutureTitle;
    this.tryPremiumButton = tryPremiumButton;
    this.tryPremiumDescription = tryPremiumDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeteringStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout parameters from a container and leaves it
    // detached, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeteringStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout parameters from it, but attachToRoot
    // is forced to false. The result is therefore the layout's own root, which bind needs, rather
    // than the parent; attaching is left to the next step.
    View root = inflater.inflate(R.layout.metering_start_screen, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly;
    // with a null parent this throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeteringStartScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies exactly the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. For
      // example, if the description and icon are found but the title is not, id still equals
      // R.id.enjoy_ad_free_weather_title when the block is left, and that name is the one in the
      // message.
      id = R.id.enjoy_ad_free_weather_description;
      // findChildViewById searches the children of rootView, and its generic result is cast to the
      // declared type at this assignment. A view with this id but another class therefore fails
      // with ClassCastException rather than the missing-view error.
      TextView enjoyAdFreeWeatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (enjoyAdFreeWeatherDescription == null) {
        break missingId;
      }

      id = R.id.enjoy_ad_free_weather_icon;
      ImageView enjoyAdFreeWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (enjoyAdFreeWeatherIcon == null) {
        break missingId;
      }

      id = R.id.enjoy_ad_free_weather_title;
      TextView enjoyAdFreeWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (enjoyAdFreeWeatherTitle == null) {
        break missingId;
      }

      id = R.id.metering_no_thanks;
      TextView meteringNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (meteringNoThanks == null) {
        break missingId;
      }

      id = R.id.metering_start_screen_subtitle;
      TextView meteringStartScreenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (meteringStartScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.metering_start_screen_title;
      TextView meteringStartScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (meteringStartScreenTitle == null) {
        break missingId;
      }

      id = R.id.plan_ahead_description;
      TextView planAheadDescription = ViewBindings.findChildViewById(rootView, id);
      if (planAheadDescription == null) {
        break missingId;
      }

      id = R.id.plan_ahead_icon;
      ImageView planAheadIcon = ViewBindings.findChildViewById(rootView, id);
      if (planAheadIcon == null) {
        break missingId;
      }

      id = R.id.plan_ahead_title;
      TextView planAheadTitle = ViewBindings.findChildViewById(rootView, id);
      if (planAheadTitle == null) {
        break missingId;
      }

      id = R.id.see_the_future_description;
      TextView seeTheFutureDescription = ViewBindings.findChildViewById(rootView, id);
      if (seeTheFutureDescription == null) {
        break missingId;
      }

      id = R.id.see_the_future_icon;
      ImageView seeTheFutureIcon = ViewBindings.findChildViewById(rootView, id);
      if (seeTheFutureIcon == null) {
        break missingId;
      }

      id = R.id.see_the_future_title;
      TextView seeTheFutureTitle = ViewBindings.findChildViewById(rootView, id);
      if (seeTheFutureTitle == null) {
        break missingId;
      }

      id = R.id.try_premium_button;
      Button tryPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (tryPremiumButton == null) {
        break missingId;
      }

      id = R.id.try_premium_description;
      TextView tryPremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (tryPremiumDescription == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The cast requires the layout's root
      // to be a ScrollView and throws ClassCastException otherwise.
      return new MeteringStartScreenBinding((ScrollView) rootView, enjoyAdFreeWeatherDescription,
          enjoyAdFreeWeatherIcon, enjoyAdFreeWeatherTitle, meteringNoThanks,
          meteringStartScreenSubtitle, meteringStartScreenTitle, planAheadDescription, planAheadIcon,
          planAheadTitle, seeTheFutureDescription, seeTheFutureIcon, seeTheFutureTitle,
          tryPremiumButton, tryPremiumDescription);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable. This local may share its name with the label because Java keeps labels in
    // a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches callers of inflate and bind without appearing in
    // their signatures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
