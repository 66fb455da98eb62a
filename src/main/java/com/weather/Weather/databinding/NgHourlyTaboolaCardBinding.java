/*
 * Binds a hourly-list card that hosts a Taboola TBLClassicUnit below a header TextView, inside a
 * root LinearLayout that is also exposed as taboolaParent. inflate inflates the card layout and
 * passes it to bind. bind resolves the header and the unit by ID and throws on the first one
 * missing. The returned binding only holds these final references, so setting up or loading the
 * unit is left to callers using taboolaView.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taboola.android.TBLClassicUnit;
import com.weather.Weather.R;

public final class NgHourlyTaboolaCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitleGroup;

  @NonNull
  public final LinearLayout taboolaParent;

  /**
   * Assigned from a generic lookup, so the layout must declare a TBLClassicUnit, or a subclass,
   * under this ID.
   */
  @NonNull
  public final TBLClassicUnit taboolaView;

  private NgHourlyTaboolaCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitleGroup, @NonNull LinearLayout taboolaParent,
      @NonNull TBLClassicUnit taboolaView) {
    this.rootView = rootView;
    this.headerTitleGroup = headerTitleGroup;
    this.taboolaParent = taboolaParent;
    this.taboolaView = taboolaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgHourlyTaboolaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgHourlyTaboolaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. Attaching only happens through addView when attachToParent is true, and
    // that path requires a non-null parent.
    View root = inflater.inflate(R.layout.ng_hourly_taboola_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgHourlyTaboolaCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The header is checked before the Taboola view, so if both are missing the header's ID is
      // the one reported.
      id = R.id.header_title_group;
      TextView headerTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleGroup == null) {
        break missingId;
      }

      // Not looked up: the root view itself is cast and reused as taboolaParent.
      LinearLayout taboolaParent = (LinearLayout) rootView;

      id = R.id.taboola_view;
      TBLClassicUnit taboolaView = ViewBindings.findChildViewById(rootView, id);
      if (taboolaView == null) {
        break missingId;
      }

      return new NgHourlyTaboolaCardBinding((LinearLayout) rootView, headerTitleGroup, taboolaParent,
          taboolaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
