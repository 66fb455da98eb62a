/*
 * Binds the children of the current-conditions card layout to typed, non-null fields, so callers
 * do not repeat id lookups. Both inflate methods end in bind, and bind can also take a root that
 * already exists. bind looks up each required child by id and passes the full set to the private
 * constructor. If any child is absent, bind throws with the resource name of the first missing id
 * in lookup order, so an instance exists only when every field holds a view. The root itself must
 * be a CardView, because bind casts it before constructing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.weather.Weather.R;
import com.weather.Weather.ui.ShareView;

public final class CardCurrentConditionsBinding implements ViewBinding {
  /**
   * Returned by getRoot and not exposed as a public field. It is the same view object that was
   * passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final MaterialButton currentConditionsAlertHeadlineButton;

  /**
   * A ConstraintLayout Guideline draws nothing, so this field is only useful for reading or
   * changing the guideline's position.
   */
  @NonNull
  public final Guideline currentConditionsCardEndLine;

  @NonNull
  public final ConstraintLayout currentConditionsCardRoot;

  @NonNull
  public final Guideline currentConditionsCardStartLine;

  /**
   * Setting the visibility of a ConstraintLayout Group applies it to every view the group
   * references, so one call shows or hides a whole set of the card's views together.
   */
  @NonNull
  public final Group currentConditionsDefaultGroup;

  /**
   * A second Group, switched the same way as the default group. Which views each group covers is
   * set in the layout resource, not in this class.
   */
  @NonNull
  public final Group currentConditionsErrorGroup;

  @NonNull
  public final ImageView currentConditionsErrorImage;

  @NonNull
  public final TextView currentConditionsErrorText;

  @NonNull
  public final ProgressBar currentConditionsLoadingProgress;

  @NonNull
  public final TextView currentConditionsTemperature;

  @NonNull
  public final TextView currentConditionsTemperatureFeelsLike;

  @NonNull
  public final TextView currentConditionsTemperatureHighLow;

  @NonNull
  public final TextView currentConditionsTemperaturePhrase;

  @NonNull
  public final ImageView currentConditionsWeatherIcon;

  @NonNull
  public final FrameLayout currentConditionsWeatherIconContainer;

  @NonNull
  public final ShareView more;

  /**
   * Typed as a plain View, so the lookup accepts whatever widget type the layout uses for this id.
   */
  @NonNull
  public final View moreAnchor;

  @NonNull
  public final ImageView shareableBackgroundImageView;

  private CardCurrentConditionsBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImageView,
      @NonNull MaterialButton currentConditionsAlertHeadlineButton,
      @NonNull Guideline currentConditionsCardEndLine,
      @NonNull ConstraintLayout currentConditionsCardRoot,
      @NonNull Guideline currentConditionsCardStartLine,
      @NonNull Group currentConditionsDefaultGroup, @NonNull Group currentConditionsErrorGroup,
      @NonNull ImageView currentConditionsErrorImage, @NonNull TextView currentConditionsErrorText,
      @NonNull ProgressBar currentConditionsLoadingProgress,
      @NonNull TextView currentConditionsTemperature,
      @NonNull TextView currentConditionsTemperatureFeelsLike,
      @NonNull TextView currentConditionsTemperatureHighLow,
      @NonNull TextView currentConditionsTemperaturePhrase,
      @NonNull ImageView currentConditionsWeatherIcon,
      @NonNull FrameLayout currentConditionsWeatherIconContainer, @NonNull ShareView more,
      @NonNull View moreAnchor, @NonNull ImageView shareableBackgroundImageView) {
    // Each field is final and assigned once here. The only caller is bind, which has already
    // rejected any null child before calling.
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.currentConditionsAlertHeadlineButton = currentConditionsAlertHeadlineButton;
    this.currentConditionsCardEndLine = currentConditionsCardEndLine;
    this.currentConditionsCardRoot = currentConditionsCardRoot;
    this.currentConditionsCardStartLine = currentConditionsCardStartLine;
    this.currentConditionsDefaultGroup = currentConditionsDefaultGroup;
    this.currentConditionsErrorGroup = currentConditionsErrorGroup;
    this.currentConditionsErrorImage = currentConditionsErrorImage;
    this.currentConditionsErrorText = currentConditionsErrorText;
    this.currentConditionsLoadingProgress = currentConditionsLoadingProgress;
    this.currentConditionsTemperature = currentConditionsTemperature;
    this.currentConditionsTemperatureFeelsLike = currentConditionsTemperatureFeelsLike;
    this.currentConditionsTemperatureHighLow = currentConditionsTemperatureHighLow;
    this.currentConditionsTemperaturePhrase = currentConditionsTemperaturePhrase;
    this.currentConditionsWeatherIcon = currentConditionsWeatherIcon;
    this.currentConditionsWeatherIconContainer = currentConditionsWeatherIconContainer;
    this.more = more;
    this.moreAnchor = moreAnchor;
    this.shareableBackgroundImageView = shareableBackgroundImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root itself, so adding it to a container or setting it as content uses
    // the same object that holds every bound child.
    return rootView;
  }

  @NonNull
  public static CardCurrentConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from the root's
    // layout attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCurrentConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the parent only supplies LayoutParams.
    // LayoutInflater would return the parent instead of the new root if it attached the view
    // itself, so attaching is done by hand below and root stays the card.
    View root = inflater.inflate(R.layout.card_current_conditions, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    // Child lookups search below root only, so attaching to parent first does not change what bind
    // finds.
    return bind(root);
  }

  @NonNull
  public static CardCurrentConditionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // A successful run reaches the return inside this block. Only a break reaches the lines after
    // it, so those lines run exactly when a lookup failed and id still holds that lookup's id.
    missingId: {
      // id is assigned before each lookup so that a break leaves it pointing at the failed view.
      // Lookups stop at the first null: if both error_text and temperature were absent, the
      // message would name only error_text, which is checked earlier.
      id = R.id.background_image_view;
      // The lookup's generic result is cast by this assignment. If the id belongs to a view of
      // another type, a ClassCastException is thrown here instead of the missing-view message.
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.current_conditions_alert_headline_button;
      MaterialButton currentConditionsAlertHeadlineButton = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsAlertHeadlineButton == null) {
        break missingId;
      }

      id = R.id.current_conditions_card_end_line;
      Guideline currentConditionsCardEndLine = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsCardEndLine == null) {
        break missingId;
      }

      // This ConstraintLayout is a child found by lookup and is a different object from the
      // CardView root held in rootView.
      id = R.id.current_conditions_card_root;
      ConstraintLayout currentConditionsCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsCardRoot == null) {
        break missingId;
      }

      id = R.id.current_conditions_card_start_line;
      Guideline currentConditionsCardStartLine = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsCardStartLine == null) {
        break missingId;
      }

      id = R.id.current_conditions_default_group;
      Group currentConditionsDefaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsDefaultGroup == null) {
        break missingId;
      }

      id = R.id.current_conditions_error_group;
      Group currentConditionsErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsErrorGroup == null) {
        break missingId;
      }

      id = R.id.current_conditions_error_image;
      ImageView currentConditionsErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsErrorImage == null) {
        break missingId;
      }

      id = R.id.current_conditions_error_text;
      TextView currentConditionsErrorText = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsErrorText == null) {
        break missingId;
      }

      id = R.id.current_conditions_loading_progress;
      ProgressBar currentConditionsLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsLoadingProgress == null) {
        break missingId;
      }

      id = R.id.current_conditions_temperature;
      TextView currentConditionsTemperature = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsTemperature == null) {
        break missingId;
      }

      id = R.id.current_conditions_temperature_feels_like;
      TextView currentConditionsTemperatureFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsTemperatureFeelsLike == null) {
        break missingId;
      }

      id = R.id.current_conditions_temperature_high_low;
      TextView currentConditionsTemperatureHighLow = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsTemperatureHighLow == null) {
        break missingId;
      }

      id = R.id.current_conditions_temperature_phrase;
      TextView currentConditionsTemperaturePhrase = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsTemperaturePhrase == null) {
        break missingId;
      }

      id = R.id.current_conditions_weather_icon;
      ImageView currentConditionsWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsWeatherIcon == null) {
        break missingId;
      }

      id = R.id.current_conditions_weather_icon_container;
      FrameLayout currentConditionsWeatherIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsWeatherIconContainer == null) {
        break missingId;
      }

      id = R.id.more;
      ShareView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_anchor;
      View moreAnchor = ViewBindings.findChildViewById(rootView, id);
      if (moreAnchor == null) {
        break missingId;
      }

      id = R.id.shareable_background_image_view;
      ImageView shareableBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareableBackgroundImageView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a CardView
      // therefore fails here with a ClassCastException, not with the missing-view message.
      return new CardCurrentConditionsBinding((CardView) rootView, backgroundImageView,
          currentConditionsAlertHeadlineButton, currentConditionsCardEndLine,
          currentConditionsCardRoot, currentConditionsCardStartLine, currentConditionsDefaultGroup,
          currentConditionsErrorGroup, currentConditionsErrorImage, currentConditionsErrorText,
          currentConditionsLoadingProgress, currentConditionsTemperature,
          currentConditionsTemperatureFeelsLike, currentConditionsTemperatureHighLow,
          currentConditionsTemperaturePhrase, currentConditionsWeatherIcon,
          currentConditionsWeatherIconContainer, more, moreAnchor, shareableBackgroundImageView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. It is thrown only when the layout
    // lacks a view that this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
