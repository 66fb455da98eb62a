/*
 * Binds the card_privacy layout, whose root is a BaseCardView, to fields for its container and for
 * the privacy card view inside it. inflate creates the tree and delegates to bind. bind casts the
 * root, looks up two children by id, and throws with the resource name of the first one it could
 * not find. The public mainCardView and the private root are the same object.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;
import com.weather.privacy.ui.privacy.PrivacyCardView;

public final class CardPrivacyBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final BaseCardView mainCardView;

  @NonNull
  public final LinearLayout privacyCardContainer;

  @NonNull
  public final PrivacyCardView privacyCardPrivacyView;

  private CardPrivacyBinding(@NonNull BaseCardView rootView, @NonNull BaseCardView mainCardView,
      @NonNull LinearLayout privacyCardContainer,
      @NonNull PrivacyCardView privacyCardPrivacyView) {
    this.rootView = rootView;
    this.mainCardView = mainCardView;
    this.privacyCardContainer = privacyCardContainer;
    this.privacyCardPrivacyView = privacyCardPrivacyView;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout params fit parent, then adds the view only when asked. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.card_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPrivacyBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a BaseCardView fails with
      // ClassCastException instead of the exception that names an id.
      BaseCardView mainCardView = (BaseCardView) rootView;

      id = R.id.privacy_card_container;
      LinearLayout privacyCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyCardContainer == null) {
        break missingId;
      }

      id = R.id.privacy_card_privacy_view;
      PrivacyCardView privacyCardPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyCardPrivacyView == null) {
        break missingId;
      }

      return new CardPrivacyBinding((BaseCardView) rootView, mainCardView, privacyCardContainer,
          privacyCardPrivacyView);
    }
    // id is either privacy_card_container or privacy_card_privacy_view, whichever lookup returned
    // null first. If both are absent, the container is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
