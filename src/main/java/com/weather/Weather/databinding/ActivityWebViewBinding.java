/*
 * Wraps the web-page screen layout, a RelativeLayout holding a toolbar, a WebView and an embedded
 * detail-page ad holder, in typed fields. inflate builds the view tree and passes it to bind. bind
 * looks up each required child by id and either returns a fully populated binding or throws,
 * naming the first id it could not find. The ad slot is bound through
 * AdViewHolderDetailPageBinding, so that class's requirements also apply to this layout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AdViewHolderDetailPageBinding webAd;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewScreen;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AdViewHolderDetailPageBinding webAd, @NonNull WebView webView,
      @NonNull RelativeLayout webViewScreen) {
    this.rootView = rootView;
    this.toolbar = toolbar;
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
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout parameters for, so the root's
    // own layout_ attributes are not turned into parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false gives the root parameters suited to parent
    // while keeping attachment under this method's control; attachToParent true requires a
    // non-null parent, or addView fails.
    View root = inflater.inflate(com.weather.Weather.R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the id of the view
    // that was absent; the order is toolbar, webAd, webView, and only the first gap is reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.webAd;
      View webAd = ViewBindings.findChildViewById(rootView, id);
      if (webAd == null) {
        break missingId;
      }
      // A failure inside the nested bind throws that class's own exception, naming its inner id
      // rather than webAd, and does not pass through this label.
      AdViewHolderDetailPageBinding binding_webAd = AdViewHolderDetailPageBinding.bind(webAd);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // webViewScreen is the same object as rootView; a root that is not a RelativeLayout fails
      // here with a ClassCastException.
      RelativeLayout webViewScreen = (RelativeLayout) rootView;

      return new ActivityWebViewBinding((RelativeLayout) rootView, toolbar, binding_webAd, webView,
          webViewScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
