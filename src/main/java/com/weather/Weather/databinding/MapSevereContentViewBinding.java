/*
 * Gives typed access to the map_severe_content_view layout: a LinearLayout root with header,
 * button, image, text and close views plus a ViewAnimator container. inflate creates the tree and
 * passes the root to bind. bind looks up ten children by ID in a fixed order and returns a binding
 * only when all are present. The first absent ID ends the lookup and is reported in a
 * NullPointerException, so later IDs are not checked.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MapSevereContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so a layout missing both button and any later view reports button.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  /**
   * The lookup result is assigned to an AppCompatImageView, so the close_button view must be that
   * class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * A ViewAnimator, which shows one of its children at a time.
   */
  @NonNull
  public final ViewAnimator container;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final TextView headerTitle;

  /**
   * Same object as rootView; it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView severeHeaderIcon;

  private MapSevereContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout button, @NonNull LinearLayout buttonContainer,
      @NonNull ImageView buttonImage, @NonNull TextView buttonText,
      @NonNull AppCompatImageView closeButton, @NonNull ViewAnimator container,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView headerSubtitle,
      @NonNull TextView headerTitle, @NonNull LinearLayout rootLayout,
      @NonNull ImageView severeHeaderIcon) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
    this.closeButton = closeButton;
    this.container = container;
    this.headerContainer = headerContainer;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.rootLayout = rootLayout;
    this.severeHeaderIcon = severeHeaderIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSevereContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSevereContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params. Attachment is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.map_severe_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSevereContentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      ViewAnimator container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID is read from com.weather.baselib.R instead of this
      // package's R.
      id = com.weather.baselib.R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first nine lookups succeed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.severe_header_icon;
      ImageView severeHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (severeHeaderIcon == null) {
        break missingId;
      }

      return new MapSevereContentViewBinding((LinearLayout) rootView, button, buttonContainer,
          buttonImage, buttonText, closeButton, container, headerContainer, headerSubtitle,
          headerTitle, rootLayout, severeHeaderIcon);
    }
    // For example, a layout missing only close_button stops after four successful lookups, and the
    // message carries the full resource name of close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
