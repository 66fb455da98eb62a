/*
 * Binds the avatar_view_settings_anon_adfree layout: a FrameLayout root holding one ImageView with
 * id avatar_icon. inflate builds the tree and passes its root to bind, which is the only path to
 * the private constructor and succeeds only if avatar_icon is present.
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

public final class AvatarViewSettingsAnonAdfreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  private AvatarViewSettingsAnonAdfreeBinding(@NonNull FrameLayout rootView,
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
  public static AvatarViewSettingsAnonAdfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewSettingsAnonAdfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, not parent; attaching
    // follows, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.avatar_view_settings_anon_adfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewSettingsAnonAdfreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      // Null when no view under rootView has this id, which jumps to the throw below.
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a FrameLayout.
      return new AvatarViewSettingsAnonAdfreeBinding((FrameLayout) rootView, avatarIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
