/*
 * Wraps the web-page screen variant that has a bottom navigation bar: a RelativeLayout root
 * holding the bottom nav view, a location search view, a toolbar container, a WebView and an
 * embedded detail-page ad holder. inflate builds the tree and hands it to bind, which resolves
 * five children in a fixed order and returns a binding only when every one is present. The ad slot
 * goes through AdViewHolderDetailPageBinding.bind, so a malformed ad holder fails there with that
 * class's message. Callers get non-null fields or an exception, never a partly filled binding.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.search.LocationSearchView;

public final class ActivityWebViewWithBottomNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final LocationSearchView searchView;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final AdViewHolderDetailPageBinding webAd;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewScreen;

  private ActivityWebViewWithBottomNavBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull LocationSearchView searchView,
      @NonNull FrameLayout toolbarContainer, @NonNull AdViewHolderDetailPageBinding webAd,
      @NonNull WebView webView, @NonNull RelativeLayout webViewScreen) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.searchView = searchView;
    this.toolbarContainer = toolbarContainer;
    this.webAd = webAd;
    this.webView = webView;
    this.webViewScreen = webViewScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewWithBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewWithBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added here
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_web_view_with_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewWithBottomNavBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single error exit: any null lookup breaks out with id still set
    // to the view just searched for. Lookups run bottom nav, search view, toolbar container,
    // webAd, webView, so if both the search view and webView were absent, only the search view's
    // id would appear in the message.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.search_view;
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.webAd;
      View webAd = ViewBindings.findChildViewById(rootView, id);
      if (webAd == null) {
        break missingId;
      }
      // webAd is checked only for presence here; its inner adViewHolder child and LinearLayout
      // type are enforced by the nested bind, whose exception propagates unchanged.
      AdViewHolderDetailPageBinding binding_webAd = AdViewHolderDetailPageBinding.bind(webAd);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // webViewScreen and rootView refer to the same view; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout webViewScreen = (RelativeLayout) rootView;

      return new ActivityWebViewWithBottomNavBinding((RelativeLayout) rootView, bottomNavView,
          searchView, toolbarContainer, binding_webAd, webView, webViewScreen);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
