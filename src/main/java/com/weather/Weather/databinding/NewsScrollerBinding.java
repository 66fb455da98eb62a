/*
 * Turns the news scroller layout into typed view references. inflate builds the view tree from the
 * layout resource and hands it to bind. bind finds the ad holder and the fragment container by ID
 * and wraps the ad holder in its own binding class. bind also accepts a tree that is already
 * inflated, and it throws on the first required child it cannot find, so dropping or renaming one
 * of these IDs in the layout fails at bind time.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class NewsScrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdViewHolderDetailPageBinding adLayout;

  @NonNull
  public final FrameLayout newsFragmentContainer;

  @NonNull
  public final RelativeLayout newsFrame;

  /**
   * Private, so every instance comes from bind, which has already found each argument in the tree.
   */
  private NewsScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull AdViewHolderDetailPageBinding adLayout,
      @NonNull FrameLayout newsFragmentContainer, @NonNull RelativeLayout newsFrame) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.newsFragmentContainer = newsFragmentContainer;
    this.newsFrame = newsFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it, and false keeps the view
    // detached. The root is added by hand only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.news_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsScrollerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      View adLayout = ViewBindings.findChildViewById(rootView, R.id.ad_layout);
      if (adLayout == null) {
        id = R.id.ad_layout;
        break missingId;
      }
      // The ad holder has its own generated binding, so this bind runs that binding's lookups too
      // and can fail on an ID inside the ad layout.
      AdViewHolderDetailPageBinding binding_adLayout = AdViewHolderDetailPageBinding.bind(adLayout);

      FrameLayout newsFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.news_fragment_container);
      if (newsFragmentContainer == null) {
        id = R.id.news_fragment_container;
        break missingId;
      }

      // newsFrame is the root view itself, so newsFrame and getRoot() return the same object; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout newsFrame = (RelativeLayout) rootView;

      return new NewsScrollerBinding((RelativeLayout) rootView, binding_adLayout,
          newsFragmentContainer, newsFrame);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
