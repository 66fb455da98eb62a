/*
 * Wraps the alert_center_view layout, a CardView root holding an item view with an icon, title,
 * description, call-to-action text and left and right delete texts. inflate builds the tree and
 * passes the root to bind. bind looks up the seven children one at a time and builds the holder
 * only when every one is found. All view fields are final and set once in the private constructor,
 * so a holder obtained from inflate or bind always has every view present.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AlertCenterViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView alertCenterDeleteIconLeft;

  @NonNull
  public final TextView alertCenterDeleteIconRight;

  @NonNull
  public final RelativeLayout alertCenterItemView;

  @NonNull
  public final TextView alertCenterViewCtaText;

  @NonNull
  public final TextView alertCenterViewDescription;

  @NonNull
  public final ImageView alertCenterViewIcon;

  @NonNull
  public final TextView alertCenterViewTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private AlertCenterViewBinding(@NonNull CardView rootView,
      @NonNull TextView alertCenterDeleteIconLeft, @NonNull TextView alertCenterDeleteIconRight,
      @NonNull RelativeLayout alertCenterItemView, @NonNull TextView alertCenterViewCtaText,
      @NonNull TextView alertCenterViewDescription, @NonNull ImageView alertCenterViewIcon,
      @NonNull TextView alertCenterViewTitle) {
    this.rootView = rootView;
    this.alertCenterDeleteIconLeft = alertCenterDeleteIconLeft;
    this.alertCenterDeleteIconRight = alertCenterDeleteIconRight;
    this.alertCenterItemView = alertCenterItemView;
    this.alertCenterViewCtaText = alertCenterViewCtaText;
    this.alertCenterViewDescription = alertCenterViewDescription;
    this.alertCenterViewIcon = alertCenterViewIcon;
    this.alertCenterViewTitle = alertCenterViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCenterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCenterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply the root's layout params without attaching;
    // attachToParent set to true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.alert_center_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCenterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first one that returns null breaks out of this block with id
    // still holding that view's id, so the throw below reports exactly that view. For example, if
    // alert_center_item_view is absent, the two delete icons are found, id becomes the item view's
    // id, and the break skips the return. The remaining four lookups never run.
    missingId: {
      id = R.id.alert_center_delete_icon_left;
      // findChildViewById searches beneath rootView rather than rootView itself, so each of these
      // ids must belong to a descendant of the card.
      TextView alertCenterDeleteIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterDeleteIconLeft == null) {
        break missingId;
      }

      id = R.id.alert_center_delete_icon_right;
      TextView alertCenterDeleteIconRight = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterDeleteIconRight == null) {
        break missingId;
      }

      id = R.id.alert_center_item_view;
      RelativeLayout alertCenterItemView = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterItemView == null) {
        break missingId;
      }

      id = R.id.alert_center_view_cta_text;
      TextView alertCenterViewCtaText = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterViewCtaText == null) {
        break missingId;
      }

      id = R.id.alert_center_view_description;
      TextView alertCenterViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterViewDescription == null) {
        break missingId;
      }

      id = R.id.alert_center_view_icon;
      ImageView alertCenterViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterViewIcon == null) {
        break missingId;
      }

      id = R.id.alert_center_view_title;
      TextView alertCenterViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterViewTitle == null) {
        break missingId;
      }

      return new AlertCenterViewBinding((CardView) rootView, alertCenterDeleteIconLeft,
          alertCenterDeleteIconRight, alertCenterItemView, alertCenterViewCtaText,
          alertCenterViewDescription, alertCenterViewIcon, alertCenterViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
