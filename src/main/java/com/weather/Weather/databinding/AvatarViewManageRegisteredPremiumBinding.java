/*
 * Wraps the avatar_view_manage_registered_premium layout in typed fields: a FrameLayout root plus
 * an avatar icon and avatar text found by id. The inflate overloads build the view tree and call
 * bind. bind checks the icon, then the text, and returns a binding only when both are present.
 * References are fixed at construction, so they point into this one view tree.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AvatarViewManageRegisteredPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView avatarText;

  private AvatarViewManageRegisteredPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarIcon, @NonNull TextView avatarText) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.avatarText = avatarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewManageRegisteredPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewManageRegisteredPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always receives the layout's
    // own root, not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.avatar_view_manage_registered_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewManageRegisteredPremiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.avatar_text;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null, so neither field can hold null.
      return new AvatarViewManageRegisteredPremiumBinding((FrameLayout) rootView, avatarIcon,
          avatarText);
    }
    // If the icon is absent, the message names avatar_icon even when the text is missing too,
    // because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
