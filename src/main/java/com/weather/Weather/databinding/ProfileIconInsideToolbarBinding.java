/*
 * Binds the profile_icon_inside_toolbar layout, a FrameLayout root with a RelativeLayout
 * background and an AvatarView inside. bind fetches the background first and the avatar second, so
 * a layout missing both reports only icon_background. When both exist, it returns a binding whose
 * final fields hold the root and the two views.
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
import com.weather.Weather.app.AvatarView;

public final class ProfileIconInsideToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout iconBackground;

  @NonNull
  public final AvatarView profileAvatar;

  private ProfileIconInsideToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout iconBackground, @NonNull AvatarView profileAvatar) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.profileAvatar = profileAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for inflating without a container: there is no parent, and nothing is attached.
   */
  @NonNull
  public static ProfileIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_icon_inside_toolbar, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileIconInsideToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID recorded for the error.
    int id;
    missingId: {
      RelativeLayout iconBackground = ViewBindings.findChildViewById(rootView, R.id.icon_background);
      if (iconBackground == null) {
        id = R.id.icon_background;
        break missingId;
      }

      // The ID must resolve to an AvatarView or a subclass, or the assignment throws
      // ClassCastException.
      AvatarView profileAvatar = ViewBindings.findChildViewById(rootView, R.id.profile_avatar);
      if (profileAvatar == null) {
        id = R.id.profile_avatar;
        break missingId;
      }

      return new ProfileIconInsideToolbarBinding((FrameLayout) rootView, iconBackground,
          profileAvatar);
    }
    // The message carries the package-qualified resource name of the missing ID, in the form
    // package:id/profile_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
