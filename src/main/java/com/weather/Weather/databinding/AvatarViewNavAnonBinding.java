/*
 * Holds typed references to the avatar_view_nav_anon layout: its FrameLayout root and the
 * ImageView with id avatar_icon. Both inflate overloads end in bind, and bind is the only caller
 * of the private constructor, so an instance always holds both views.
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

public final class AvatarViewNavAnonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  private AvatarViewNavAnonBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarIcon) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewNavAnonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewNavAnonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout's own root, not parent, which is the view bind
    // needs; parent still supplies layout parameters, and attaching happens below, where a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.avatar_view_nav_anon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewNavAnonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      // Null when absent; the break leaves id set, so the message below names avatar_icon's
      // resource.
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      return new AvatarViewNavAnonBinding((FrameLayout) rootView, avatarIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
