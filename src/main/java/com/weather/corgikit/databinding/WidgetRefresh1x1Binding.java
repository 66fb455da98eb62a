/*
 * Wraps the widget_refresh_1x1 layout: a RelativeLayout root, exposed through getRoot and
 * mainLayout, and one required background ImageView. The inflate overloads build the tree and pass
 * its root to bind, which casts the root and then finds the background by id, throwing with that
 * id's name if it is absent.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh1x1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView widgetBackground;

  private WidgetRefresh1x1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView widgetBackground) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetBackground = widgetBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh1x1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh1x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_refresh_1x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh1x1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Cast first, so a root of another class throws ClassCastException before the child lookup
      // runs.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // The only child lookup; if it fails, the error always names widget_background.
      id = R.id.widget_background;
      ImageView widgetBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      // The root is passed twice, once as the value getRoot returns and once as mainLayout.
      return new WidgetRefresh1x1Binding((RelativeLayout) rootView, mainLayout, widgetBackground);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
