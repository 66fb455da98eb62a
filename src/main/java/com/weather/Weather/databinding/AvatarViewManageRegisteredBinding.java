/*
 * Gives typed access to the avatar_view_manage_registered layout: the FrameLayout root, an avatar
 * ImageView and an avatar TextView. Both inflate overloads end in bind. bind finds each child by
 * id and builds the binding, or throws a NullPointerException whose message carries the absent
 * view's resource name.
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

public final class AvatarViewManageRegisteredBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the given view to FrameLayout, so
   * any other root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView avatarText;

  private AvatarViewManageRegisteredBinding(@NonNull FrameLayout rootView,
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
  public static AvatarViewManageRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewManageRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand after inflating keeps root as the layout's own root, which bind
    // requires; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.avatar_view_manage_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewManageRegisteredBinding bind(@NonNull View rootView) {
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

      return new AvatarViewManageRegisteredBinding((FrameLayout) rootView, avatarIcon, avatarText);
    }
    // Only the two lookups can break here; a missing text view, for example, gives a message
    // ending in id/avatar_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
