/*
 * Holds typed references to the views of layout_watson_base_card_view, whose root is a
 * ConstraintLayout. inflate inflates that layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up eleven children by id, reuses the root itself as
 * baseCardViewRootLayout, and builds the binding only when every lookup finds a view. The first id
 * not found ends bind with a NullPointerException that names that id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.feed.cards.watsonmoments.WatsonMomentsAnimatingTextView;
import com.weather.video.GenericVideoPlayerView;

public final class LayoutWatsonBaseCardViewBinding implements ViewBinding {
  /**
   * This is the same object as baseCardViewRootLayout. getRoot returns it typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewAnimator animatorCardBody;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final GenericVideoPlayerView backgroundVideoView;

  /**
   * This field is not looked up. bind casts the root view to ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout baseCardViewRootLayout;

  @NonNull
  public final FrameLayout cardContentView;

  @NonNull
  public final TextView cardDebugText;

  @NonNull
  public final FrameLayout cardDebugView;

  @NonNull
  public final FrameLayout cardErrorView;

  @NonNull
  public final FrameLayout cardLoadingView;

  @NonNull
  public final TextView headerTitleGroup;

  @NonNull
  public final ImageView watsonCustomImage;

  @NonNull
  public final WatsonMomentsAnimatingTextView watsonHeaderTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   * It stores each reference unchanged.
   */
  private LayoutWatsonBaseCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAnimator animatorCardBody, @NonNull ImageView backgroundImageView,
      @NonNull GenericVideoPlayerView backgroundVideoView,
      @NonNull ConstraintLayout baseCardViewRootLayout, @NonNull FrameLayout cardContentView,
      @NonNull TextView cardDebugText, @NonNull FrameLayout cardDebugView,
      @NonNull FrameLayout cardErrorView, @NonNull FrameLayout cardLoadingView,
      @NonNull TextView headerTitleGroup, @NonNull ImageView watsonCustomImage,
      @NonNull WatsonMomentsAnimatingTextView watsonHeaderTitle) {
    this.rootView = rootView;
    this.animatorCardBody = animatorCardBody;
    this.backgroundImageView = backgroundImageView;
    this.backgroundVideoView = backgroundVideoView;
    this.baseCardViewRootLayout = baseCardViewRootLayout;
    this.cardContentView = cardContentView;
    this.cardDebugText = cardDebugText;
    this.cardDebugView = cardDebugView;
    this.cardErrorView = cardErrorView;
    this.cardLoadingView = cardLoadingView;
    this.headerTitleGroup = headerTitleGroup;
    this.watsonCustomImage = watsonCustomImage;
    this.watsonHeaderTitle = watsonHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatsonBaseCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatsonBaseCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. attachToRoot false makes inflate return the card
    // root itself, which bind requires.
    View root = inflater.inflate(R.layout.layout_watson_base_card_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. A failure in the later bind call
      // leaves the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatsonBaseCardViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    // On a break, id keeps the id that was just tried, and control skips to the throw below. For
    // example, if card_error_view is absent, the lookups before it have passed and the message
    // names card_error_view.
    missingId: {
      id = R.id.animator_card_body;
      // The generic lookup casts to ViewAnimator here, so a view of a different class under this
      // id throws ClassCastException rather than breaking out.
      ViewAnimator animatorCardBody = ViewBindings.findChildViewById(rootView, id);
      if (animatorCardBody == null) {
        break missingId;
      }

      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.background_video_view;
      GenericVideoPlayerView backgroundVideoView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideoView == null) {
        break missingId;
      }

      // The root cast does not change id. A root that is not a ConstraintLayout fails with
      // ClassCastException at this line.
      ConstraintLayout baseCardViewRootLayout = (ConstraintLayout) rootView;

      id = R.id.card_content_view;
      FrameLayout cardContentView = ViewBindings.findChildViewById(rootView, id);
      if (cardContentView == null) {
        break missingId;
      }

      id = R.id.card_debug_text;
      TextView cardDebugText = ViewBindings.findChildViewById(rootView, id);
      if (cardDebugText == null) {
        break missingId;
      }

      id = R.id.card_debug_view;
      FrameLayout cardDebugView = ViewBindings.findChildViewById(rootView, id);
      if (cardDebugView == null) {
        break missingId;
      }

      id = R.id.card_error_view;
      FrameLayout cardErrorView = ViewBindings.findChildViewById(rootView, id);
      if (cardErrorView == null) {
        break missingId;
      }

      id = R.id.card_loading_view;
      FrameLayout cardLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (cardLoadingView == null) {
        break missingId;
      }

      id = R.id.header_title_group;
      TextView headerTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleGroup == null) {
        break missingId;
      }

      id = R.id.watson_custom_image;
      ImageView watsonCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (watsonCustomImage == null) {
        break missingId;
      }

      id = R.id.watson_header_title;
      // The layout must declare this id with WatsonMomentsAnimatingTextView or a subclass for the
      // implicit cast to succeed.
      WatsonMomentsAnimatingTextView watsonHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (watsonHeaderTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is passed both as rootView and as
      // baseCardViewRootLayout.
      return new LayoutWatsonBaseCardViewBinding((ConstraintLayout) rootView, animatorCardBody,
          backgroundImageView, backgroundVideoView, baseCardViewRootLayout, cardContentView,
          cardDebugText, cardDebugView, cardErrorView, cardLoadingView, headerTitleGroup,
          watsonCustomImage, watsonHeaderTitle);
    }
    // id is the id whose lookup broke out. getResourceName gives its package:type/entry form for
    // the message, or throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
