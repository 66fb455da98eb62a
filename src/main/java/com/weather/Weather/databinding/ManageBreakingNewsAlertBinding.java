/*
 * Binds the manage_breaking_news_alert layout, whose root must be a LinearLayout, to a holder that
 * exposes the root and its one required child, manage_alert_layout. The inflate overloads inflate
 * the layout and pass the root to bind, which throws a NullPointerException naming that ID when
 * the child is absent.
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

public final class ManageBreakingNewsAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout manageAlertLayout;

  private ManageBreakingNewsAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout manageAlertLayout) {
    this.rootView = rootView;
    this.manageAlertLayout = manageAlertLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageBreakingNewsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageBreakingNewsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.manage_breaking_news_alert, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageBreakingNewsAlertBinding bind(@NonNull View rootView) {
    int id = R.id.manage_alert_layout;
    LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
    if (manageAlertLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the view given to bind is not a LinearLayout.
    return new ManageBreakingNewsAlertBinding((LinearLayout) rootView, manageAlertLayout);
  }
}
