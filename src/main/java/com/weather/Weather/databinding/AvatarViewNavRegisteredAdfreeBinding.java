/*
 * Binds the avatar_view_nav_registered_adfree layout to typed fields: a FrameLayout root, the
 * ImageView avatar_icon and the TextView avatar_text. inflate creates the view tree and hands it
 * to bind, which looks up both children in order and builds the instance only when both exist.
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

public final class AvatarViewNavRegisteredAdfreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView avatarText;

  private AvatarViewNavRegisteredAdfreeBinding(@NonNull FrameLayout rootView,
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
  public static AvatarViewNavRegisteredAdfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewNavRegisteredAdfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root rather than parent, which is the view
    // bind expects; the parent, if any, still supplies layout parameters.
    View root = inflater.inflate(R.layout.avatar_view_nav_registered_adfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewNavRegisteredAdfreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the one last tried, so a failure reports
      // the first missing view; when avatar_icon is absent, avatar_text is never checked.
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

      return new AvatarViewNavRegisteredAdfreeBinding((FrameLayout) rootView, avatarIcon,
          avatarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
