/*
 * Binds the trending_data_item layout: a RelativeLayout root holding an icon ImageView, a divider
 * View and two TextViews for name and value. inflate creates the layout and passes it to bind,
 * which looks up the four children by id in a fixed order and builds the binding only when all are
 * found. The first absent one stops the lookups, and its resource name goes into a
 * NullPointerException.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class TrendingDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView trendingDataIcon;

  @NonNull
  public final View trendingDataItemDivider;

  @NonNull
  public final TextView trendingDataName;

  @NonNull
  public final TextView trendingDataValue;

  private TrendingDataItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView trendingDataIcon, @NonNull View trendingDataItemDivider,
      @NonNull TextView trendingDataName, @NonNull TextView trendingDataValue) {
    this.rootView = rootView;
    this.trendingDataIcon = trendingDataIcon;
    this.trendingDataItemDivider = trendingDataItemDivider;
    this.trendingDataName = trendingDataName;
    this.trendingDataValue = trendingDataValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.trending_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingDataItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Order matters for reporting: if the icon is found but the divider is not, the lookups for
    // name and value never run and the divider's id is reported.
    missingId: {
      id = R.id.trending_data_icon;
      ImageView trendingDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (trendingDataIcon == null) {
        break missingId;
      }

      id = R.id.trending_data_item_divider;
      // This is typed as plain View, so any view class with this id satisfies the lookup.
      View trendingDataItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (trendingDataItemDivider == null) {
        break missingId;
      }

      id = R.id.trending_data_name;
      TextView trendingDataName = ViewBindings.findChildViewById(rootView, id);
      if (trendingDataName == null) {
        break missingId;
      }

      id = R.id.trending_data_value;
      TextView trendingDataValue = ViewBindings.findChildViewById(rootView, id);
      if (trendingDataValue == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed; the root cast requires a
      // RelativeLayout.
      return new TrendingDataItemBinding((RelativeLayout) rootView, trendingDataIcon,
          trendingDataItemDivider, trendingDataName, trendingDataValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
