/*
 * Binds the widget activation card layout: a body text, a call-to-action button, a background
 * image and its container, with the card root itself as mainCardView. Both inflate methods end in
 * bind, which checks each child id in order and throws naming the first one that is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.daybreak.cards.base.BaseCardView;
import com.weather.Weather.R;

/**
 * Binds the widget activation card. The layout id and the image container id are read from
 * com.weather.Weather.R. The body, call-to-action button and background image ids come from the
 * imported R. A renamed id must be changed in whichever R it is read
 * from.
 */
public final class CardWidgetActivationBinding implements ViewBinding {
  /**
   * Same object as mainCardView; bind passes the single root to both.
   */
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final ImageView cardWidgetActivationBgImg;

  @NonNull
  public final RelativeLayout cardWidgetActivationImgContainer;

  @NonNull
  public final BaseCardView mainCardView;

  private CardWidgetActivationBinding(@NonNull BaseCardView rootView, @NonNull TextView body,
      @NonNull Button callToActionButton, @NonNull ImageView cardWidgetActivationBgImg,
      @NonNull RelativeLayout cardWidgetActivationImgContainer,
      @NonNull BaseCardView mainCardView) {
    this.rootView = rootView;
    this.body = body;
    this.callToActionButton = callToActionButton;
    this.cardWidgetActivationBgImg = cardWidgetActivationBgImg;
    this.cardWidgetActivationImgContainer = cardWidgetActivationImgContainer;
    this.mainCardView = mainCardView;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWidgetActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root to parent itself only when attachToParent is
   * true, so a null parent is allowed only when not attaching.
   */
  @NonNull
  public static CardWidgetActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.weather.Weather.R.layout.card_widget_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run before the root cast here, so all four children are checked before a root that is
   * not a BaseCardView fails with ClassCastException.
   */
  @NonNull
  public static CardWidgetActivationBinding bind(@NonNull View rootView) {
    int id;
    // id is set ahead of each lookup. A failed lookup breaks out of this labeled block with id
    // still holding the missing id, skipping the return.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.call_to_action_button;
      Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.card_widget_activation_bg_img;
      ImageView cardWidgetActivationBgImg = ViewBindings.findChildViewById(rootView, id);
      if (cardWidgetActivationBgImg == null) {
        break missingId;
      }

      // The qualified name refers to the same R class that the unqualified R.id references above
      // resolve to through the import.
      id = com.weather.Weather.R.id.card_widget_activation_img_container;
      RelativeLayout cardWidgetActivationImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardWidgetActivationImgContainer == null) {
        break missingId;
      }

      BaseCardView mainCardView = (BaseCardView) rootView;

      return new CardWidgetActivationBinding((BaseCardView) rootView, body, callToActionButton,
          cardWidgetActivationBgImg, cardWidgetActivationImgContainer, mainCardView);
    }
    // getResourceName gives the package:type/entry name of the missing id, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
