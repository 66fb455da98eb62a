/*
 * Binds the web view card layout to typed references: the card root as a BaseCardView and its
 * single WebView child.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

public final class CardWebviewBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final BaseCardView mainCardView;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only caller. rootView and mainCardView receive the same object.
   */
  private CardWebviewBinding(@NonNull BaseCardView rootView, @NonNull BaseCardView mainCardView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.mainCardView = mainCardView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params unless attachToParent is
    // true, when the root is added and parent must be non-null.
    View root = inflater.inflate(R.layout.card_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root of the wrong type fails with ClassCastException
   * before webView is checked. A missing webView throws a NullPointerException naming its id.
   */
  @NonNull
  public static CardWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      BaseCardView mainCardView = (BaseCardView) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CardWebviewBinding((BaseCardView) rootView, mainCardView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
