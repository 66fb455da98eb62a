/*
 * Binds the daily forecast card, whose root is a BaseCardView, to fields for a container, an error
 * text and a RecyclerView list. The inflate methods create the layout and then call bind, which
 * casts the root and looks up the three children in order. A missing child makes bind throw with
 * that child's resource name.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

public final class CardDailyForecastBinding implements ViewBinding {
  /**
   * Holds the same object as cardDailyForecastView, because bind passes the cast root for both
   * parameters.
   */
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final BaseCardView cardDailyForecastView;

  @NonNull
  public final LinearLayout dailyForecastContainer;

  @NonNull
  public final TextView dailyForecastErrorText;

  @NonNull
  public final RecyclerView dailyForecastList;

  private CardDailyForecastBinding(@NonNull BaseCardView rootView,
      @NonNull BaseCardView cardDailyForecastView,
      @NonNull LinearLayout dailyForecastContainer, @NonNull TextView dailyForecastErrorText,
      @NonNull RecyclerView dailyForecastList) {
    this.rootView = rootView;
    this.cardDailyForecastView = cardDailyForecastView;
    this.dailyForecastContainer = dailyForecastContainer;
    this.dailyForecastErrorText = dailyForecastErrorText;
    this.dailyForecastList = dailyForecastList;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDailyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_daily_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailyForecastBinding bind(@NonNull View rootView) {
    // The root is cast outside the labeled block. A root that is not a BaseCardView therefore
    // throws a ClassCastException before any child lookup runs.
    BaseCardView cardDailyForecastView = (BaseCardView) rootView;

    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.daily_forecast_container;
      LinearLayout dailyForecastContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastContainer == null) {
        break missingId;
      }

      id = R.id.daily_forecast_error_text;
      TextView dailyForecastErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastErrorText == null) {
        break missingId;
      }

      id = R.id.daily_forecast_list;
      RecyclerView dailyForecastList = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastList == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public
      // cardDailyForecastView field, so both refer to one view.
      return new CardDailyForecastBinding((BaseCardView) rootView, cardDailyForecastView,
          dailyForecastContainer, dailyForecastErrorText, dailyForecastList);
    }
    // Reached only by a break, with id set to the first child that was not found, checked in the
    // order container, error text, list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
