/*
 * Binds the video_welcome_card_list_item layout: a CardView with title, body and action text
 * inside a RelativeLayout container. inflate builds the card without attaching it, adds it to
 * parent if asked, and passes it to bind. bind finds the four children by ID in order and stops at
 * the first one missing. It takes the card itself by casting the root, so welcomeCardView and the
 * root are one object.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class VideoWelcomeCardListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView videoWelcomeAction;

  @NonNull
  public final TextView videoWelcomeBody;

  @NonNull
  public final RelativeLayout videoWelcomeCardContainer;

  @NonNull
  public final TextView videoWelcomeTitle;

  /**
   * Not found by lookup. It is the root cast to CardView, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final CardView welcomeCardView;

  private VideoWelcomeCardListItemBinding(@NonNull CardView rootView,
      @NonNull TextView videoWelcomeAction, @NonNull TextView videoWelcomeBody,
      @NonNull RelativeLayout videoWelcomeCardContainer, @NonNull TextView videoWelcomeTitle,
      @NonNull CardView welcomeCardView) {
    this.rootView = rootView;
    this.videoWelcomeAction = videoWelcomeAction;
    this.videoWelcomeBody = videoWelcomeBody;
    this.videoWelcomeCardContainer = videoWelcomeCardContainer;
    this.videoWelcomeTitle = videoWelcomeTitle;
    this.welcomeCardView = welcomeCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWelcomeCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWelcomeCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the card root, not parent, is returned. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.video_welcome_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWelcomeCardListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves the ID of the first
    // absent view.
    missingId: {
      id = R.id.video_welcome_action;
      TextView videoWelcomeAction = ViewBindings.findChildViewById(rootView, id);
      if (videoWelcomeAction == null) {
        break missingId;
      }

      id = R.id.video_welcome_body;
      TextView videoWelcomeBody = ViewBindings.findChildViewById(rootView, id);
      if (videoWelcomeBody == null) {
        break missingId;
      }

      id = R.id.video_welcome_card_container;
      RelativeLayout videoWelcomeCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoWelcomeCardContainer == null) {
        break missingId;
      }

      id = R.id.video_welcome_title;
      TextView videoWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoWelcomeTitle == null) {
        break missingId;
      }

      // The cast comes after all four lookups. A root that has every child but is not a CardView
      // gets past them and fails here with ClassCastException.
      CardView welcomeCardView = (CardView) rootView;

      return new VideoWelcomeCardListItemBinding((CardView) rootView, videoWelcomeAction,
          videoWelcomeBody, videoWelcomeCardContainer, videoWelcomeTitle, welcomeCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only video_welcome_title is missing, the first three lookups pass and this
    // message names video_welcome_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
