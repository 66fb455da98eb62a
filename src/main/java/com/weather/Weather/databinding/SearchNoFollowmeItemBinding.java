/*
 * Binds a small search row made of a LinearLayout root, an icon and a title. inflate builds it
 * from R.layout.search_no_followme_item and hands it to bind. bind checks icon before title, so
 * when both are absent the exception names icon. The root is reused as searchItemContainer.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SearchNoFollowmeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout searchItemContainer;

  @NonNull
  public final TextView title;

  private SearchNoFollowmeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout searchItemContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.searchItemContainer = searchItemContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNoFollowmeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNoFollowmeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true it must be non-null for
    // the addView call below.
    View root = inflater.inflate(com.weather.Weather.R.layout.search_no_followme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNoFollowmeItemBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The container field is the root itself, so no lookup can fail for it. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout searchItemContainer = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchNoFollowmeItemBinding((LinearLayout) rootView, icon, searchItemContainer,
          title);
    }
    // id is R.id.icon when the icon is absent and R.id.title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
