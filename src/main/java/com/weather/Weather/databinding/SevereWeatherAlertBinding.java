/*
 * Holds typed references to the views of the severe_weather_alert layout, whose root is a
 * RelativeLayout. The layout contains a list, a progress bar, a no-alert scroll area and a group
 * of labelled icon and text views. The inflate overloads create the view tree and pass it to bind.
 * bind resolves fifteen views in a fixed order and either returns a binding with all of them set
 * or throws, naming the first id it could not find. Callers that already have the inflated root
 * can call bind directly with the same result.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.ShareView;

public final class SevereWeatherAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewHolderDetailPageContainer;

  @NonNull
  public final LinearLayout centralCtaContainer;

  @NonNull
  public final View hurricaneCentralAlertDivider;

  /**
   * ShareView is a custom view class. bind gets a ClassCastException if the view with id more is
   * of some other class.
   */
  @NonNull
  public final ShareView more;

  @NonNull
  public final ScrollView noAlert;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the same object as rootView. bind takes it from the root by a cast, not by a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout severeFrame;

  @NonNull
  public final RecyclerView severeListView;

  @NonNull
  public final TextView severeLocation;

  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView tornadoCentralIcon;

  @NonNull
  public final ImageView tornadoCentralLabel;

  @NonNull
  public final RelativeLayout tornadoCentralLearnMore;

  @NonNull
  public final TextView tornadoCentralText;

  @NonNull
  public final TextView tvNoAlert;

  private SevereWeatherAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewHolderDetailPageContainer,
      @NonNull LinearLayout centralCtaContainer, @NonNull View hurricaneCentralAlertDivider,
      @NonNull ShareView more, @NonNull ScrollView noAlert, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout severeFrame, @NonNull RecyclerView severeListView,
      @NonNull TextView severeLocation, @NonNull View topLine,
      @NonNull ImageView tornadoCentralIcon, @NonNull ImageView tornadoCentralLabel,
      @NonNull RelativeLayout tornadoCentralLearnMore, @NonNull TextView tornadoCentralText,
      @NonNull TextView tvNoAlert) {
    this.rootView = rootView;
    this.adViewHolderDetailPageContainer = adViewHolderDetailPageContainer;
    this.centralCtaContainer = centralCtaContainer;
    this.hurricaneCentralAlertDivider = hurricaneCentralAlertDivider;
    this.more = more;
    this.noAlert = noAlert;
    this.progressBar = progressBar;
    this.severeFrame = severeFrame;
    this.severeListView = severeListView;
    this.severeLocation = severeLocation;
    this.topLine = topLine;
    this.tornadoCentralIcon = tornadoCentralIcon;
    this.tornadoCentralLabel = tornadoCentralLabel;
    this.tornadoCentralLearnMore = tornadoCentralLearnMore;
    this.tornadoCentralText = tornadoCentralText;
    this.tvNoAlert = tvNoAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevereWeatherAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it, so any layout params on the root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevereWeatherAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false whatever the caller asked for, so the inflater only uses parent to
    // build layout params. When attachToParent is true, the explicit addView below does the
    // attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.severe_weather_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevereWeatherAlertBinding bind(@NonNull View rootView) {
    int id;
    // The block is labeled so that any failed lookup can jump past the constructor call to the
    // error path. The id variable always names the view that was being sought at the moment of the
    // jump.
    missingId: {
      id = R.id.ad_view_holder_detail_page_container;
      // findChildViewById is generic in its return type. The assignment casts the result, and a
      // view of the wrong class under this id fails with ClassCastException rather than yielding
      // null.
      LinearLayout adViewHolderDetailPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolderDetailPageContainer == null) {
        break missingId;
      }

      id = R.id.centralCtaContainer;
      LinearLayout centralCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (centralCtaContainer == null) {
        break missingId;
      }

      id = R.id.hurricane_central_alert_divider;
      View hurricaneCentralAlertDivider = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralAlertDivider == null) {
        break missingId;
      }

      id = R.id.more;
      ShareView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.noAlert;
      ScrollView noAlert = ViewBindings.findChildViewById(rootView, id);
      if (noAlert == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is taken by a cast between two lookups, with no check and no change to id. No
      // break can occur between here and the next id assignment, so the progress_bar id left in id
      // is never reported by mistake. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout severeFrame = (RelativeLayout) rootView;

      id = R.id.severeListView;
      RecyclerView severeListView = ViewBindings.findChildViewById(rootView, id);
      if (severeListView == null) {
        break missingId;
      }

      id = R.id.severeLocation;
      TextView severeLocation = ViewBindings.findChildViewById(rootView, id);
      if (severeLocation == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tornado_central_icon;
      ImageView tornadoCentralIcon = ViewBindings.findChildViewById(rootView, id);
      if (tornadoCentralIcon == null) {
        break missingId;
      }

      id = R.id.tornado_central_label;
      ImageView tornadoCentralLabel = ViewBindings.findChildViewById(rootView, id);
      if (tornadoCentralLabel == null) {
        break missingId;
      }

      id = R.id.tornado_central_learn_more;
      RelativeLayout tornadoCentralLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tornadoCentralLearnMore == null) {
        break missingId;
      }

      id = R.id.tornado_central_text;
      TextView tornadoCentralText = ViewBindings.findChildViewById(rootView, id);
      if (tornadoCentralText == null) {
        break missingId;
      }

      id = R.id.tv_no_alert;
      TextView tvNoAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlert == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. This is the same object already passed
      // as severeFrame, so both getRoot() and severeFrame return it.
      return new SevereWeatherAlertBinding((RelativeLayout) rootView, adViewHolderDetailPageContainer,
          centralCtaContainer, hurricaneCentralAlertDivider, more, noAlert, progressBar,
          severeFrame, severeListView, severeLocation, topLine, tornadoCentralIcon,
          tornadoCentralLabel, tornadoCentralLearnMore, tornadoCentralText, tvNoAlert);
    }
    // Only reached through a break, when id holds the first absent view. For example, if
    // severeListView and tvNoAlert are both missing, the message names only severeListView's id,
    // because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
