/*
 * Binds the fragment_config layout's switch, button and two LinearLayout holders to typed fields.
 * inflate creates the tree and passes its root to bind. bind looks up each child by id and throws
 * a NullPointerException naming the first one missing; otherwise it builds the binding through the
 * private constructor. getRoot hands back the top LinearLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must use SwitchCompat or a subclass under this id; any other class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat forcePremium;

  @NonNull
  public final Button metaConfig;

  @NonNull
  public final LinearLayout metaConfigHolder;

  @NonNull
  public final LinearLayout premiumOverrideHolder;

  private FragmentConfigBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat forcePremium, @NonNull Button metaConfig,
      @NonNull LinearLayout metaConfigHolder, @NonNull LinearLayout premiumOverrideHolder) {
    this.rootView = rootView;
    this.forcePremium = forcePremium;
    this.metaConfig = metaConfig;
    this.metaConfigHolder = metaConfigHolder;
    this.premiumOverrideHolder = premiumOverrideHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.forcePremium;
      SwitchCompat forcePremium = ViewBindings.findChildViewById(rootView, id);
      if (forcePremium == null) {
        break missingId;
      }

      id = R.id.meta_config;
      Button metaConfig = ViewBindings.findChildViewById(rootView, id);
      if (metaConfig == null) {
        break missingId;
      }

      id = R.id.metaConfigHolder;
      LinearLayout metaConfigHolder = ViewBindings.findChildViewById(rootView, id);
      if (metaConfigHolder == null) {
        break missingId;
      }

      id = R.id.premiumOverrideHolder;
      LinearLayout premiumOverrideHolder = ViewBindings.findChildViewById(rootView, id);
      if (premiumOverrideHolder == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails with
      // ClassCastException even after the four lookups succeed.
      return new FragmentConfigBinding((LinearLayout) rootView, forcePremium, metaConfig,
          metaConfigHolder, premiumOverrideHolder);
    }
    // id still holds the lookup that broke out; e.g. if metaConfigHolder is absent, the message
    // names the resource behind R.id.metaConfigHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
