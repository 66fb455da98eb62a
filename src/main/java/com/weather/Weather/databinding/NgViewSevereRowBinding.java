/*
 * Binds a severe-weather row: a root LinearLayout, exposed as hourlySevereRow, containing a badge
 * ImageView and a description TextView. inflate creates the layout and passes the root to bind.
 * bind casts the root, resolves the badge and then the description, and throws naming the first
 * missing ID. Otherwise it returns a binding of final references to those views.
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

public final class NgViewSevereRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hourlySevereRow;

  @NonNull
  public final ImageView severeBadgeImage;

  @NonNull
  public final TextView severeDescription;

  private NgViewSevereRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hourlySevereRow, @NonNull ImageView severeBadgeImage,
      @NonNull TextView severeDescription) {
    this.rootView = rootView;
    this.hourlySevereRow = hourlySevereRow;
    this.severeBadgeImage = severeBadgeImage;
    this.severeDescription = severeDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgViewSevereRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgViewSevereRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. A true attachToParent then adds the row through addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ng_view_severe_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgViewSevereRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a non-LinearLayout root fails with ClassCastException even when
      // both children exist.
      LinearLayout hourlySevereRow = (LinearLayout) rootView;

      // The badge is looked up before the description, which decides which ID is reported when
      // both are absent.
      id = R.id.severe_badge_image;
      ImageView severeBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (severeBadgeImage == null) {
        break missingId;
      }

      id = R.id.severe_description;
      TextView severeDescription = ViewBindings.findChildViewById(rootView, id);
      if (severeDescription == null) {
        break missingId;
      }

      return new NgViewSevereRowBinding((LinearLayout) rootView, hourlySevereRow, severeBadgeImage,
          severeDescription);
    }
    // Resolves the recorded ID to its resource name so the exception states which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
