/*
 * Maps the avatar_view_nav_registered_premium layout onto fields for its FrameLayout root, the
 * ImageView avatar_icon and the TextView avatar_text. A caller inflates the layout or passes an
 * existing root to bind; bind checks avatar_icon, then avatar_text, and either returns a full
 * instance or throws.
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

public final class AvatarViewNavRegisteredPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView avatarText;

  private AvatarViewNavRegisteredPremiumBinding(@NonNull FrameLayout rootView,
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
  public static AvatarViewNavRegisteredPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewNavRegisteredPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout's root instead of parent, so bind gets the view
    // it casts.
    View root = inflater.inflate(R.layout.avatar_view_nav_registered_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewNavRegisteredPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      // The FrameLayout cast fails with ClassCastException for any other root type.
      return new AvatarViewNavRegisteredPremiumBinding((FrameLayout) rootView, avatarIcon,
          avatarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the missing view's resource name; id at this point is whichever lookup
    // failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
