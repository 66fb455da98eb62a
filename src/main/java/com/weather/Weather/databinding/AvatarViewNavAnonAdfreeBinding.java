/*
 * Binds the avatar_view_nav_anon_adfree layout, a FrameLayout root with one avatar ImageView.
 * inflate creates the view and calls bind, which looks up the icon by id and either returns the
 * binding or throws naming that id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AvatarViewNavAnonAdfreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  private AvatarViewNavAnonAdfreeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarIcon) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewNavAnonAdfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewNavAnonAdfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root as the inflated layout itself. Inflating
    // with attach true would return the parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.avatar_view_nav_anon_adfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewNavAnonAdfreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the icon is found, so a wrong root type
      // surfaces as ClassCastException here.
      return new AvatarViewNavAnonAdfreeBinding((FrameLayout) rootView, avatarIcon);
    }
    // Only avatar_icon can be missing here, so the message always ends in id/avatar_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
