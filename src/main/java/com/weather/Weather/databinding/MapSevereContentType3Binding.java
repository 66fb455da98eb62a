/*
 * Holds typed references to the views of the map_severe_content_type_3 layout: a LinearLayout root
 * with three SeverePopupDialItem children, a details TextView and an inner LinearLayout. The
 * inflate overloads create the view tree and hand its root to bind. bind looks up each required
 * child by ID and either builds the binding or throws, naming the first ID it could not find. All
 * fields are final and set once in the private constructor, so a binding exists only when every
 * lookup succeeded.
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
import com.weather.Weather.daybreak.feed.cards.severebento.SeverePopupDialItem;

public final class MapSevereContentType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes both from a single cast of the root.
   */
  @NonNull
  public final LinearLayout contentType3;

  @NonNull
  public final SeverePopupDialItem item1;

  @NonNull
  public final SeverePopupDialItem item2;

  @NonNull
  public final SeverePopupDialItem item3;

  @NonNull
  public final TextView moreDetailsText;

  @NonNull
  public final LinearLayout scrollChild;

  private MapSevereContentType3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentType3, @NonNull SeverePopupDialItem item1,
      @NonNull SeverePopupDialItem item2, @NonNull SeverePopupDialItem item3,
      @NonNull TextView moreDetailsText, @NonNull LinearLayout scrollChild) {
    this.rootView = rootView;
    this.contentType3 = contentType3;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.moreDetailsText = moreDetailsText;
    this.scrollChild = scrollChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSevereContentType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSevereContentType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so the parent only supplies layout params and
    // attachment happens here instead. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.map_severe_content_type_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSevereContentType3Binding bind(@NonNull View rootView) {
    LinearLayout contentType3 = (LinearLayout) rootView;

    // Each step stores the ID before its lookup, so when a lookup returns null and breaks out of
    // the block, id still names that view. For example, with item1 and item2 present and item3
    // absent, the message names item3.
    int id;
    missingId: {
      id = R.id.item1;
      SeverePopupDialItem item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      SeverePopupDialItem item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      SeverePopupDialItem item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.more_details_text;
      TextView moreDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsText == null) {
        break missingId;
      }

      id = R.id.scroll_child;
      LinearLayout scrollChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollChild == null) {
        break missingId;
      }

      return new MapSevereContentType3Binding((LinearLayout) rootView, contentType3, item1, item2,
          item3, moreDetailsText, scrollChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
