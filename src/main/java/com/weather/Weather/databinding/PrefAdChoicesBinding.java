/*
 * Binds a preference row made of an icon and a title under a LinearLayout root. inflate builds the
 * row from R.layout.pref_ad_choices and passes it to bind. bind finds the app-defined icon id and
 * the platform title id, and throws with the name of whichever is missing first.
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

public final class PrefAdChoicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adChoicesIcon;

  @NonNull
  public final TextView title;

  private PrefAdChoicesBinding(@NonNull LinearLayout rootView, @NonNull ImageView adChoicesIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adChoicesIcon = adChoicesIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefAdChoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefAdChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent; with false, parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.pref_ad_choices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefAdChoicesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.adChoicesIcon;
      ImageView adChoicesIcon = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesIcon == null) {
        break missingId;
      }

      // This id comes from the platform's android.R rather than the app's R, so the layout must
      // use the framework id for this TextView.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PrefAdChoicesBinding((LinearLayout) rootView, adChoicesIcon, title);
    }
    // getResourceName resolves both app and platform ids, so the message names either kind of
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
