/*
 * Binds the partner space layout, whose root is itself the LinearLayout exposed as
 * modulePartnerSpace, together with one logo image found by id. inflate builds
 * R.layout.module_partner_space_layout and passes the root to bind. bind throws a
 * NullPointerException naming the id if the logo is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.DownloadableImageView;

public final class ModulePartnerSpaceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modulePartnerSpace;

  @NonNull
  public final DownloadableImageView partnerSpaceLogoImage;

  private ModulePartnerSpaceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modulePartnerSpace,
      @NonNull DownloadableImageView partnerSpaceLogoImage) {
    this.rootView = rootView;
    this.modulePartnerSpace = modulePartnerSpace;
    this.partnerSpaceLogoImage = partnerSpaceLogoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePartnerSpaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePartnerSpaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the layout's own root as the result for
    // bind. A true attachToParent adds the root afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.module_partner_space_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePartnerSpaceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting rather than by lookup, so it is the same object as the root and leaves id
      // untouched. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout modulePartnerSpace = (LinearLayout) rootView;

      id = R.id.partner_space_logo_image;
      DownloadableImageView partnerSpaceLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (partnerSpaceLogoImage == null) {
        break missingId;
      }

      return new ModulePartnerSpaceLayoutBinding((LinearLayout) rootView, modulePartnerSpace,
          partnerSpaceLogoImage);
    }
    // Only the logo lookup can break out of the block, so this name is always that of
    // R.id.partner_space_logo_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
