/*
 * Builds a view-holder for the stories pager error item: a ConstraintLayout root holding a
 * required ImageView. Both inflate overloads pass the root to bind. bind looks up the icon by id
 * and keeps the root twice, as rootView and as storiesCardPagerErrorParent. A root without the
 * icon throws and produces no instance.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class StoriesCardPagerErrorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ConstraintLayout storiesCardPagerErrorParent;

  private StoriesCardPagerErrorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorIcon, @NonNull ConstraintLayout storiesCardPagerErrorParent) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.storiesCardPagerErrorParent = storiesCardPagerErrorParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCardPagerErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCardPagerErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params built for parent, and
    // the inflater returns that root for bind. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.stories_card_pager_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesCardPagerErrorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is searched for before the root is cast. A root with no error_icon child
      // therefore reports the missing view even if the root is also the wrong class.
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // The parent reference is the root itself, so it cannot be missing. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the icon has been found.
      ConstraintLayout storiesCardPagerErrorParent = (ConstraintLayout) rootView;

      return new StoriesCardPagerErrorItemBinding((ConstraintLayout) rootView, errorIcon,
          storiesCardPagerErrorParent);
    }
    // The only id that can reach this point is error_icon, so the message always ends with that
    // entry's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
