/*
 * Binds the stories no-thumbnail layout, whose ConstraintLayout root holds an error message, an
 * exclamation icon and a close icon. The inflate overloads create the tree and pass its root to
 * bind, which finds the three children by id. It builds the binding only once all three are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class StoriesNoThumbnailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ImageView exclamationIcon;

  @NonNull
  public final ImageView storyClose;

  private StoriesNoThumbnailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMsg, @NonNull ImageView exclamationIcon,
      @NonNull ImageView storyClose) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.exclamationIcon = exclamationIcon;
    this.storyClose = storyClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesNoThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesNoThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.stories_no_thumbnail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesNoThumbnailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.exclamation_icon;
      ImageView exclamationIcon = ViewBindings.findChildViewById(rootView, id);
      if (exclamationIcon == null) {
        break missingId;
      }

      id = R.id.story_close;
      ImageView storyClose = ViewBindings.findChildViewById(rootView, id);
      if (storyClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new StoriesNoThumbnailLayoutBinding((ConstraintLayout) rootView, errorMsg,
          exclamationIcon, storyClose);
    }
    // Only reached through a break, so id holds the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
