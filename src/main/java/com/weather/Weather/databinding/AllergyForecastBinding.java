/*
 * Binds the allergy_forecast layout, whose root is a LinearLayout, to typed fields. These are five
 * child views found by ID, the root itself as container, and a nested AllergyDetailsViewBinding
 * built from an included view. The inflate overloads create the layout detached, optionally add it
 * to a parent, and then always hand the new root to bind. bind resolves the nested binding first,
 * then the remaining IDs in order, and throws on the first one that is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AllergyForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding rather than a view: its getRoot is the view found under allergy_details_view, and
   * its own twelve fields are looked up inside that view.
   */
  @NonNull
  public final AllergyDetailsViewBinding allergyDetailsView;

  @NonNull
  public final LinearLayout allergyDetailsViewContainer;

  @NonNull
  public final RecyclerView allergyForecastGrid;

  @NonNull
  public final LinearLayout breathingForecastHeaderContainer;

  /**
   * Same object as getRoot, since bind assigns the root itself here instead of looking it up by
   * ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView moduleHeader;

  @NonNull
  public final TextView moduleStatement;

  private AllergyForecastBinding(@NonNull LinearLayout rootView,
      @NonNull AllergyDetailsViewBinding allergyDetailsView,
      @NonNull LinearLayout allergyDetailsViewContainer,
      @NonNull RecyclerView allergyForecastGrid,
      @NonNull LinearLayout breathingForecastHeaderContainer, @NonNull LinearLayout container,
      @NonNull TextView moduleHeader, @NonNull TextView moduleStatement) {
    this.rootView = rootView;
    this.allergyDetailsView = allergyDetailsView;
    this.allergyDetailsViewContainer = allergyDetailsViewContainer;
    this.allergyForecastGrid = allergyForecastGrid;
    this.breathingForecastHeaderContainer = breathingForecastHeaderContainer;
    this.container = container;
    this.moduleHeader = moduleHeader;
    this.moduleStatement = moduleStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllergyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, the same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllergyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. addView below does the attaching, so it happens at most once.
    View root = inflater.inflate(R.layout.allergy_forecast, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllergyForecastBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.allergy_details_view;
      View allergyDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (allergyDetailsView == null) {
        break missingId;
      }
      // The nested bind runs before the later outer lookups. A view missing inside the included
      // layout therefore throws from there with its own ID, and the outer IDs after this one are
      // never checked.
      AllergyDetailsViewBinding binding_allergyDetailsView = AllergyDetailsViewBinding.bind(allergyDetailsView);

      id = R.id.allergy_details_view_container;
      LinearLayout allergyDetailsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (allergyDetailsViewContainer == null) {
        break missingId;
      }

      id = R.id.allergy_forecast_grid;
      RecyclerView allergyForecastGrid = ViewBindings.findChildViewById(rootView, id);
      if (allergyForecastGrid == null) {
        break missingId;
      }

      id = R.id.breathing_forecast_header_container;
      LinearLayout breathingForecastHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (breathingForecastHeaderContainer == null) {
        break missingId;
      }

      // There is no ID lookup and no missing-view path here. This cast throws ClassCastException
      // if the root is not a LinearLayout, and the same cast is repeated for the constructor's
      // root argument.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.module_header;
      TextView moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }

      id = R.id.module_statement;
      TextView moduleStatement = ViewBindings.findChildViewById(rootView, id);
      if (moduleStatement == null) {
        break missingId;
      }

      return new AllergyForecastBinding((LinearLayout) rootView, binding_allergyDetailsView,
          allergyDetailsViewContainer, allergyForecastGrid, breathingForecastHeaderContainer,
          container, moduleHeader, moduleStatement);
    }
    // Example: a root lacking module_statement passes every earlier check, so id is left at
    // R.id.module_statement and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
