/*
 * Gives typed access to the views of the search_for_location screen layout, whose root is a
 * RelativeLayout. Inflation goes through inflate, which hands the root to bind; bind can also be
 * called on a view that was inflated elsewhere. bind finds seven required children, including the
 * app's own LocationSearchView, and reuses the root as searchForLocation. It throws on the first
 * child it cannot find.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.search.LocationSearchView;

public final class SearchForLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as searchForLocation, since bind fills both from one cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final RelativeLayout searchForLocation;

  @NonNull
  public final ImageView searchIcon;

  /**
   * bind only finds this view by id and assigns it; nothing here configures it.
   */
  @NonNull
  public final LocationSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView toolbarContainer;

  @NonNull
  public final TextView txtLocationName;

  /**
   * Called only from bind, once every required view has been found.
   */
  private SearchForLocationBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull LinearLayout messageLayout, @NonNull RelativeLayout searchForLocation,
      @NonNull ImageView searchIcon, @NonNull LocationSearchView searchView,
      @NonNull Toolbar toolbar, @NonNull CardView toolbarContainer,
      @NonNull TextView txtLocationName) {
    this.rootView = rootView;
    this.message = message;
    this.messageLayout = messageLayout;
    this.searchForLocation = searchForLocation;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.txtLocationName = txtLocationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchForLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchForLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step, so the root passed to bind is always this layout's
    // RelativeLayout, never the parent.
    View root = inflater.inflate(R.layout.search_for_location, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchForLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and each sets id first, so a break leaves id naming the
    // earliest missing view.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is the searchForLocation view. A root of another type
      // fails with ClassCastException, not the missing-view exception.
      RelativeLayout searchForLocation = (RelativeLayout) rootView;

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_view;
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      CardView toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.txt_location_name;
      TextView txtLocationName = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationName == null) {
        break missingId;
      }

      return new SearchForLocationBinding((RelativeLayout) rootView, message, messageLayout,
          searchForLocation, searchIcon, searchView, toolbar, toolbarContainer, txtLocationName);
    }
    // Only reached by a break. The id becomes a package:type/entry name; a missing toolbar, for
    // example, is reported as the app package followed by :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
