/*
 * Provides typed references to the avatar_view_settings_anon layout, a FrameLayout root and its
 * ImageView avatar_icon. Callers either inflate, which ends in bind, or call bind on an existing
 * root; an instance exists only when the lookup found the icon.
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

public final class AvatarViewSettingsAnonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  private AvatarViewSettingsAnonBinding(@NonNull FrameLayout rootView,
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
  public static AvatarViewSettingsAnonBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and with no parent the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewSettingsAnonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_view_settings_anon, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewSettingsAnonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new AvatarViewSettingsAnonBinding((FrameLayout) rootView, avatarIcon);
    }
    // id still holds avatar_icon's id after the break; getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
