/*
 * Binds the legend_severe layout, whose root is a HorizontalScrollView, to typed fields for five
 * level TextViews and a LinearLayout container. Both inflate overloads route into bind, which can
 * also take a view that is already inflated. bind looks up the six children by ID in a fixed order
 * and builds an instance only once all of them are found, so no public field is ever null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class LegendSevereBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView level1;

  @NonNull
  public final TextView level2;

  @NonNull
  public final TextView level3;

  @NonNull
  public final TextView level4;

  @NonNull
  public final TextView level5;

  @NonNull
  public final LinearLayout mapLegendLayoutContainer;

  private LegendSevereBinding(@NonNull HorizontalScrollView rootView, @NonNull TextView level1,
      @NonNull TextView level2, @NonNull TextView level3, @NonNull TextView level4,
      @NonNull TextView level5, @NonNull LinearLayout mapLegendLayoutContainer) {
    this.rootView = rootView;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.level4 = level4;
    this.level5 = level5;
    this.mapLegendLayoutContainer = mapLegendLayoutContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendSevereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendSevereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build fitting layout params. Attachment happens in addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.legend_severe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendSevereBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a null result breaks out of this labeled block past the
    // return, so the throw below names the first missing view. If level_3 is absent, id still
    // holds R.id.level_3 and level_4 onward are never searched.
    missingId: {
      id = R.id.level_1;
      TextView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level_2;
      TextView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level_3;
      TextView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      id = R.id.level_4;
      TextView level4 = ViewBindings.findChildViewById(rootView, id);
      if (level4 == null) {
        break missingId;
      }

      id = R.id.level_5;
      TextView level5 = ViewBindings.findChildViewById(rootView, id);
      if (level5 == null) {
        break missingId;
      }

      id = R.id.map_legend_layout_container;
      LinearLayout mapLegendLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendLayoutContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a HorizontalScrollView.
      return new LegendSevereBinding((HorizontalScrollView) rootView, level1, level2, level3, level4,
          level5, mapLegendLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
