/*
 * Wraps the map_severe_content_type_4 layout, a LinearLayout holding four SeverePopupTextItem
 * views, in an object with one final field per view. inflate builds the tree from the layout and
 * passes its root to bind. bind checks the four items in order and throws on the first one it
 * cannot find. The rootView and contentType4 fields point at the same view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.feed.cards.severebento.SeverePopupTextItem;

public final class MapSevereContentType4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentType4;

  @NonNull
  public final SeverePopupTextItem item1;

  @NonNull
  public final SeverePopupTextItem item2;

  @NonNull
  public final SeverePopupTextItem item3;

  @NonNull
  public final SeverePopupTextItem item4;

  private MapSevereContentType4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentType4, @NonNull SeverePopupTextItem item1,
      @NonNull SeverePopupTextItem item2, @NonNull SeverePopupTextItem item3,
      @NonNull SeverePopupTextItem item4) {
    this.rootView = rootView;
    this.contentType4 = contentType4;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSevereContentType4Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, any layout params on the inflated root are dropped, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSevereContentType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_severe_content_type_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSevereContentType4Binding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the given view is not a LinearLayout.
    LinearLayout contentType4 = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.item1;
      SeverePopupTextItem item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      SeverePopupTextItem item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      SeverePopupTextItem item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      SeverePopupTextItem item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      return new MapSevereContentType4Binding((LinearLayout) rootView, contentType4, item1, item2,
          item3, item4);
    }
    // Reached only through a break. getResourceName turns the stored int into a readable name for
    // the message, and the NullPointerException reports a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
