/*
 * Wraps the ad holder layout used on detail pages, a LinearLayout root containing a FrameLayout
 * for ad content. Both web-view screen bindings in this package call bind on their webAd child, so
 * the requirements checked here (a LinearLayout root and an adViewHolder child) also apply to
 * those screens.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AdViewHolderDetailPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  private AdViewHolderDetailPageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewHolder) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewHolderDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewHolderDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but attaches only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_view_holder_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewHolderDetailPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so a missing frame is reported by name; when called from another
    // binding, this exception replaces that binding's own message.
    missingId: {
      id = R.id.adViewHolder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // A webAd view that is not a LinearLayout fails this cast with ClassCastException, even when
      // the calling binding found it by id.
      return new AdViewHolderDetailPageBinding((LinearLayout) rootView, adViewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
