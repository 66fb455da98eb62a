/*
 * Turns the expandable hourly detail layout into typed references for its detail rows. Those are
 * the fifteen-minute container, the inner container and the feels-like, humidity and wind
 * containers. They also include text views for cloud cover, feels-like, humidity, rain, UV index,
 * wind and the weather phrase. inflate builds the tree and passes it to bind. bind checks each
 * child by ID in declaration order and uses the root itself as ngHourlyExpandableView. The first
 * missing ID stops bind with a NullPointerException naming that resource. All fourteen references
 * are final and fixed at bind time, so callers update the views' contents, not the references.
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
import com.weather.Weather.daybreak.daily.DailyDetailTextView;

public final class NgHourlyExpandableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root; bind checks it before any other child.
   */
  @NonNull
  public final LinearLayout fifteenMinuteContainer;

  /**
   * The root LinearLayout itself, reached through a cast rather than a lookup, so it is the same
   * object as getRoot().
   */
  @NonNull
  public final LinearLayout ngHourlyExpandableView;

  /**
   * The detail text fields share the DailyDetailTextView type. A layout change that gives one of
   * these IDs a plain TextView fails in bind's generic lookup with a ClassCastException, not with
   * the missing-ID exception.
   */
  @NonNull
  public final DailyDetailTextView ngHourlyExpandableViewCloudCoverText;

  @NonNull
  public final LinearLayout ngHourlyExpandableViewContainer;

  @NonNull
  public final LinearLayout ngHourlyExpandableViewFeelsLikeContainer;

  @NonNull
  public final DailyDetailTextView ngHourlyExpandableViewFeelsLikeText;

  @NonNull
  public final LinearLayout ngHourlyExpandableViewHumidityContainer;

  @NonNull
  public final DailyDetailTextView ngHourlyExpandableViewHumidityText;

  @NonNull
  public final DailyDetailTextView ngHourlyExpandableViewRainText;

  @NonNull
  public final DailyDetailTextView ngHourlyExpandableViewUvIndexText;

  @NonNull
  public final LinearLayout ngHourlyExpandableViewWindContainer;

  @NonNull
  public final DailyDetailTextView ngHourlyExpandableViewWindText;

  /**
   * The only plain TextView reference; it is checked last, so it is reported missing only when
   * every other child is present.
   */
  @NonNull
  public final TextView ngHourlyExpandableWxPhrase;

  /**
   * Private and fed only by bind, which passes the root twice, as rootView and as
   * ngHourlyExpandableView. Every other argument has already passed its null check.
   */
  private NgHourlyExpandableViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fifteenMinuteContainer, @NonNull LinearLayout ngHourlyExpandableView,
      @NonNull DailyDetailTextView ngHourlyExpandableViewCloudCoverText,
      @NonNull LinearLayout ngHourlyExpandableViewContainer,
      @NonNull LinearLayout ngHourlyExpandableViewFeelsLikeContainer,
      @NonNull DailyDetailTextView ngHourlyExpandableViewFeelsLikeText,
      @NonNull LinearLayout ngHourlyExpandableViewHumidityContainer,
      @NonNull DailyDetailTextView ngHourlyExpandableViewHumidityText,
      @NonNull DailyDetailTextView ngHourlyExpandableViewRainText,
      @NonNull DailyDetailTextView ngHourlyExpandableViewUvIndexText,
      @NonNull LinearLayout ngHourlyExpandableViewWindContainer,
      @NonNull DailyDetailTextView ngHourlyExpandableViewWindText,
      @NonNull TextView ngHourlyExpandableWxPhrase) {
    this.rootView = rootView;
    this.fifteenMinuteContainer = fifteenMinuteContainer;
    this.ngHourlyExpandableView = ngHourlyExpandableView;
    this.ngHourlyExpandableViewCloudCoverText = ngHourlyExpandableViewCloudCoverText;
    this.ngHourlyExpandableViewContainer = ngHourlyExpandableViewContainer;
    this.ngHourlyExpandableViewFeelsLikeContainer = ngHourlyExpandableViewFeelsLikeContainer;
    this.ngHourlyExpandableViewFeelsLikeText = ngHourlyExpandableViewFeelsLikeText;
    this.ngHourlyExpandableViewHumidityContainer = ngHourlyExpandableViewHumidityContainer;
    this.ngHourlyExpandableViewHumidityText = ngHourlyExpandableViewHumidityText;
    this.ngHourlyExpandableViewRainText = ngHourlyExpandableViewRainText;
    this.ngHourlyExpandableViewUvIndexText = ngHourlyExpandableViewUvIndexText;
    this.ngHourlyExpandableViewWindContainer = ngHourlyExpandableViewWindContainer;
    this.ngHourlyExpandableViewWindText = ngHourlyExpandableViewWindText;
    this.ngHourlyExpandableWxPhrase = ngHourlyExpandableWxPhrase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgHourlyExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgHourlyExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, since false keeps the view detached. The root is
    // added by hand only when attachToParent is true, and a null parent then fails on addView.
    View root = inflater.inflate(R.layout.ng_hourly_expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgHourlyExpandableViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // If this and the wind text were both absent, only fifteen_minute_container would be
      // reported, because its break runs first.
      LinearLayout fifteenMinuteContainer = ViewBindings.findChildViewById(rootView, R.id.fifteen_minute_container);
      if (fifteenMinuteContainer == null) {
        id = R.id.fifteen_minute_container;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the fifteen-minute
      // container has been found but before any later child is checked.
      LinearLayout ngHourlyExpandableView = (LinearLayout) rootView;

      // Lookups search the root's descendants, so each ID must sit below the root, not on it.
      DailyDetailTextView ngHourlyExpandableViewCloudCoverText = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_cloud_cover_text);
      if (ngHourlyExpandableViewCloudCoverText == null) {
        id = R.id.ng_hourly_expandable_view_cloud_cover_text;
        break missingId;
      }

      // The inner container is checked before the feels-like, humidity and wind containers, so it
      // is reported first when several containers are gone.
      LinearLayout ngHourlyExpandableViewContainer = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_container);
      if (ngHourlyExpandableViewContainer == null) {
        id = R.id.ng_hourly_expandable_view_container;
        break missingId;
      }

      // Each row container is checked just before its text view, so a missing container is
      // reported ahead of its text.
      LinearLayout ngHourlyExpandableViewFeelsLikeContainer = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_feels_like_container);
      if (ngHourlyExpandableViewFeelsLikeContainer == null) {
        id = R.id.ng_hourly_expandable_view_feels_like_container;
        break missingId;
      }

      DailyDetailTextView ngHourlyExpandableViewFeelsLikeText = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_feels_like_text);
      if (ngHourlyExpandableViewFeelsLikeText == null) {
        id = R.id.ng_hourly_expandable_view_feels_like_text;
        break missingId;
      }

      LinearLayout ngHourlyExpandableViewHumidityContainer = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_humidity_container);
      if (ngHourlyExpandableViewHumidityContainer == null) {
        id = R.id.ng_hourly_expandable_view_humidity_container;
        break missingId;
      }

      DailyDetailTextView ngHourlyExpandableViewHumidityText = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_humidity_text);
      if (ngHourlyExpandableViewHumidityText == null) {
        id = R.id.ng_hourly_expandable_view_humidity_text;
        break missingId;
      }

      // Rain and UV index have text lookups only; no container reference is kept for them.
      DailyDetailTextView ngHourlyExpandableViewRainText = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_rain_text);
      if (ngHourlyExpandableViewRainText == null) {
        id = R.id.ng_hourly_expandable_view_rain_text;
        break missingId;
      }

      DailyDetailTextView ngHourlyExpandableViewUvIndexText = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_uv_index_text);
      if (ngHourlyExpandableViewUvIndexText == null) {
        id = R.id.ng_hourly_expandable_view_uv_index_text;
        break missingId;
      }

      LinearLayout ngHourlyExpandableViewWindContainer = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_wind_container);
      if (ngHourlyExpandableViewWindContainer == null) {
        id = R.id.ng_hourly_expandable_view_wind_container;
        break missingId;
      }

      DailyDetailTextView ngHourlyExpandableViewWindText = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_view_wind_text);
      if (ngHourlyExpandableViewWindText == null) {
        id = R.id.ng_hourly_expandable_view_wind_text;
        break missingId;
      }

      // The last check; reaching the return below means all twelve lookups found a view.
      TextView ngHourlyExpandableWxPhrase = ViewBindings.findChildViewById(rootView, R.id.ng_hourly_expandable_wx_phrase);
      if (ngHourlyExpandableWxPhrase == null) {
        id = R.id.ng_hourly_expandable_wx_phrase;
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Two swapped views of the
      // same type would still compile but land in each other's fields.
      return new NgHourlyExpandableViewBinding((LinearLayout) rootView, fifteenMinuteContainer,
          ngHourlyExpandableView, ngHourlyExpandableViewCloudCoverText,
          ngHourlyExpandableViewContainer, ngHourlyExpandableViewFeelsLikeContainer,
          ngHourlyExpandableViewFeelsLikeText, ngHourlyExpandableViewHumidityContainer,
          ngHourlyExpandableViewHumidityText, ngHourlyExpandableViewRainText,
          ngHourlyExpandableViewUvIndexText, ngHourlyExpandableViewWindContainer,
          ngHourlyExpandableViewWindText, ngHourlyExpandableWxPhrase);
    }
    // The message holds only the ID from the break that ran, in full resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
