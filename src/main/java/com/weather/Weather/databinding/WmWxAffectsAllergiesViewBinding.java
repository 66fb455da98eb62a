/*
 * Binds a card rooted at a WatsonBaseCardView that shows a narrative line plus temperature,
 * humidity and wind values, each beside an icon. inflate reads
 * R.layout.wm_wx_affects_allergies_view and passes it to bind. bind looks up seven children in
 * alphabetical id order and throws on the first one absent. mainCardView is the root itself and is
 * never searched for.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WmWxAffectsAllergiesViewBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  @NonNull
  public final TextView affectsNarrative;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final ImageView humidityIcon;

  /**
   * Points at the same object as rootView, and getRoot() returns that object too.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  @NonNull
  public final TextView temp;

  @NonNull
  public final ImageView tempIcon;

  @NonNull
  public final TextView wind;

  @NonNull
  public final ImageView windIcon;

  private WmWxAffectsAllergiesViewBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull TextView affectsNarrative, @NonNull TextView humidity,
      @NonNull ImageView humidityIcon, @NonNull WatsonBaseCardView mainCardView,
      @NonNull TextView temp, @NonNull ImageView tempIcon, @NonNull TextView wind,
      @NonNull ImageView windIcon) {
    this.rootView = rootView;
    this.affectsNarrative = affectsNarrative;
    this.humidity = humidity;
    this.humidityIcon = humidityIcon;
    this.mainCardView = mainCardView;
    this.temp = temp;
    this.tempIcon = tempIcon;
    this.wind = wind;
    this.windIcon = windIcon;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WmWxAffectsAllergiesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmWxAffectsAllergiesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout params come from parent when one is given. With attachToParent true the parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.wm_wx_affects_allergies_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmWxAffectsAllergiesViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // findChildViewById walks the children of rootView, so an id placed on the root itself would
      // not be found here.
      id = R.id.affects_narrative;
      TextView affectsNarrative = ViewBindings.findChildViewById(rootView, id);
      if (affectsNarrative == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.humidity_icon;
      ImageView humidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (humidityIcon == null) {
        break missingId;
      }

      // Set between lookups but can never take the missing-id path. It is a cast of the root,
      // which throws ClassCastException if the root is not a WatsonBaseCardView.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      id = R.id.temp;
      TextView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.temp_icon;
      ImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempIcon == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // Last check; a missing wind_icon is reported only if every earlier id was found.
      id = R.id.wind_icon;
      ImageView windIcon = ViewBindings.findChildViewById(rootView, id);
      if (windIcon == null) {
        break missingId;
      }

      return new WmWxAffectsAllergiesViewBinding((WatsonBaseCardView) rootView, affectsNarrative,
          humidity, humidityIcon, mainCardView, temp, tempIcon, wind, windIcon);
    }
    // The numeric id is turned into its resource name so the message shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
