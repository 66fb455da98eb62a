/*
 * Binds R.layout.map_severe_content_type_2: a LinearLayout root, exposed both as getRoot() and as
 * contentType2, with three SeverePopupDialItem views, a details TextView and an inner
 * LinearLayout. inflate builds the tree and passes it to bind. bind resolves the five children in
 * order and throws a NullPointerException naming the first missing id.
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

public final class MapSevereContentType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentType2;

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

  /**
   * item1, item2 and item3 share a type, so the positional order of bind's constructor call alone
   * decides which view each field receives.
   */
  private MapSevereContentType2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentType2, @NonNull SeverePopupDialItem item1,
      @NonNull SeverePopupDialItem item2, @NonNull SeverePopupDialItem item3,
      @NonNull TextView moreDetailsText, @NonNull LinearLayout scrollChild) {
    this.rootView = rootView;
    this.contentType2 = contentType2;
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
  public static MapSevereContentType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSevereContentType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.map_severe_content_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSevereContentType2Binding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that gets reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view message.
      LinearLayout contentType2 = (LinearLayout) rootView;

      // The dial items are checked in the order item1, item2, item3. If only item3 is absent, id
      // ends as R.id.item3 and the message names it.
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

      // Reached only when all five lookups returned non-null views.
      return new MapSevereContentType2Binding((LinearLayout) rootView, contentType2, item1, item2,
          item3, moreDetailsText, scrollChild);
    }
    // The resource name of the first id that failed becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
